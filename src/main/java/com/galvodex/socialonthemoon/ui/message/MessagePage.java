/*
 * Shows five message-category entries with unread counts above the IM conversation list. TYPES and
 * IDS are parallel arrays: index i pairs a label with its view, both for click routing and in
 * showUnread. Each time the page becomes visible, requestData reloads the conversations from
 * RongIM directly and asks two endpoints for counts. The first count fills index 0 and the second
 * fills indices 1 to 4. Tapping a conversation opens a group chat or a private chat, depending on
 * its type.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.message.UnreadMessageNumBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 消息页：系统/关注/评价/礼物/约会 五个入口及未读数，下面是聊天会话列表
 */
public class MessagePage extends BaseView {
    /**
     * Must keep the same length and order as IDS, because showUnread indexes both arrays with one
     * index.
     */
    private static final String[] TYPES = {"系统", "关注", "评价", "礼物", "约会"};
    private static final int[] IDS = {R.id.tv_msg_sys, R.id.tv_msg_focus, R.id.tv_msg_eval, R.id.tv_msg_gift, R.id.tv_msg_sign};
    private final BaseQuickAdapter<Conversation, BaseViewHolder> adapter;

    public MessagePage(@NonNull Context context) {
        super(context);
        for (int i = 0; i < IDS.length; i++) {
            // A per-iteration local is needed because the lambda cannot capture the changing i, so
            // each listener keeps its own label.
            String type = TYPES[i];
            // The label is passed as the extra; for example, tapping tv_msg_gift passes "礼物".
            findViewById(IDS[i]).setOnClickListener(v -> startActivity(MessageCenterActivity.class, type));
        }
        adapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_conversation) {
            @Override
            protected void convert(BaseViewHolder helper, Conversation item) {
                // A count of zero or less leaves the badge empty; 3 shows "3".
                int unread = item.getUnreadMessageCount();
                helper.setText(R.id.tv_name, item.getConversationTitle())
                        .setText(R.id.tv_content, item.getLatestMessage() == null ? "" : item.getLatestMessage().getSummary())
                        .setText(R.id.tv_unread, unread > 0 ? String.valueOf(unread) : "");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Conversation conversation = adapter.getItem(position);
            // GROUP opens a group chat; every other conversation type opens a private chat.
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                RongIM.getInstance().startGroupChat(context, conversation.getTargetId(), conversation.getConversationTitle());
            } else {
                RongIM.getInstance().startPrivateChat(context, conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
        RecyclerView rv = findViewById(R.id.rv_conversation);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_message;
    }

    /**
     * 重新读取未读数和会话列表
     */
    @Override
    public void requestData() {
        // Replaces the adapter's whole list with the current conversations on each call.
        adapter.setNewData(RongIM.getInstance().getConversationList());
        ApiUtil.getUnreadNumV2().enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // Index 0 is the 系统 entry, fed by the single-value endpoint.
                showUnread(0, bean.data);
            }

            @Override
            public void onComplete() {
            }
        });
        ApiUtil.getUnreadNum(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<UnreadMessageNumBean>>() {
            @Override
            public void onSuccessful(BaseBean<UnreadMessageNumBean> bean) {
                showUnread(1, bean.data.getFollowNum());
                showUnread(2, bean.data.getEvaluateNum());
                showUnread(3, bean.data.getGiftNum());
                showUnread(4, bean.data.getSignNum());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showUnread(int index, String num) {
        // null, "" or "0" show only the label, e.g. "关注"; "5" shows "关注 (5)".
        boolean none = num == null || num.isEmpty() || "0".equals(num);
        ((TextView) findViewById(IDS[index])).setText(none ? TYPES[index] : TYPES[index] + " (" + num + ")");
    }

    @Override
    protected void onVisible() {
        // Reloads on every show, so counts and conversations are fetched again each time the page
        // returns.
        requestData();
    }

    @Override
    protected void onGone() {
    }

    @Override
    protected void onInvisible() {
    }
}
