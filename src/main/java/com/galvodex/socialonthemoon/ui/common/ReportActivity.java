/*
 * Lets the user report another user by choosing one of four reasons and submitting it. init takes
 * the reported user's id from the launching intent and turns the title bar's right button into the
 * submit action. Tapping a reason row stores its position in index and moves the check mark to
 * that row. submitReport maps index to a fixed reason text and sends it with the current user's
 * id, then closes the screen after a successful response.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

public class ReportActivity extends TitleBarActivity {
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;


    /**
     * Position of the chosen reason, from 0 to 3. It starts at 0, so a submit before any row is
     * tapped sends the first reason.
     */
    private int index;
    private String reportUserId;

    @Override
    protected void init() {
        super.init();
        showRightButton();
        tvRight.setText("发布");
        // The id of the user being reported, read from the intent through the base activity's
        // getIntentData.
        reportUserId = getIntentData();
        tvRight.setOnClickListener(v -> submitReport());
    }

    private void submitReport() {
        String content = "";
        // Each index maps to its numbered reason string. Only onViewClicked sets index, and only
        // to 0 through 3.
        switch (index){
            case 0:content="1.视频、相册违规（涉黄、涉暴、反共言论）";break;
            case 1:content="2.约会报名收取报名费不准时赴约";break;
            case 2:content="3.微信号异常";break;
            case 3:content="4.其他";break;
        }
        // On success a toast confirms the report and the activity finishes. onComplete is left
        // empty.
        ApiUtil.saveReport(UserInfoSetting.getUserId(context),reportUserId,content).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                ToastUtils.show("举报成功");
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4})
    public void onViewClicked(View view) {
        // Any reason tap enables the submit button. Each case checks its own row's icon and
        // unchecks the other three, so exactly one check mark shows.
        tvRight.setEnabled(true);
        switch (view.getId()) {
            case R.id.rl1:
                index = 0;
                iv1.setImageResource(R.drawable.ic_checked_black);
                iv2.setImageResource(R.drawable.ic_uncheck);
                iv3.setImageResource(R.drawable.ic_uncheck);
                iv4.setImageResource(R.drawable.ic_uncheck);
                break;
            case R.id.rl2:
                index = 1;
                iv1.setImageResource(R.drawable.ic_uncheck);
                iv2.setImageResource(R.drawable.ic_checked_black);
                iv3.setImageResource(R.drawable.ic_uncheck);
                iv4.setImageResource(R.drawable.ic_uncheck);
                break;
            case R.id.rl3:
                index = 2;
                iv1.setImageResource(R.drawable.ic_uncheck);
                iv2.setImageResource(R.drawable.ic_uncheck);
                iv3.setImageResource(R.drawable.ic_checked_black);
                iv4.setImageResource(R.drawable.ic_uncheck);
                break;
            case R.id.rl4:
                index = 3;
                iv1.setImageResource(R.drawable.ic_uncheck);
                iv2.setImageResource(R.drawable.ic_uncheck);
                iv3.setImageResource(R.drawable.ic_uncheck);
                iv4.setImageResource(R.drawable.ic_checked_black);
                break;
        }

    }

    @Override
    protected String getActivityTitle() {
        return "匿名举报";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_report;
    }
}
