// Stand-in for RongCloud IMKit 2.x (not served here): only the members this app calls.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/** Conversation-list template for group rows: the row's title is the group's name. */
public class GroupConversationProvider {

    public String getTitle(String groupId) {
        Group group = RongIM.getInstance().getGroupInfo(groupId);
        return group == null || group.getName() == null ? groupId : group.getName();
    }
}
