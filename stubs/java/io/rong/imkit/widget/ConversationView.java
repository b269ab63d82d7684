// Stand-in for RongCloud IMKit 2.x's conversation screen (not served here): the message list and input.
package io.rong.imkit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The conversation named by the host activity's rong://<package>/conversation/<type>?targetId=..
 * URI: its messages, each drawn by its content's getView, and an input (tag "rc_input") with a
 * send button (tag "rc_send"). Showing the conversation marks it read.
 */
public class ConversationView extends LinearLayout implements IRongCallback.ISendMessageCallback {
    private final LinearLayout list;
    private final ScrollView scroll;
    private final EditText input;
    private Conversation.ConversationType type;
    private String targetId;

    public ConversationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setId(View.generateViewId());
        input.setTag("rc_input");
        input.setContentDescription("rc_input");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(View.generateViewId());
        send.setTag("rc_send");
        send.setContentDescription("rc_send");
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        Uri uri = base instanceof Activity ? ((Activity) base).getIntent().getData() : null;
        if (uri != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().equals(uri.getLastPathSegment())) type = t;
            }
            targetId = uri.getQueryParameter("targetId");
        }
        refresh();
    }

    /** Shows the messages again and marks them read. */
    public void refresh() {
        if (type == null || targetId == null) return;
        RongIM im = RongIM.getInstance();
        // This stub rebuilds the whole history on every refresh, while the IMKit conversation
        // screen loads older messages in pages as the user scrolls back.
        list.removeAllViews();
        for (Message message : im.getHistoryMessages(type, targetId)) {
            boolean mine = message.getSenderUserId().equals(im.getCurrentUserId());
            UserInfo sender = im.getUserInfo(message.getSenderUserId());
            TextView name = new TextView(getContext());
            name.setText(sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(mine ? Gravity.END : Gravity.START);
            item.addView(name);
            item.addView(message.getContent().getView(getContext(), message));
            list.addView(item);
        }
        im.clearMessagesUnreadStatus(type, targetId);
        scroll.post(() -> scroll.fullScroll(FOCUS_DOWN));
    }

    private void send() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || type == null) return;
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, new TextMessage(text)), null, null, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) refresh();
    }

    @Override
    public void onAttached(Message message) {
        input.setText("");
        refresh();
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
    }
}
