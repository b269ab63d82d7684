/*
 * Acts as the entry screen. With a stored login it opens MainActivity and finishes without setting
 * up any views. Otherwise it prefills the last phone that logged in successfully. One flag
 * switches between password login and SMS-code login, and it picks the input field, the error text
 * and the login type that is sent. A successful login saves the returned user data as JSON and the
 * phone, then opens the main screen. Register swaps the form for a fragment inside this same
 * activity.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.StringUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

/**
 * 启动页兼登录页：已登录直接进入首页；否则用手机号+密码或手机号+验证码登录，也可进入注册
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPass;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvSwitch;
    // true: 验证码登录, false: 密码登录
    private boolean codeLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        if (UserInfoSetting.isLogin(context)) {
            openMain();
            // Returning here leaves every view field null. The listeners that use those fields are
            // never set, so none of them can run.
            return;
        }
        etPhone = findViewById(R.id.et_login_phone);
        etPass = findViewById(R.id.et_login_pass);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_code);
        tvSwitch = findViewById(R.id.tv_switch_login);
        // The default "" keeps the cast valid when nothing is saved. A value is written only in
        // login's success callback.
        etPhone.setText((String) SPUtils.get(context, Constants.LOGIN_PHONE, ""));
        tvSwitch.setOnClickListener(v -> switchMode());
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> showRegister());
        // Passes the current phone text so the reset screen can prefill it.
        findViewById(R.id.tv_forget).setOnClickListener(v -> openActivity(FindPassWordActivity.class, StringUtils.getEtText(etPhone)));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> openActivity(WebActivity.class));
    }

    private void switchMode() {
        // Each tap flips the mode. The password field and the code row are always shown opposite
        // to each other, and the switch label names the other mode.
        codeLogin = !codeLogin;
        etPass.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_login_code).setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        tvSwitch.setText(codeLogin ? "密码登录" : "验证码登录");
    }

    private boolean checkPhone() {
        if (!StringUtils.isMobile(StringUtils.getEtText(etPhone))) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void getCode() {
        // getCode and login share this check, so a bad number gives the same toast in both.
        if (!checkPhone()) {
            return;
        }
        // type 1: 登录验证码
        ApiUtil.getCode(StringUtils.getEtText(etPhone), 1).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void login() {
        if (!checkPhone()) {
            return;
        }
        // Only the field for the current mode is read; text left in the hidden field is ignored.
        String credential = StringUtils.getEtText(codeLogin ? etCode : etPass);
        if (TextUtils.isEmpty(credential)) {
            ToastUtils.show(codeLogin ? "请输入验证码" : "请输入密码");
            return;
        }
        String phone = StringUtils.getEtText(etPhone);
        // Login type 1 means password and 2 means SMS code, following codeLogin.
        ApiUtil.login(phone, credential, codeLogin ? 2 : 1).enqueue(new CommonCallBack<BaseBean<LoginBean>>() {
            @Override
            public void onSuccessful(BaseBean<LoginBean> bean) {
                // The whole response data is stored as JSON before the phone is saved and the
                // screen is left.
                UserInfoSetting.saveLoginDate(context, new Gson().toJson(bean.data));
                SPUtils.put(context, Constants.LOGIN_PHONE, phone);
                openMain();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showRegister() {
        findViewById(R.id.ll_login).setVisibility(View.GONE);
        // Hiding ll_login first leaves only the fl_register container showing the registration
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_register, new RegisterFragment()).commit();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
