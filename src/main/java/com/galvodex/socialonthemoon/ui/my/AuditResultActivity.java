/*
 * Fetches the current user's verification state when the screen opens, and shows it as a label.
 * Only states "1" and "3" also change the icon. "2" and all other values change only the text.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.AuditResultBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

/**
 * 认证结果：审核中 / 审核通过 / 审核失败
 */
public class AuditResultActivity extends TitleBarActivity {

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_audit_result;
    }

    @Override
    protected String getActivityTitle() {
        return "认证结果";
    }

    @Override
    protected void init() {
        super.init();
        ApiUtil.getDescByUserId(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<AuditResultBean>>() {
            @Override
            public void onSuccessful(BaseBean<AuditResultBean> data) {
                // 0未认证 1审核通过 2审核失败 3审核中
                String state = data.data.getState();
                TextView tvState = findViewById(R.id.tv_state);
                ImageView ivState = findViewById(R.id.iv_state);
                // For example, "3" shows 审核中 with the in-review icon, and "0" shows 未认证.
                switch (state) {
                    case "1":
                        tvState.setText("审核通过");
                        ivState.setImageResource(R.drawable.ic_checked_black);
                        break;
                    case "2":
                        tvState.setText("审核失败");
                        // No icon is set here, so iv_state keeps whatever image it already has.
                        break;
                    case "3":
                        tvState.setText("审核中");
                        ivState.setImageResource(R.drawable.ic_shenhezhong);
                        break;
                    // Covers "0" and any value not listed above.
                    default:
                        tvState.setText("未认证");
                        break;
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
