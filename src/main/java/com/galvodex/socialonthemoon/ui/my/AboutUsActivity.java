/*
 * Fetches the app record for the Android type when the screen opens, and fills the version line
 * and upgrade notes from the reply.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.bean.AppVersion;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;

/**
 * 关于我们：显示服务器上的 app 版本
 */
public class AboutUsActivity extends TitleBarActivity {

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected void init() {
        // The request is sent on every init. Both text views keep their layout text until a
        // successful reply arrives.
        super.init();
        // type 1: Android
        ApiUtil.getAppVersion("1").enqueue(new CommonCallBack<BaseBean<AppVersion>>() {
            @Override
            public void onSuccessful(BaseBean<AppVersion> bean) {
                ((TextView) findViewById(R.id.tv_version)).setText(bean.data.getAppName() + " v" + bean.data.getServerVersion());
                ((TextView) findViewById(R.id.tv_upgrade_info)).setText(bean.data.getUpgradeInfo());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
