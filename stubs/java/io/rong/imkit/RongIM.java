// Stand-in for RongCloud IMKit 2.x (not served here): only the members this app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.GroupConversationProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The IM of this process (the phone): messages live in memory, one chat per private pair of users
 * or per group. Every user who logs in on this process sees the chats they take part in.
 */
public class RongIM {

    public interface UserInfoProvider {
        /** The user's info, or null when it is not known yet (then call refreshUserInfoCache). */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** The messages of one private pair or group, its members and how far each member has read. */
    private static class Chat {
        final String groupId;
        final List<Message> messages = new ArrayList<>();
        final Set<String> members = new HashSet<>();
        final Map<String, Integer> readUpTo = new HashMap<>();

        Chat(String groupId) {
            this.groupId = groupId;
        }
    }

    private static RongIM instance = new RongIM();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, UserInfo> userCache = new HashMap<>();
    private final Map<String, Group> groupCache = new HashMap<>();
    private final Map<String, GroupConversationProvider> templates = new HashMap<>();
    private UserInfoProvider userInfoProvider;
    private GroupInfoProvider groupInfoProvider;
    private boolean cacheUserInfo;
    private boolean cacheGroupInfo;
    private UserInfo currentUserInfo;
    private String connectedUserId;
    private int lastMessageId;

    private RongIM() {
        messageTypes.put("RC:TxtMsg", TextMessage.class);
    }

    /** Starts the IM of a new app process with no messages. */
    public static void init(Context context) {
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Connects the current user. A non-empty token succeeds with the id of the current user info,
     * or with the token itself when no user info is set.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIM im = instance;
        if (TextUtils.isEmpty(token)) {
            im.handler.post(callback::onTokenIncorrect);
            return;
        }
        im.connectedUserId = im.currentUserInfo != null ? im.currentUserInfo.getUserId() : token;
        String userId = im.connectedUserId;
        im.handler.post(() -> callback.onSuccess(userId));
    }

    /** Only registered contents can be sent; each is decoded from its encoded bytes on sending. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        instance.messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        instance.userInfoProvider = provider;
        instance.cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        instance.groupInfoProvider = provider;
        instance.cacheGroupInfo = isCacheGroupInfo;
    }

    /** The template names its conversation type in its ConversationProviderTag. */
    public void registerConversationTemplate(GroupConversationProvider provider) {
        templates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(), provider);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /** The logged-in user's id: the current user info's, else the connected one; null when logged out. */
    public String getCurrentUserId() {
        return currentUserInfo != null ? currentUserInfo.getUserId() : connectedUserId;
    }

    public void disconnect() {
        currentUserInfo = null;
        connectedUserId = null;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        groupCache.put(group.getId(), group);
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userCache.put(userId, info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groupCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) groupCache.put(groupId, group);
        }
        return group;
    }

    /** The title is the other user's name; it fills the user cache. */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (!TextUtils.isEmpty(title)) refreshUserInfoCache(new UserInfo(targetId, title, null));
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** The title is the group's name; an empty one keeps the name known so far. */
    public void startGroupChat(Context context, String groupId, String title) {
        if (!TextUtils.isEmpty(title)) refreshGroupInfoCache(new Group(groupId, title, null));
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /** Opens rong://<package>/conversation/<type>?targetId=..&title=.., the app's conversation screens. */
    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stores the message as sent by the current user, then reports onAttached and onSuccess on the
     * main thread. The push texts are for offline devices, which this process has none of.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        String me = getCurrentUserId();
        MessageContent content = decode(message.getContent());
        if (me == null || content == null) {
            RongIMClient.ErrorCode code = me == null ? RongIMClient.ErrorCode.IPC_DISCONNECT : RongIMClient.ErrorCode.PARAMETER_ERROR;
            handler.post(() -> callback.onError(message, code));
            return;
        }
        message.setContent(content);
        message.setSenderUserId(me);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(++lastMessageId);
        chat(message.getConversationType(), message.getTargetId(), me).messages.add(message);
        handler.post(() -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    /** What a receiver gets: the content rebuilt from its encoded bytes, or null if not registered. */
    private MessageContent decode(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : messageTypes.get(tag.value());
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The chat with the current user in it, created when missing. */
    private Chat chat(Conversation.ConversationType type, String targetId, String me) {
        boolean group = type == Conversation.ConversationType.GROUP;
        String key = group ? "group:" + targetId
                : "private:" + (me.compareTo(targetId) < 0 ? me + ":" + targetId : targetId + ":" + me);
        Chat chat = chats.get(key);
        if (chat == null) {
            chat = new Chat(group ? targetId : null);
            chat.members.add(targetId);
            chats.put(key, chat);
        }
        chat.members.add(me);
        return chat;
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        String me = getCurrentUserId();
        return me == null ? new ArrayList<>() : new ArrayList<>(chat(type, targetId, me).messages);
    }

    /** Marks every message of the conversation read by the current user. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String me = getCurrentUserId();
        if (me != null) chat(type, targetId, me).readUpTo.put(me, lastMessageId);
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        String me = getCurrentUserId();
        return me == null ? 0 : unread(chat(type, targetId, me), me);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : getConversationList()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    /** The current user's conversations that hold messages, the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        String me = getCurrentUserId();
        if (me == null) return list;
        for (Chat chat : chats.values()) {
            if (!chat.members.contains(me) || chat.messages.isEmpty()) continue;
            Message latest = chat.messages.get(chat.messages.size() - 1);
            String targetId = chat.groupId;
            String title;
            if (targetId != null) {
                GroupConversationProvider template = templates.get(Conversation.ConversationType.GROUP.getName());
                title = template != null ? template.getTitle(targetId) : targetId;
            } else {
                targetId = me;
                for (String member : chat.members) {
                    if (!member.equals(me)) targetId = member;
                }
                UserInfo info = getUserInfo(targetId);
                title = info != null && info.getName() != null ? info.getName() : targetId;
            }
            list.add(new Conversation(latest.getConversationType(), targetId, title, unread(chat, me), latest));
        }
        Collections.sort(list, (a, b) -> b.getLatestMessageId() - a.getLatestMessageId());
        return list;
    }

    private int unread(Chat chat, String me) {
        Integer readUpTo = chat.readUpTo.get(me);
        int count = 0;
        for (Message message : chat.messages) {
            if (message.getMessageId() > (readUpTo == null ? 0 : readUpTo) && !me.equals(message.getSenderUserId())) {
                count++;
            }
        }
        return count;
    }
}
