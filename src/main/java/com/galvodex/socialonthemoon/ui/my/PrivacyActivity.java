/*
 * Lets the user switch a privacy option between two states, shown as a pair of check icons. The
 * value stored under "Privacy_Set" picks the initial icons and defaults to "1". Each row click
 * sets "1" for open or "2" for closed, saves it locally and sends it to the server through
 * setConceal.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

/**
 * 隐私设置
 *
 */
public class PrivacyActivity extends TitleBarActivity {


    @BindView(R.id.rl_open)
    RelativeLayout rlOpen;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Holds "1" or "2"; starts from the stored preference.
     */
    private String isOpen;

    @Override
    protected void init() {
        super.init();

        isOpen = (String) SPUtils.get(context, "Privacy_Set", "1");
        if (isOpen.equals("1")) {
            ivOpen.setImageResource(R.drawable.ic_checked_black);
            ivClose.setImageResource(R.drawable.ic_uncheck);
        } else {
            ivOpen.setImageResource(R.drawable.ic_uncheck);
            ivClose.setImageResource(R.drawable.ic_checked_black);
        }
    }

    @OnClick({R.id.rl_close, R.id.rl_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                ivOpen.setImageResource(R.drawable.ic_uncheck);
                ivClose.setImageResource(R.drawable.ic_checked_black);
                isOpen = "2";
                break;
            case R.id.rl_open:
                ivOpen.setImageResource(R.drawable.ic_checked_black);
                ivClose.setImageResource(R.drawable.ic_uncheck);
                isOpen = "1";
                break;
        }

        // The local value is written before the server request and regardless of its outcome,
        // since both callbacks do nothing.
        SPUtils.put(context, "Privacy_Set", isOpen);

        ApiUtil.setConceal(UserInfoSetting.getUserId(context), isOpen).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
            }

            @Override
            public void onComplete() {
            }
        });
    }






    @Override
    protected String getActivityTitle() {
        return "隐私设置";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_privacy_settings;
    }

}
