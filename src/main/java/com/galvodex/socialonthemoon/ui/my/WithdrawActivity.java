/*
 * Withdrawal form: the current coin balance arrives as intent data and is shown at the top. Typing
 * an amount shows the coin amount divided by ten, with the fraction dropped. Submitting checks the
 * account, name and amount, accepts only amounts of three or more digits ending in "00", and posts
 * applyDeposit. After a successful reply it subtracts the amount from the shown balance. Its
 * fields and the submit click are wired by WithdrawActivity_ViewBinding.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

public class WithdrawActivity extends TitleBarActivity {

    @BindView(R.id.tv_money_num) TextView tvMoneyNum;
    @BindView(R.id.tv_rmb) TextView tvRmb;
    @BindView(R.id.et_account) EditText etAccount;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_num) EditText etNum;
    @BindView(R.id.tv_submit) TextView tvSubmit;


    @Override
    protected void init() {
        super.init();
        String data = getIntentData();
        tvMoneyNum.setText(data);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // For example "255" becomes 25.5 and shows 25; text that does not parse
                    // throws, and the catch leaves the previous value on screen.
                    int re = (int) (Double.valueOf(s.toString()) / 10.0);
                    tvRmb.setText(re + "");
                } catch (Exception e) {
                }

                // Empty text also fails to parse, so this is what clears the converted value once
                // the field is emptied.
                if (s.toString().trim().isEmpty()) {
                    tvRmb.setText("");
                }
            }
        });

    }

    @Override
    protected String getActivityTitle() {
        return "提现记录";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String num = etNum.getText().toString().trim();

        // Checks run in the order account, name, amount, and each stops at the first missing field
        // with its own toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请填写支付宝账户");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写姓名");
            return;
        }

        if (TextUtils.isEmpty(num)) {
            ToastUtils.show("请填写提现月牙币数量");
            return;
        }

        // The amount is tested as text: "300" and "1200" pass; "50", "150" and "00" fail and show
        // the multiple-of-100 toast.
        if (num.length() >= 3 && num.endsWith("00")) {
            ApiUtil.applyDeposit(UserInfoSetting.getUserId(context), num, account, name)
                    .enqueue(new CommonCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccessful(BaseBean<String> data) {
                            // The new balance is taken from the displayed text, not from the
                            // server reply; as a double, "500" minus 300 shows "200.0".
                            double su = Double.valueOf(tvMoneyNum.getText().toString()) - Integer.parseInt(num);
                            tvMoneyNum.setText(su + "");
                            ToastUtils.show("提交成功");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            ToastUtils.show("月牙币数量必须为100的倍数");
        }

    }
}
