/*
 * Opens a one-to-one conversation screen from a launching URI, showing the title passed in the URI
 * and a profile icon that opens OtherUserActivity for targetId. finish is overridden so that
 * leaving by the back icon or by any other call to finish posts an UNREAD_MESSAGE_CHANGE event on
 * the default EventBus before the activity closes, letting subscribers recount unread messages.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;

import org.greenrobot.eventbus.EventBus;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Reads the target id and title from the query parameters of the launching URI.
     */
    @Override
    protected void init() {
        // id is captured by the profile icon's click lambda below, so it must be read before that
        // listener is set.
        String id = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        tvTitle.setText(title);
        // The right icon is made visible here because this screen is the one that uses it.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_message_my);
        ivRight.setOnClickListener(view -> {
            openActivity(OtherUserActivity.class, id);
        });
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void finish() {
        // Posted before super.finish so the event goes out while the activity is still finishing,
        // whichever path called finish.
        EventBus.getDefault().post(new MessageEvent("UNREAD_MESSAGE_CHANGE"));
        super.finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_conversation;
    }

}
