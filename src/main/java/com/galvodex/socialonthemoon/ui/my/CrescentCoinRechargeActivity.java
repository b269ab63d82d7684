/*
 * Recharge screen for the in-app coin. It loads recharge templates into a two-column grid, lets
 * the user select one template, lets them choose Alipay or WeChat Pay, and starts payment. init()
 * builds the adapter and requests the templates. The item click listener keeps exactly one item
 * flagged isSelect and records its index in currentPosition. goPay() reads that index and payType
 * to request a server order for the chosen template, then hands the returned order data to
 * AlipayUtils or WXPayUtils. Card and confirm clicks arrive through onViewClicked from the
 * ButterKnife binding.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.WXPayOrderBean;
import com.galvodex.socialonthemoon.entity.my.RechargeListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.AlipayUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.galvodex.socialonthemoon.utils.WXPayUtils;

import java.util.List;

public class CrescentCoinRechargeActivity extends TitleBarActivity implements RequestDataListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.cv_zfb)
    CardView cvZfb;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.cv_wechat)
    CardView cvWechat;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created in init(); requestData() fills it with server templates.
     */
    private BaseQuickAdapter<RechargeListBean, BaseViewHolder> adapter;
    /**
     * A value of -1 means no template is chosen yet; goPay() refuses to pay in that state.
     */
    private int currentPosition = -1;
    /**
     * Starts at 1, so payment goes through Alipay unless the WeChat card is tapped.
     */
    private int payType = 1;//1：支付宝   2：微信

    @Override
    protected String getActivityTitle() {
        return "月牙币充值";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_crescent_coin_recharge;
    }

    @Override
    protected void init() {
        super.init();
        // Each cell shows "x" plus the coin amount and the price as given. The item's isSelect
        // flag drives the row's selected state.
        adapter = new BaseQuickAdapter<RechargeListBean, BaseViewHolder>(R.layout.item_yueya) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeListBean item) {
                helper.setText(R.id.tv_money, "x" + item.getMoney());
                helper.setText(R.id.tv_price, item.getPrice());
                View rl_item = helper.getView(R.id.rl_item);
                rl_item.setSelected(item.isSelect);
            }
        };
        // Single selection. For example, tapping position 0 and then 3 clears item 0's flag, sets
        // item 3's flag, refreshes the grid and leaves currentPosition at 3.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (currentPosition != -1) {
                adapter.getItem(currentPosition).isSelect = false;
            }
            RechargeListBean rechargeListBean = adapter.getItem(position);
            rechargeListBean.isSelect = true;
            adapter.notifyDataSetChanged();
            currentPosition = position;

        });
        // Templates are laid out two per row.
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter.bindToRecyclerView(rv);
        // Templates load only after the adapter is bound, so setNewData has a RecyclerView to
        // refresh.
        requestData();
    }

    @Override
    public void requestData() {
        ApiUtil.getRechargeTempl(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<List<RechargeListBean>>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessful(BaseBean<List<RechargeListBean>> data) {
                // setNewData replaces the whole list with the server's templates.
                adapter.setNewData(data.data);
            }
        });
    }

    @OnClick({R.id.cv_zfb, R.id.cv_wechat, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_zfb:
                // Only the check icons and payType change here; no request is made until confirm
                // is tapped.
                ivWechat.setImageResource(R.drawable.ic_uncheck);
                ivZfb.setImageResource(R.drawable.ic_checked_black);
                payType = 1;
                break;
            case R.id.cv_wechat:
                ivZfb.setImageResource(R.drawable.ic_uncheck);
                ivWechat.setImageResource(R.drawable.ic_checked_black);
                payType = 2;
                break;
            case R.id.tv_confirm:


                goPay();
                break;
        }
    }

    private void goPay() {
        // The check happens before any request, so no order is created without a chosen template.
        if (currentPosition == -1) {
            ToastUtils.show("请选择充值月牙币数量");
            return;
        }
        RechargeListBean item = adapter.getItem(currentPosition);
        if (payType == 1) {
            // Sends the template's price and id with a fixed "1". The server's order string is
            // passed as-is to the Alipay helper, with this activity as the host.
            ApiUtil.aliPay(UserInfoSetting.getUserId(context), item.getPrice(), "1", item.getId()).enqueue(new CommonCallBack<BaseBean<String>>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccessful(BaseBean<String> bean) {
                    new AlipayUtils.AlipayBuilder().build().toAlipay(activity,bean.data);
                }
            });
        } else {
            // The server returns a ready WeChat order whose fields, including its sign, are copied
            // into the builder. toWXPayNotSign is then called with the server's signature rather
            // than one made on the device.
            ApiUtil.weixinPay(UserInfoSetting.getUserId(context), item.getPrice(), "1", item.getId()).enqueue(new CommonCallBack<BaseBean<WXPayOrderBean>>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccessful(BaseBean<WXPayOrderBean> bean) {
                    WXPayOrderBean wxPayOrderBean = bean.data;
                    new WXPayUtils.WXPayBuilder()
                            .setAppId(wxPayOrderBean.getAppid())
                            .setPartnerId(wxPayOrderBean.getPartnerid())
                            .setPrepayId(wxPayOrderBean.getPrepayid())
                            .setPackageValue(wxPayOrderBean.getPackageX())
                            .setNonceStr(wxPayOrderBean.getNoncestr())
                            .setTimeStamp(wxPayOrderBean.getTimestamp())
                            .setSign(wxPayOrderBean.getSign())
                            .build()
                            .toWXPayNotSign(context);
                }
            });


        }

    }
}
