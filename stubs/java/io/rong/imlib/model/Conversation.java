// Stand-in for RongCloud IMLib 2.x (not served here): only the members this app calls.
package io.rong.imlib.model;

/**
 * One conversation as the current user sees it: the other party (or the group), its title, the
 * messages the user has not read and the latest message.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation URIs and in ConversationProviderTag, e.g. "group". */
        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;
    private final int unreadMessageCount;
    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle,
                        int unreadMessageCount, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    public String getSenderUserId() {
        return latestMessage.getSenderUserId();
    }

    public long getSentTime() {
        return latestMessage.getSentTime();
    }

    public int getLatestMessageId() {
        return latestMessage.getMessageId();
    }
}
