/*
 * Builds a profile panel for another user. setData fills the text fields, the tag flows and a
 * four-column photo grid from an OtherUserInfoBean, then asks the server for that user's gifts to
 * fill a five-column gift grid. The constructor wires both adapters, and setData and the gift
 * callback then feed them. The bean that setData keeps is shared state read later by the gift-more
 * click, the pay popup and the broadcast click, so those handlers assume setData has already run.
 * Tapping a photo either opens a one-time popup or launches a gallery preview of the photos that
 * can be shown.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.TagBean;
import com.galvodex.socialonthemoon.entity.UserViewInfo;
import com.galvodex.socialonthemoon.entity.home.GiftListBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.popupwindown.BurningAfterReadingPopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.PayPopup;
import com.galvodex.socialonthemoon.ui.my.MyBroadcastActivity;
import com.galvodex.socialonthemoon.ui.my.ReceiveGiftActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatureInfoView extends BaseView {
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tfl_style)
    TagFlowLayout tgfStyle;
    @BindView(R.id.tfl_like)
    TagFlowLayout tgfLike;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_bust)
    TextView tvBust;
    @BindView(R.id.ll_bust)
    LinearLayout llBust;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_photo_price)
    TextView tvPhotoPrice;
    @BindView(R.id.ll_Pay)
    LinearLayout llPay;
    @BindView(R.id.tv_photo_pay_title)
    TextView tvPhotoPayTitle;
    @BindView(R.id.tv_broadcast)
    TextView tvBroadcast;
    @BindView(R.id.tv_h_w)
    TextView tvHW;
    @BindView(R.id.rl_broadcast)
    RelativeLayout rlBroadcast;

    /**
     * Rebuilt on each preview tap. It holds only the photos the preview may show, each with the
     * on-screen bounds the preview opens from.
     */
    private List<UserViewInfo> userViewInfos;

    /**
     * Null until setData runs, yet the click handlers call methods on it directly.
     */
    private OtherUserInfoBean otherUserInfoBean;

    /**
     * Photo grid adapter; setData gives it at most eight photos.
     */
    BaseQuickAdapter<OtherUserInfoBean.PhotoListBean, BaseViewHolder> adapter;

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    private BaseQuickAdapter<GiftListBean.ReceiveGiftBean, BaseViewHolder> giftAdapter;
    @BindView(R.id.ly_no_gift)
    LinearLayout lyNogift;
    @BindView(R.id.rl_gift_more)
    RelativeLayout rlGiftMore;
    /**
     * The bound views must already exist when super returns, because rv and rvGift are used
     * straight after it.
     */
    public StatureInfoView(@NonNull Context context) {
        super(context);
        initGiftAdapter();
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new BaseQuickAdapter<OtherUserInfoBean.PhotoListBean, BaseViewHolder>(R.layout.image_view) {
            @Override
            protected void convert(BaseViewHolder helper, OtherUserInfoBean.PhotoListBean item) {
                ImageView iv = helper.getView(R.id.iv);
                ImageView ivMask = helper.getView(R.id.iv_die);
                TextView tv = helper.getView(R.id.tv_die);
                // State "2" shows the plain photo with the webp200 style and hides the mask and
                // label a recycled cell may still show. Every other state gets the mask and label
                // and loads the mhfh style instead.
                if (item.getState().equals("2")) {
                    ivMask.setVisibility(GONE);
                    tv.setVisibility(GONE);
                    ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/webp200", 0);
                } else {
                    ivMask.setVisibility(VISIBLE);
                    tv.setVisibility(VISIBLE);
                    // For any state other than "2", isLook "2" gets the ic_dea mask and its label,
                    // and any other isLook value gets ic_fire and its label; both branches load
                    // the mhfh style.
                    if (item.getIsLook().equals("2")) {
                        ivMask.setImageResource(R.drawable.ic_dea);
                        tv.setText("已焚毁");
                        ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/mhfh", 0);
                    } else {
                        ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/mhfh", 0);
                        ivMask.setImageResource(R.drawable.ic_fire);
                        tv.setText("阅后即焚");
                    }
                }
            }
        };
        // Tap rules: a photo with isLook "2" does nothing, a state "1" photo opens
        // BurningAfterReadingPopup, and every other photo opens the gallery preview.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OtherUserInfoBean.PhotoListBean item = this.adapter.getItem(position);
            if (item.getIsLook().equals("2")) {
                return;
            }
            if (item.getState().equals("1")) {
                BurningAfterReadingPopup burningAfterReadingPopup = new BurningAfterReadingPopup(context).setImage(item);
                // The popup receives the same item object, so its isLook can change while the
                // popup is open; on dismiss, only that cell is redrawn if the item now reads "2",
                // which switches it to the ic_dea mask.
                burningAfterReadingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (item.getIsLook().equals("2")) {
                            StatureInfoView.this.adapter.notifyItemChanged(position);
                        }
                    }
                });
                burningAfterReadingPopup.showPopupWindow();
                return;
            }
            //构建imageData数据
            userViewInfos = new ArrayList<>();
            // This is an index into userViewInfos, not into the adapter, because skipped photos
            // shift positions.
            int currentIndex = 0;
            for (int i = 0; i < this.adapter.getItemCount(); i++) {
                OtherUserInfoBean.PhotoListBean photoListBean = this.adapter.getItem(i);
                // Uses the same exclusions as the tap rules above, so the preview holds exactly
                // the photos that would open it.
                if (photoListBean.getIsLook().equals("2") || photoListBean.getState().equals("1"))
                    continue;
                // When no view comes back for a position, bounds stays an empty all-zero Rect and
                // the preview opens from there.
                View itemView = this.adapter.getViewByPosition(i, R.id.iv);
                Rect bounds = new Rect();
                if (itemView != null)
                    ((ImageView) itemView).getGlobalVisibleRect(bounds);
                userViewInfos.add(new UserViewInfo(ImageUtils.addImageUrlHead(photoListBean.getFileUrl()), bounds));
                // Example: if position 0 has isLook "2" and the user taps position 2, then
                // positions 1 and 2 are added, so currentIndex becomes 1.
                if (i == position && userViewInfos.size() != 0) {
                    currentIndex = userViewInfos.size() - 1;
                }
            }
            // The cast requires this view to be built with an Activity context.
            GPreviewBuilder.from((Activity) context).setData(userViewInfos).setCurrentIndex(currentIndex).setType(GPreviewBuilder.IndicatorType.Dot).start();
        });
        adapter.bindToRecyclerView(rv);
        // Opens ReceiveGiftActivity with the shown user's id, so it needs setData to have run
        // first.
        rlGiftMore.setOnClickListener(view -> {
            ToastUtils.show("点击");
            startActivity(ReceiveGiftActivity.class, otherUserInfoBean.getId());
        });
        initPayBar();
    }

    private void initPayBar() {
        llPay.setOnClickListener(view -> {
        });
    }

    /**
     * Gender "1" uses the 他 texts and hides the bust row; any other value uses the 她 texts and
     * fills tvBust from the stature.
     */
    public void setData(OtherUserInfoBean otherUserInfoBean) {
        this.otherUserInfoBean = otherUserInfoBean;
        if (otherUserInfoBean.getGender().equals("1")) {
            llBust.setVisibility(GONE);
            tvBroadcast.setText("他的约会广播");
            tvPhotoPayTitle.setText("他设置了付费相册");
            tvPhotoPrice.setText("解锁他的相册(" + otherUserInfoBean.getPhotoPrice() + "月牙币)");
        } else {
            tvBroadcast.setText("她的约会广播");
            tvPhotoPayTitle.setText("她设置了付费相册");
            tvBust.setText(otherUserInfoBean.getStature());
            tvPhotoPrice.setText("解锁她的相册(" + otherUserInfoBean.getPhotoPrice() + "月牙币)");
        }

        // The pay bar hides when the album is already open (isOpenPhoto "1") or when the price
        // parses to zero, for example "0" or "0.00". Double.valueOf throws if the price is null or
        // not a number.
        if (otherUserInfoBean.getIsOpenPhoto().equals("1") || Double.valueOf(otherUserInfoBean.getPhotoPrice()) == 0) {
            llPay.setVisibility(GONE);
        } else {
            llPay.setVisibility(VISIBLE);
        }

        tvHeight.setText(otherUserInfoBean.getHeight());
        tvWeight.setText(otherUserInfoBean.getWeight());

        // Example: height "170", weight "55" and stature "B" give "170CM 55KG B"; a null stature
        // drops both the space and the value.
        tvHW.setText(otherUserInfoBean.getHeight() + "CM " + otherUserInfoBean.getWeight() + "KG" + (otherUserInfoBean.getStature() == null ? "" : " " + otherUserInfoBean.getStature()));
        List<OtherUserInfoBean.PhotoListBean> photoListBeanList = otherUserInfoBean.getPhotoList();
        List<OtherUserInfoBean.PhotoListBean> photoList = new ArrayList<>();
        // Copies no more than the first eight photos, so the four-column grid shows two rows at
        // most; for example, 11 photos leave 8 shown.
        for (int i = 0; i < (photoListBeanList.size() > 8 ? 8 : photoListBeanList.size()); i++) {
            photoList.add(photoListBeanList.get(i));
        }
        adapter.setNewData(photoList);
        tvIntroduction.setText(otherUserInfoBean.getSignature());
        tvRange.setText(otherUserInfoBean.getTrystCity());
        // A tag flow gets an adapter only when its list has entries; with a null or empty list,
        // any adapter set by an earlier call stays in place.
        if (otherUserInfoBean.getStyleLableList() != null && otherUserInfoBean.getStyleLableList().size() > 0) {
            tgfStyle.setAdapter(new TagAdapter<TagBean>(otherUserInfoBean.getStyleLableList()) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean o) {
                    // The cast below requires the root of item_tag to be a TextView.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                    ((TextView) view).setText(o.getName());
                    return view;
                }
            });
        }
        if (otherUserInfoBean.getInterestLableList() != null && otherUserInfoBean.getInterestLableList().size() > 0) {
            tgfLike.setAdapter(new TagAdapter<TagBean>(otherUserInfoBean.getInterestLableList()) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean o) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                    ((TextView) view).setText(o.getName());
                    return view;
                }
            });
        }
        // The gift request starts last and fills the gift grid asynchronously, after this method
        // has returned.
        requsetGiftList(otherUserInfoBean.getId());
    }

    @Override
    public void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_stature_info;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onGone() {

    }

    /**
     * Both clicks read the bean kept by setData.
     */
    @OnClick({R.id.tv_photo_price, R.id.rl_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_price:
                // PayPopup gets the price, the user id and "1". On success it marks the kept
                // bean's album as open and hides the pay bar, matching the check in setData.
                new PayPopup(context).setPrice(otherUserInfoBean.getPhotoPrice(), otherUserInfoBean.getId(), "1", result -> {
                    otherUserInfoBean.setIsOpenPhoto("1");
                    llPay.setVisibility(GONE);
                }).showPopupWindow();
                break;
            case R.id.rl_broadcast:
                // The user id is sent as a JSON object string, for example {"userId":"42"}.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("userId", otherUserInfoBean.getId());
                startActivity(MyBroadcastActivity.class, new Gson().toJson(hashMap));

                break;
        }
    }

    /**
     * Only a non-empty list swaps the grid in for the ly_no_gift placeholder; a null or empty list
     * leaves the views as they were.
     */
    private void requsetGiftList(String userId) {
        ApiUtil.getMyGiftList(userId).enqueue(new CommonCallBack<BaseBean<List<GiftListBean.ReceiveGiftBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<GiftListBean.ReceiveGiftBean>> bean) {
                List<GiftListBean.ReceiveGiftBean> data = bean.data;
                if (data != null && data.size() > 0) {
                    giftAdapter.setNewData(bean.data);
                    rvGift.setVisibility(VISIBLE);
                    lyNogift.setVisibility(GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Called from the constructor before anything feeds giftAdapter. Each cell shows the gift
     * image and its count.
     */
    private void initGiftAdapter() {
        rvGift.setLayoutManager(new GridLayoutManager(this.getContext(), 5));
        giftAdapter = new BaseQuickAdapter<GiftListBean.ReceiveGiftBean, BaseViewHolder>(R.layout.item_gift_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListBean.ReceiveGiftBean item) {
                ImageView iv = helper.getView(R.id.iv);
                ImageUtils.loadRadiusImage(StatureInfoView.this.getContext(), iv, item.getGiftUrl(), 0);
                helper.setText(R.id.tv_count, item.getNum());
            }
        };
        giftAdapter.bindToRecyclerView(rvGift);
    }
}
