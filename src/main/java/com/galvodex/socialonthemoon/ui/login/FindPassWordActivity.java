/*
 * Lets a user change or recover a password with phone number, SMS code and new password. init
 * reads the login state once into isChange. That flag picks the prefilled phone, the endpoint
 * submit calls and the success message. getCode checks the phone before asking for a code. submit
 * validates all three fields locally before sending anything, and only a successful reply closes
 * the screen.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.StringUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.hjq.toast.ToastUtils;

import retrofit2.Call;

/**
 * 已登录时（从我的页面进入）修改密码；从登录页进入（带输入的手机号）找回密码
 */
public class FindPassWordActivity extends TitleBarActivity {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPass;
    /**
     * Fixed in init, so logging in or out while this screen is open does not switch the endpoint.
     */
    private boolean isChange;

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected String getActivityTitle() {
        return UserInfoSetting.isLogin(context) ? "修改密码" : "找回密码";
    }

    @Override
    protected void init() {
        super.init();
        isChange = UserInfoSetting.isLogin(context);
        etPhone = findViewById(R.id.et_find_phone);
        etCode = findViewById(R.id.et_find_code);
        etPass = findViewById(R.id.et_find_pass);
        // Logged in, the stored phone is used. Otherwise the phone comes from the intent data,
        // which the login screen fills with the text of its own phone field.
        etPhone.setText(isChange ? UserInfoSetting.getPhone(context) : getIntentData());
        findViewById(R.id.tv_find_code).setOnClickListener(v -> getCode());
        findViewById(R.id.tv_find_submit).setOnClickListener(v -> submit());
    }

    private void getCode() {
        // The field is read again on each tap, so edits made after init are used.
        if (!StringUtils.isMobile(StringUtils.getEtText(etPhone))) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // type 3: 修改或找回密码的验证码
        ApiUtil.getCode(StringUtils.getEtText(etPhone), 3).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void submit() {
        String phone = StringUtils.getEtText(etPhone);
        String code = StringUtils.getEtText(etCode);
        String pass = StringUtils.getEtText(etPass);
        // Checks run in field order and return at the first failure, so each tap shows at most one
        // toast.
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (!StringUtils.isPwd(pass)) {
            ToastUtils.show("请输入5-25位字母或数字");
            return;
        }
        String userId = UserInfoSetting.getUserId(context);
        // With isChange true the call is updatePwd; otherwise it is retrievePwd. Both take the
        // same four arguments.
        Call<BaseBean<String>> call = isChange ? ApiUtil.updatePwd(userId, phone, code, pass) : ApiUtil.retrievePwd(userId, phone, code, pass);
        call.enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                ToastUtils.show(isChange ? "修改成功" : "密码已重置，请登录");
                // The screen is closed only from onSuccessful.
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
