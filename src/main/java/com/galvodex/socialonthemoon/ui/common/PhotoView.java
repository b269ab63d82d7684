/*
 * Shows a user's photos in a four-column grid, with a pay bar for locked albums, a multi-select
 * mode for deleting, and a tap that opens either a full-screen preview or a
 * BurningAfterReadingPopup. The caller supplies photos through setData or addData, which pass them
 * on to the adapter, and supplies the user record through setOtherUserInfoBean. That call must
 * come before any tap on the price, because the price handler reads data. isMyPage is fixed in the
 * constructor and chooses between the owner's view and a visitor's view of each photo's state and
 * isLook values. In select mode, checkIdList follows the items' isSelect flags as rows are
 * rebound, and deleteCheck sends those ids to the server.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseSetAndAddDataView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.UserViewInfo;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.common.popupwindown.BurningAfterReadingPopup;
import com.galvodex.socialonthemoon.ui.common.popupwindown.PayPopup;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import retrofit2.Callback;

public class PhotoView extends BaseSetAndAddDataView<OtherUserInfoBean.PhotoListBean> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_photo_pay_title)
    TextView tvPhotoPayTitle;
    @BindView(R.id.tv_photo_price)
    TextView tvPhotoPrice;
    @BindView(R.id.ll_Pay)
    LinearLayout llPay;
    /**
     * Rebuilt on each tap outside select mode. It holds the full URL and on-screen bounds of each
     * photo passed to the preview.
     */
    private List<UserViewInfo> userViewInfos;
    /**
     * Toggled by showCheck and read while rows are bound. The click handler checks the row's mark
     * instead of this field.
     */
    private boolean isShowCheck;
    /**
     * User record from setOtherUserInfoBean. It stays null until that call, and the price click
     * handler dereferences it.
     */
    private OtherUserInfoBean data;
    /**
     * Ids of the selected photos, with no duplicates. It changes only inside convert, so a change
     * to isSelect reaches it only when that row is rebound, which the click handler forces with
     * notifyItemChanged.
     */
    private List<String> checkIdList = new ArrayList<>();
    final BaseQuickAdapter<OtherUserInfoBean.PhotoListBean, BaseViewHolder> adapter;

    public PhotoView(@NonNull Context context, Boolean isMyPage) {
        super(context);
        // Four thumbnails per row.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        llPay.setOnClickListener(v -> {
        });
        // Row binding. The check mark depends on isShowCheck, and the overlay and image style
        // depend on isMyPage and on the item's state and isLook strings.
        adapter = new BaseQuickAdapter<OtherUserInfoBean.PhotoListBean, BaseViewHolder>(R.layout.item_photo) {
            @Override
            protected void convert(BaseViewHolder helper, OtherUserInfoBean.PhotoListBean item) {
                final ImageView iv_die = helper.getView(R.id.iv_die);
                final TextView tv_die = helper.getView(R.id.tv_die);
                final ImageView iv_check = helper.getView(R.id.iv_check);
                if (isShowCheck) {
                    iv_check.setVisibility(VISIBLE);
                    iv_check.setImageResource(item.isSelect ? R.drawable.ic_checked_black : R.drawable.ic_uncheck);
                    if (item.isSelect) {
                        // rebinding the same item must not add its id twice
                        if (!checkIdList.contains(item.getId())) {
                            checkIdList.add(item.getId());
                        }
                    } else {
                        // Removes the id by value; an id that is not in the list is ignored.
                        checkIdList.remove(item.getId());
                    }
                } else {
                    iv_check.setVisibility(INVISIBLE);
                }
                final ImageView iv = helper.getView(R.id.iv);
                // The owner sees every photo with the same image style; a state of "1" only adds
                // the text label.
                if (isMyPage) {
                    if (item.getState().equals("1")) {
                        iv_die.setVisibility(INVISIBLE);
                        tv_die.setText("阅后即焚");
                        tv_die.setVisibility(VISIBLE);
                    } else {
                        iv_die.setVisibility(INVISIBLE);
                        tv_die.setVisibility(INVISIBLE);
                    }
                    ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/webp200", 0);
                } else {
                    // Visitor view. For a state "1" photo, an isLook of "1" gives the fire icon,
                    // the first label and one style, while any other isLook gives the other icon,
                    // label and style. Photos with any other state load normally with no overlay.
                    if (item.getState().equals("1")) {
                        if (item.getIsLook().equals("1")) {
                            iv_die.setVisibility(VISIBLE);
                            tv_die.setVisibility(VISIBLE);
                            tv_die.setText("阅后即焚");
                            iv_die.setImageResource(R.drawable.ic_fire);
                            ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/mh", 0);
                        } else {
                            iv_die.setVisibility(VISIBLE);
                            tv_die.setVisibility(VISIBLE);
                            iv_die.setImageResource(R.drawable.ic_dea);
                            tv_die.setText("已焚毁");
                            ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/mhfh", 0);
                        }
                    } else {
                        iv_die.setVisibility(INVISIBLE);
                        tv_die.setVisibility(INVISIBLE);
                        ImageUtils.loadRadiusImage(context, iv, item.getFileUrl() + "?x-oss-process=style/webp200", 0);
                    }
                }
            }
        };
        // Item taps. In select mode a tap only toggles selection. Otherwise a visitor tapping a
        // state "1" photo gets the popup, and every other tap opens the full-screen preview.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            final OtherUserInfoBean.PhotoListBean item = adapter.getItem(position);
            // Select mode is detected from the tapped row's check-mark visibility, not from
            // isShowCheck.
            if (view.findViewById(R.id.iv_check).getVisibility() == VISIBLE) {
                item.isSelect = !item.isSelect;
                // Rebinding the row redraws the mark and adds or removes the id in checkIdList.
                adapter.notifyItemChanged(position);
                return;
            }
            if (!isMyPage) {
                // A visitor's state "1" photo whose isLook is "2" does nothing when tapped.
                if (item.getIsLook().equals("2") && item.getState().equals("1")) {
                    return;
                }
                if (item.getState().equals("1")) {
                    final BurningAfterReadingPopup popup = new BurningAfterReadingPopup(context).setImage(item);
                    popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Checked when the popup closes: if isLook reads "2" by then, the row
                            // is rebound and takes the other overlay.
                            if (item.getIsLook().equals("2")) {
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });
                    popup.showPopupWindow();
                    return;
                }
            }
            // Builds the preview list from every adapter item and records where the tapped photo
            // falls in it. State "1" photos are included only on the owner's page, so the index
            // can differ from the adapter position. For example, a visitor taps position 2 with
            // states [0,1,0]: the list holds items 0 and 2, and index becomes 1.
            userViewInfos = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                final OtherUserInfoBean.PhotoListBean adapterItem = adapter.getItem(i);
                // This is null for rows that have no view, and those rows keep an empty Rect as
                // their bounds.
                final View viewByPosition = adapter.getViewByPosition(i, R.id.iv);
                if (adapterItem.getState().equals("1")) {
                    if (isMyPage) {
                        Rect bounds = new Rect();
                        if (viewByPosition != null) {
                            ImageView thumbView = (ImageView) viewByPosition;
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        userViewInfos.add(new UserViewInfo(ImageUtils.addImageUrlHead(adapterItem.getFileUrl()), bounds));
                        if (i == position && userViewInfos.size() != 0) {
                            index = userViewInfos.size() - 1;
                            continue;
                        }
                    }
                } else {
                    Rect bounds = new Rect();
                    if (viewByPosition != null) {
                        ImageView thumbView = (ImageView) viewByPosition;
                        thumbView.getGlobalVisibleRect(bounds);
                    }
                    userViewInfos.add(new UserViewInfo(ImageUtils.addImageUrlHead(adapterItem.getFileUrl()), bounds));
                    if (i == position && userViewInfos.size() != 0) {
                        index = userViewInfos.size() - 1;
                    }
                }
            }
            // The context is cast to Activity here, so this throws ClassCastException if the view
            // was built with any other context.
            GPreviewBuilder.from((Activity) context)
                    .setData(userViewInfos)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
        // Attaches the adapter to rv.
        adapter.bindToRecyclerView(rv);
        // A price tap opens the payment popup with the album price and the user id. On its result
        // the record is marked open and the pay bar is hidden, without reloading the photos.
        tvPhotoPrice.setOnClickListener((v) -> {
            final PayPopup payPopup = new PayPopup(context);
            payPopup.setPrice(data.getPhotoPrice(), data.getId(), "1", result -> {
                data.setIsOpenPhoto("1");
                llPay.setVisibility(GONE);
            })
                    .showPopupWindow();
        });
    }

    @Override
    public void setData(List<OtherUserInfoBean.PhotoListBean> list) {
        // Passes the list to the base class and also replaces the adapter's contents.
        super.setData(list);
        adapter.setNewData(list);
    }

    public void setOtherUserInfoBean(OtherUserInfoBean data) {
        this.data = data;
        // The pay bar is hidden when the album is already open or the price parses to zero. The
        // price string must be numeric, because Double.valueOf throws NumberFormatException
        // otherwise. Gender "1" selects the first pair of texts and any other value the second
        // pair; both show the price.
        if (data.getIsOpenPhoto().equals("1") || Double.valueOf(data.getPhotoPrice()) == 0) {
            llPay.setVisibility(GONE);
        } else {
            llPay.setVisibility(VISIBLE);
            if (data.getGender().equals("1")) {
                tvPhotoPayTitle.setText("他设置了付费相册");
                tvPhotoPrice.setText("解锁他的相册(" + data.getPhotoPrice() + "月牙币)");
            } else {
                tvPhotoPayTitle.setText("她设置了付费相册");
                tvPhotoPrice.setText("解锁她的相册(" + data.getPhotoPrice() + "月牙币)");
            }
        }
    }

    public void showCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        // Rebinds every row so the marks appear or disappear; this also syncs checkIdList for each
        // row that gets rebound.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the selected ids as one comma-joined string, so ids a and b become "a,b". With nothing
     * selected, no request is made and callback is never called.
     */
    public void deleteCheck(Callback<BaseBean<String>> callback) {
        if (checkIdList.size() > 0) {
            ApiUtil
                    .delPhotes(UserInfoSetting.getUserId(context), TextUtils.join(",", checkIdList), "1")
                    .enqueue(callback);
        }
    }

    @Override
    public void addData(List<OtherUserInfoBean.PhotoListBean> list) {
        // Appends the list to both the base class and the adapter.
        super.addData(list);
        adapter.addData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list;
    }

    @Override
    public void requestData() {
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
}
