/*
 * Lets the user pick a gift from a four-column grid, enter a count and send it to another user,
 * showing their coin balance and a link to the recharge screen. The gift list and the balance are
 * fetched once, when the popup is constructed. The selection is tracked two ways, by the
 * currentSelect index and by each item's isSelect flag, and the item click handler keeps them in
 * step. The give button reads currentSelect and the count, calls the send API and, on success,
 * shows the returned balance. If a callback was supplied, it also passes it a GiftSendBean
 * describing the gift. setUserId, and optionally setUserName, should be called before giving.
 */
package com.galvodex.socialonthemoon.ui.home.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.bean.GiftSendBean;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.GiftListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.my.CrescentCoinRechargeActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

public class GiftPopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<GiftListBean.GiftTemplateVosBean, BaseViewHolder> adapter;
    /**
     * Shows the balance, first from the gift list response and then from each successful send.
     */
    TextView tvMoney;
    private TextView tvGive;
    private EditText etNum;
    private TextView tvToMoney;
    /**
     * The recipient's id, set through setUserId and sent as the target of the gift.
     */
    String userId;
    /**
     * The index of the selected gift. It starts at 0, so the first gift is used if the user never
     * taps one.
     */
    private int currentSelect;

    /**
     * A result callback; GiftPopup uses it only to report a successful send with a GiftSendBean.
     */
    public interface ICallback<T> {
        void onCallback(T result);

        void onError(Throwable e);
    }

    public GiftPopup(Context context) {
        super(context);
        initPopup(context);
    }

    /**
     * The raw ICallback is stored in a GiftSendBean-typed field. It is assigned after initPopup,
     * which is fine because it is read only when a send succeeds.
     */
    public GiftPopup(Context context, ICallback callback) {
        super(context);
        initPopup(context);
        this.callback = callback;

    }

    /**
     * Used only to fill the recipient name in the GiftSendBean; it stays empty unless setUserName
     * is called.
     */
    String userName = "";


    public void setUserName(String userName) {
        this.userName = userName;

    }

    public String getUserName() {
        return userName;
    }

    ICallback<GiftSendBean> callback;

    /**
     * getData runs here, so each popup instance fetches gifts and the balance once, at
     * construction time.
     */
    public void initPopup(Context context) {
        setPopupGravity(Gravity.BOTTOM);
        recyclerView = findViewById(R.id.recyclerView);
        tvMoney = findViewById(R.id.tv_money);
        tvGive = findViewById(R.id.tv_give);
        etNum = findViewById(R.id.et_num);
        tvToMoney = findViewById(R.id.tv_to_money);
        initAdapter();
        getData();

        tvGive.setOnClickListener(v -> {
            // Nothing happens until the gift list has loaded and is non-empty.
            if (adapter.getData() == null || adapter.getData().size() == 0) return;
            String count = etNum.getText().toString().trim();
            // An empty count and the exact text "0" are rejected here. Any other text goes to
            // sendGift unchanged.
            if (count.isEmpty() || count.equals("0")) {
                ToastUtils.show("礼物数量不能为0");
                return;
            }
            // The gift is chosen by index from the adapter's current data.
            GiftListBean.GiftTemplateVosBean item = adapter.getItem(currentSelect);
            ApiUtil.sendGift(UserInfoSetting.getUserId(getContext()), userId, count, item.getName(), item.getGiftPrice(), item.getId()).enqueue(new CommonCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> data) {
                    // The callback is optional; the toast and the balance update run either way.
                    if (callback != null) {
                        GiftSendBean bean = new GiftSendBean();
                        bean.setCount(count);
                        bean.setToUserId(userId);
                        bean.setToUserName(userName);
                        bean.setFromUserId(UserInfoSetting.getUserId(getContext()));
                        bean.setFromUserName(UserInfoSetting.getNickname(getContext()));
                        bean.setGiftPrice(item.getGiftPrice());
                        bean.setGiftUrl(item.getGiftUrl());
                        bean.setId(item.getId());
                        bean.setName(item.getName());
                        callback.onCallback(bean);
                    }
                    ToastUtils.show("打赏成功");

                    // The response payload is shown directly as the new balance.
                    tvMoney.setText(data.data);
                }

                @Override
                public void onComplete() {
                }
            });

        });
        //设置下划线
        tvToMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The recharge screen is started from the context the popup was built with.
        tvToMoney.setOnClickListener(v -> {
            context.startActivity(new Intent(context, CrescentCoinRechargeActivity.class));
        });
    }

    private void getData() {
        ApiUtil.selAllGift(UserInfoSetting.getUserId(getContext()), 1, 50).enqueue(new CommonCallBack<BaseBean<GiftListBean>>() {
            @Override
            public void onSuccessful(BaseBean<GiftListBean> data) {
                // A successful load sets the balance text and replaces the grid's data with the
                // server's gift templates.
                GiftListBean giftList = data.data;
                tvMoney.setText(giftList.getMoney());
                adapter.setNewData(giftList.getGiftTemplateVos());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initAdapter() {
        // The grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new BaseQuickAdapter<GiftListBean.GiftTemplateVosBean, BaseViewHolder>(R.layout.item_gift) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListBean.GiftTemplateVosBean item) {
                ImageUtils.loadRadiusImage(GiftPopup.this.getContext(), helper.getView(R.id.iv), item.getGiftUrl(), 0);
                helper.setText(R.id.tv_price, item.getGiftPrice());
                // The item's isSelect flag drives the row's selected view state, which is how the
                // current choice is highlighted.
                helper.getView(R.id.rv).setSelected(item.isSelect);
            }
        };
        // If currentSelect is 0 and the user taps position 3, item 0 is cleared, item 3 is
        // flagged, and rows 0 and 3 are rebound. currentSelect then becomes 3. Tapping the already
        // selected item clears it and sets it again, so it stays selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.getItem(currentSelect).isSelect = false;
            this.adapter.getItem(position).isSelect = true;
            this.adapter.notifyItemChanged(currentSelect);
            this.adapter.notifyItemChanged(position);

            currentSelect = position;
        });
        // Binding attaches the adapter to the RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_gift);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 200);
    }

    /**
     * Sets the recipient id used by the give button; it should be set before the user taps give.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
