/*
 * Lets the user write a text reply to one engagement item and send it to the server. The item id
 * arrives as intent data in init, and both toolbar buttons are routed through onViewClicked. A
 * successful save closes the screen and posts the event that EngagementListPage reloads on.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity{

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Set once in init from the intent data and passed unchanged to saveEval; EngagementListPage
     * starts this screen with item.getId().
     */
    private String commentId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void init() {
        commentId = getIntentData();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_submit:
             submitComment();
                break;
        }
    }

    private void submitComment() {
        String comment = etComment.getText().toString().trim();
        // Blank or whitespace-only input returns quietly, with no request and no toast.
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        ApiUtil.saveEval(UserInfoSetting.getUserId(this),commentId,"2",comment)
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> bean) {
                        ToastUtils.show("发布成功！");
                        CommentActivity.this.finish();
                        // This string must match the one EngagementListPage.onMessageEvent checks,
                        // or the list will not reload after a comment.
                        EventBus.getDefault().post(new MessageEvent("refresh_engagement_list_page"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
