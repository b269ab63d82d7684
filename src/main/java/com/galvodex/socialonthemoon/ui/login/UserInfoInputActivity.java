/*
 * A registration follow-up screen that inflates activity_user_info_input and reads the
 * "intent_type" extra into id.
 */
package com.galvodex.socialonthemoon.ui.login;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;

/**
 * 注册下一步填写信息
 */
public class UserInfoInputActivity extends BaseActivity {
    /**
     * Starts as "", but getStringExtra returns null when the extra is absent, so after init it can
     * be null.
     */
    private String id = "";
    @Override
    protected void init() {
        if (getIntent()!=null){
            id = getIntent().getStringExtra("intent_type");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info_input;
    }
}
