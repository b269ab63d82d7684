/*
 * Collects phone, verification code, password and invitation code for sign-up, and validates each
 * one locally before any network call. Clicks on the three bound text views all go through
 * onViewClicked. The two request buttons check the phone number first, then call sendCode with a
 * type: 1 for the verification code, 2 for the invitation code. That same type later tells
 * startTime which button to disable and count down. The next button runs toNext, which posts the
 * registration and, on success, opens RegisterPersonalActivity with the entered values and
 * finishes the host activity.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseFragment;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.StringUtils;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it; it stays null until a
     * code request succeeds.
     */
    public CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }


    /**
     * One handler serves all three clickable views, which it tells apart by view id. The two
     * request branches share the same check: empty phone first, then phone format. Either failure
     * shows a toast and returns early, so sendCode never runs on a missing or malformed number.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_next, R.id.tv_invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(StringUtils.getEtText(etPhone))){
                    ToastUtils.show("请输入手机号");
                    return;
                }

                if(!StringUtils.isMobile(StringUtils.getEtText(etPhone))){
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                sendCode(1);
                break;
            case R.id.tv_next:
                toNext();
                break;

            case R.id.tv_invite_code:
                if (TextUtils.isEmpty(StringUtils.getEtText(etPhone))) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                if (!StringUtils.isMobile(StringUtils.getEtText(etPhone))) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                sendCode(2);
                break;

        }
    }

    /**
     * Checks run in a fixed order: phone, password, invite code and verification code must be
     * non-empty, then the password format is checked. Only the first failing check is reported.
     * Because emptiness is tested before isPwd, an empty password gets the missing-password toast
     * rather than the format one.
     */
    private void toNext() {
        if (TextUtils.isEmpty(StringUtils.getEtText(etPhone))) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(StringUtils.getEtText(etPass))) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(StringUtils.getEtText(etInviteCode))) {
            ToastUtils.show("请输入邀请码");
            return;
        }
        if (TextUtils.isEmpty(StringUtils.getEtText(etCode))) {
            ToastUtils.show("请输入验证码");
            return;
        }

        if (!StringUtils.isPwd(StringUtils.getEtText(etPass))) {
            ToastUtils.show("请输入5-25位字母或数字");
            return;
        }
//        注册
        ApiUtil.register(StringUtils.getEtText(etPhone), StringUtils.getEtText(etCode), StringUtils.getEtText(etPass), StringUtils.getEtText(etInviteCode)).enqueue(new CommonCallBack<BaseBean<Object>>() {
            // Field values are read again at response time, so edits made while the request was in
            // flight are what gets forwarded. The extra string joins phone, password and invite
            // code with commas; for example, phone p, password w and invite i become "p,w,i". The
            // host activity is then finished.
            @Override
            public void onSuccessful(BaseBean<Object> bean) {
                forward(getActivity(), RegisterPersonalActivity.class, StringUtils.getEtText(etPhone) + "," + StringUtils.getEtText(etPass) + "," + StringUtils.getEtText(etInviteCode));
                ((Activity) context).finish();
            }

            @Override
            public void onComplete() {
            }

        });

    }

    /**
     * Maps the click type onto one of two endpoints. Only a successful response starts the
     * countdown, so a failed request leaves the button enabled. The type is captured by the
     * callbacks and passed to startTime unchanged.
     */
    private void sendCode(int type) {
        switch (type) {
            case 1:
//            发送验证码
                ApiUtil.getCode(StringUtils.getEtText(etPhone), 2).enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> bean) {
                        ToastUtils.show("验证码已发送");
                        startTime(type);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
            case 2:
//            发送邀请码
                ApiUtil.getInviteCode(StringUtils.getEtText(etPhone)).enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> bean) {
                        ToastUtils.show("邀请码已发送,请耐心等待");
                        startTime(type);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
        }
    }

    private void startTime(int index) {

        if (index == 1) {
            tvSendCode.setEnabled(false);
        } else {
            tvInviteCode.setEnabled(false);
        }

        // Runs for 60000 ms with a tick every 1000 ms. For the send-code button, the label shows
        // whole seconds left: 59999 ms becomes 59S after integer division. The invite button shows
        // a fixed sent label on every tick.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (index == 1) {
                    tvSendCode.setText(millisUntilFinished / 1000 + "S");
                } else {
                    tvInviteCode.setText("已发送");
                }
            }

            @Override
            public void onFinish() {
                // Only type 1 is re-enabled and relabelled here. The invite button keeps its
                // disabled state and sent label after the minute ends.
                if (index == 1) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新获取");
                }

            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from writing to the views. The
        // null check covers the case where no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
