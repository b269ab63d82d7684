/*
 * Wallet screen that shows the user's balance, fetched again from the server each time the screen
 * resumes, and opens the recharge or withdraw screen from two buttons.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

public class MyWalletActivity extends TitleBarActivity implements RequestDataListener {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than init means the balance is loaded again after the user
        // returns from recharge or withdraw.
        requestData();
    }

    @Override
    protected void init() {
        super.init();
        // Shows the title bar's right icon; nothing in this class attaches a click to it.
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                // Passes the balance text exactly as displayed, so before the first request
                // succeeds it is whatever the layout put in tv_money_num.
                openActivity(WithdrawActivity.class, tvMoneyNum.getText().toString());
                break;
            case R.id.tv_recharge:
                openActivity(CrescentCoinRechargeActivity.class);
                break;
        }
    }

    @Override
    public void requestData() {
        // Fetches the balance for the stored user id; the success callback writes bean.data into
        // tvMoneyNum as is, with no parsing or formatting.
        ApiUtil.getMoney(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                tvMoneyNum.setText(bean.data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected String getActivityTitle() {
        return "我的钱包";
    }
}
