/*
 * Shows a centered sign-up dialog for one engagement: a horizontal row of people who have already
 * signed up, a price prompt and a box for an offered amount. After construction, setItemData must
 * be called before confirming, because it stores the engagement that both the sign-up list request
 * and submit read. Confirming posts the user id, engagement id and price, and the popup closes
 * itself only from the success callback. Touches outside do not close it.
 */
package com.galvodex.socialonthemoon.ui.plaza.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.plaza.EngagementListBean;
import com.galvodex.socialonthemoon.entity.plaza.SignUpListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.SpanUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EngagementSignUpPopup extends BasePopupWindow {

    /**
     * Horizontal list of existing sign-ups. The server list replaces its contents through
     * setNewData whenever setItemData runs.
     */
    private final RecyclerView rv;
    private final BaseQuickAdapter<SignUpListBean, BaseViewHolder> adapter;
    private TextView tvPrice;
    private final EditText etPrice;
    /**
     * Null until setItemData is called. submit and requestAllSignUp both dereference it.
     */
    private EngagementListBean item;

    public EngagementSignUpPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // With outside taps disabled, the popup closes only through the cancel button or a
        // successful submit.
        setAllowDismissWhenTouchOutside(false);
        findViewById(R.id.tv_cancle)
                .setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm)
                .setOnClickListener(v -> submit());
        tvPrice = findViewById(R.id.tv_price);
        etPrice = findViewById(R.id.et_pirce);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each row shows a circular head image and that sign-up's price followed by the currency
        // suffix.
        adapter = new BaseQuickAdapter<SignUpListBean, BaseViewHolder>(R.layout.item_registered_list) {
            @Override
            protected void convert(BaseViewHolder helper, SignUpListBean item) {
                ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());
                helper.setText(R.id.tv_price, item.getPrice() + "月牙币");
            }
        };
        adapter.bindToRecyclerView(rv);
    }

    /**
     * An empty or all-whitespace entry falls back to the engagement's base price, so a sign-up is
     * always sent with some price string. The dialog stays open unless the request reports
     * success.
     */
    private void submit() {
        String priceStr = etPrice.getText().toString().trim();
        if (priceStr.isEmpty()) {
            priceStr = item.getBasePrice();
        }
        ApiUtil.insertSign(UserInfoSetting.getUserId(getContext()), item.getId(), priceStr)
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> baseBean) {
                        ToastUtils.show("报名成功");
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_engagement_sign_up);
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    /**
     * Stores the engagement, then starts fetching its sign-ups in the background while the prompt
     * text is set right away. Type "1" gets one fixed sentence. Any other type gets a three-part
     * span with the base price drawn at twice the size in red.
     */
    public void setItemData(EngagementListBean item) {
        this.item = item;
        requestAllSignUp();
        if (item.getType().equals("1")) {
            tvPrice.setText("参加该活动报名免费，或者你也可以支付月牙币参加该活动报名！");
        } else {
            SpanUtils.with(tvPrice)
                    .append("参加该报名约会活动需支付")
                    .append(item.getBasePrice())
                    .setFontProportion(2f)
                    .setForegroundColor(Color.RED)
                    .append("月牙币，或者用更多报名费让他知道你的诚意！")
                    .create();
        }
    }

    private void requestAllSignUp() {
        // The current user id and engagement id are sent with the fixed arguments 50 and 1.
        ApiUtil.lookSign(UserInfoSetting.getUserId(getContext()), item.getId(), 50, 1)
                .enqueue(new CommonCallBack<BaseBean<List<SignUpListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<SignUpListBean>> baseBean) {
                        adapter.setNewData(baseBean.data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
