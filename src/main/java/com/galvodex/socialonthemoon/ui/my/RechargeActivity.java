/*
 * Lets a user pick a membership recharge plan from a horizontal list and pay for it through one of
 * two payment channels. init builds the list, loads the plans from the server and marks the plan
 * at cuurrentPosition as chosen; tapping a plan moves that mark. Tapping a payment card or its
 * icon sets payType and swaps the check icons. Tapping pay sends the chosen plan's price and id to
 * the server, and the reply goes to the Alipay or WeChat pay helper.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.WXPayOrderBean;
import com.galvodex.socialonthemoon.entity.my.VipRechargeTemplateBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.AlipayUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.galvodex.socialonthemoon.utils.WXPayUtils;

import java.util.List;

public class RechargeActivity extends TitleBarActivity {

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cv_zfb)
    CardView cvZfb;
    @BindView(R.id.cv_wechat)
    CardView cvWechat;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;

    /**
     * Starts at 1, so a user who never taps a channel pays through the first one.
     */
    private int payType = 1;//1支付宝,2微信

    private BaseQuickAdapter<VipRechargeTemplateBean, BaseViewHolder> adapter;
    /**
     * Index of the chosen plan. It starts at 0, so the first plan is chosen when the list loads;
     * the item click listener and goPay both read it.
     */
    private int cuurrentPosition;

    @Override
    protected String getActivityTitle() {
        return "会员充值";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void init() {
        super.init();
        showRightIcon();
        ivRight.setOnClickListener(v -> openActivity(ManStatementInterestActivity.class));
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseQuickAdapter<VipRechargeTemplateBean, BaseViewHolder>(R.layout.item_vip_recharge) {
            @Override
            protected void convert(BaseViewHolder helper, VipRechargeTemplateBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_price, item.getPrice());
                // Selection is drawn from each bean's isSelect flag, so the state lives in the
                // data rather than in recycled row views.
                helper.getView(R.id.ll_item).setSelected(item.isSelect);
            }
        };
        // Moves the single selected flag. Tapping position 2 while 0 is chosen clears item 0, sets
        // item 2, redraws and stores 2. Tapping the chosen plan again clears and then sets the
        // same item, so it stays chosen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.getItem(cuurrentPosition).isSelect = false;
            this.adapter.getItem(position).isSelect = true;
            // Redraws every row because two rows changed.
            this.adapter.notifyDataSetChanged();
            cuurrentPosition = position;
        });
        adapter.bindToRecyclerView(rv);
        // Plans are requested after the adapter is bound, so the reply can fill it directly.
        ApiUtil.getMemberRechargeTempl(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<List<VipRechargeTemplateBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<VipRechargeTemplateBean>> listBaseBean) {
                // cuurrentPosition is not reset when new data arrives; its plan shows as chosen.
                if (cuurrentPosition < listBaseBean.data.size()) listBaseBean.data.get(cuurrentPosition).isSelect = true;
                adapter.setNewData(listBaseBean.data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.tv_pay, R.id.cv_zfb, R.id.cv_wechat, R.id.iv_zfb, R.id.iv_wechat})
    public void onViewClicked(View view) {
        // A card and its icon set the same channel, so either tap works.
        switch (view.getId()) {
            case R.id.tv_pay:
                goPay();
                break;
            case R.id.cv_zfb:
            case R.id.iv_zfb:
                // Unchecks the other channel's icon while checking this one, so only one icon
                // shows checked.
                ivWechat.setImageResource(R.drawable.ic_uncheck);
                ivZfb.setImageResource(R.drawable.ic_checked_black);
                payType = 1;
                break;
            case R.id.cv_wechat:
            case R.id.iv_wechat:
                ivZfb.setImageResource(R.drawable.ic_uncheck);
                ivWechat.setImageResource(R.drawable.ic_checked_black);
                payType = 2;
                break;
        }
    }

    private void goPay() {
        // Pays for the plan at cuurrentPosition, the one shown as chosen.
        VipRechargeTemplateBean item = adapter.getItem(cuurrentPosition);
        // No plan before the list has loaded, or when the server has none.
        if (item == null) {
            ToastUtils.show("请选择会员套餐");
            return;
        }
        if (payType == 1) {
            // Sends the user id, the plan's price and id, and the fixed value "2". The string in
            // the reply's data is handed unchanged to the Alipay helper.
            ApiUtil.aliPay(UserInfoSetting.getUserId(context), item.getPrice(), "2", item.getId()).enqueue(new CommonCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> stringBaseBean) {
                    new AlipayUtils.AlipayBuilder().build().toAlipay(activity, stringBaseBean.data);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            ApiUtil.weixinPay(UserInfoSetting.getUserId(context), item.getPrice(), "2", item.getId()).enqueue(new CommonCallBack<BaseBean<WXPayOrderBean>>() {
                @Override
                public void onSuccessful(BaseBean<WXPayOrderBean> stringBaseBean) {
                    WXPayOrderBean data = stringBaseBean.data;
                    // Each field of the server's reply, sign included, is copied into the builder
                    // before toWXPayNotSign is called.
                    new WXPayUtils.WXPayBuilder()
                            .setAppId(data.getAppid())
                            .setPartnerId(data.getPartnerid())
                            .setPrepayId(data.getPrepayid())
                            .setPackageValue(data.getPackageX())
                            .setNonceStr(data.getNoncestr())
                            .setTimeStamp(data.getTimestamp())
                            .setSign(data.getSign())
                            .build().toWXPayNotSign(context);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


}
