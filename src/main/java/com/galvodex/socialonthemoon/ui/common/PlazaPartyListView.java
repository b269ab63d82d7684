/*
 * Renders a load-more list of party posts, where each ActDateInfo row shows the poster's avatar,
 * nickname, theme, place and time, fees, read count, a status badge and a grid of post images.
 * initViewHolder gives each inflated row's grid its image loader, and onBind fills the row from
 * the item every time it is shown. The canDelete flag is shared state that onBind reads to show or
 * hide the delete icon, and setting it through canDelete rebinds the list. Tapping the detail area
 * opens PlazaDetailPage with the item as JSON. Tapping a grid image opens a preview that starts at
 * that image.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.orhanobut.logger.Logger;
import com.previewlibrary.GPreviewBuilder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.UserViewInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfoFile;
import com.galvodex.socialonthemoon.ui.plazaV2.PlazaDetailPage;
import com.galvodex.socialonthemoon.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PlazaPartyListView extends BaseListLoadMoreView<ActDateInfo> {



    /**
     * 是否允许删除
     */
    private boolean canDelete;
    /**
     * Stores the flag and calls notifyDataSetChanged on the inherited adapter, so every visible
     * row is bound again and onBind applies the new delete-icon visibility at once.
     */
    public void canDelete(boolean value){
        this.canDelete=value;
        adapter.notifyDataSetChanged();
    }

    public PlazaPartyListView(@NonNull Context context, @NonNull RequestDataListener requestDataListener) {
        super(context, requestDataListener);

    }

    @Override
    protected void initViewHolder(View view) {
        super.initViewHolder(view);
        /************九宫格********************/
        final NineGridImageView nineGridImageView = view.findViewById(R.id.ngl_images);
        // Only a layout that contains the grid gets the adapter. It loads each UserViewInfo URL
        // with a corner radius of 0. The URLs were already passed through addImageUrlHead in
        // onBind.
        if (nineGridImageView != null) {
            nineGridImageView.setAdapter(new NineGridImageViewAdapter<UserViewInfo>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo file) {
                    ImageUtils.loadRadiusImage(context, imageView, file.getUrl(),0);
                }
            });
        }
    }

    @Override
    protected void onBind(BaseViewHolder helper, final ActDateInfo item) {
        // Both branches set visibility because rows are reused, and a row would otherwise keep the
        // previous item's delete icon.
        ImageView iv_delete=helper.getView(R.id.iv_delete);
        if (canDelete){
            iv_delete.setVisibility(View.VISIBLE);
        }else {
            iv_delete.setVisibility(View.GONE);
        }
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageUtils.loadCircleImage(context, iv_head, item.getHeadImg());
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.tv_time, "发布于：" + item.getCrTime());
        helper.setText(R.id.tv_act_theme, item.getActTheme());
        helper.setText(R.id.tv_place_time, item.getCity() + "·" + item.getArea() + "·" + item.getDateStartTime());
        // A null or zero fee shows the free label, and any other value shows the number with the
        // coin suffix, so 50 becomes 男士报名：50月牙币. The zero comparison sits behind the null check,
        // so a null Integer is never unboxed.
        helper.setText(R.id.tv_man_cost, "男士报名：" + ((item.getRegisterFee() != null && item.getRegisterFee() == 0) || item.getRegisterFee() == null ? "免费" : item.getRegisterFee() + "月牙币"));
        // An isReward of 0 shows 随缘. Any other value shows getRewardCost followed by the coin
        // suffix.
        helper.setText(R.id.tv_woman_reward, "女士奖励：" + (item.getIsReward() == 0 ? "随缘" : item.getRewardCost() + "月牙币"));
        // Rows are reused, so the reward and cost rows are shown on every bind and the gender row
        // is hidden each time.
        helper.getView(R.id.ll_woman_reward).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_man_cost).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_date_gender).setVisibility(View.GONE);
        helper.setText(R.id.tv_data_read, item.getReadTimes() + ",次阅读");
        helper.setText(R.id.tv_content, item.getContent());
        // 复用的行先隐藏上一项的状态，下面按本项重新显示
        helper.setVisible(R.id.tv_plaza_status, false);
        // signType 1 and 4 show fixed labels. Case 3 has no break, so after showing 已通过 it
        // continues into case 2, where a started party replaces the text with ended or started.
        // Case 2 on its own shows the badge only when the party has started. Any other value
        // leaves the badge hidden.
        switch (item.getSignType()) {
            case 1://已报名
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "已报名");
                break;
            case 3://报名通过
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "已通过");
            case 2://报名管理- 派对开始
                if (item.getIsPartyStart() != null && item.getIsPartyStart() == 1) {
                    if (item.getIsOver() != null && item.getIsOver() == 1) {//派对状态（0:进行中 ，1：结束）
                        helper.setText(R.id.tv_plaza_status, "派对已结束");
                    } else {
                        helper.setText(R.id.tv_plaza_status, "派对已开始");
                    }
                    helper.setVisible(R.id.tv_plaza_status, true);
                }
                break;
            case 4://报名被拒绝
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "已被拒绝");
                break;
        }
        // Clicks on these child views go to the adapter's item-child click listener and are not
        // handled here.
        helper.addOnClickListener(R.id.plz_user_info);//用户信息
        helper.addOnClickListener(R.id.tv_reg_button);//报名按钮
        helper.addOnClickListener(R.id.tv_data_read);
        helper.addOnClickListener(R.id.iv_delete);//删除

        /**
         * 点击进入约会详情
         */
        LinearLayout ll_detail = helper.getView(R.id.ll_detail);
        // A new listener is set on each bind so that it captures the current item. The item goes
        // to PlazaDetailPage as a Gson JSON string under the intent_type extra.
        ll_detail.setOnClickListener(view -> {
            Intent intent = new Intent(context, PlazaDetailPage.class);
            intent.putExtra("intent_type", new Gson().toJson(item));
            context.startActivity(intent);
        });
        /************************官方id*********************/
        TextView tv_nick = helper.getView(R.id.tv_nickname);
        // Official accounts show the official tag and clear the nickname's drawables. Other
        // accounts hide the tag and put a gender icon at the end of the nickname: the man icon
        // when gender is the string 1, and the female icon for any other value.
        if (item.getIsOfficial() == 1) {//是否是官方id
            tv_nick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            helper.getView(R.id.tv_official).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_official).setVisibility(View.GONE);
            tv_nick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
        }
        TextView mIdentitiy = helper.getView(R.id.tv_identity);
        // Gender 1 shows the badge only for a non-null, non-zero grade, so grade 3 shows VIP3.
        // Other genders show 真实 only when isAuth is the string 2. INVISIBLE keeps the badge's
        // space in the layout, where GONE would remove it.
        if (item.getGender().equals("1")) {
            if (item.getVipGrade() == null || item.getVipGrade() == 0) {
                mIdentitiy.setVisibility(View.INVISIBLE);
            } else {
                mIdentitiy.setVisibility(View.VISIBLE);
                mIdentitiy.setText("VIP" + item.getVipGrade());
                mIdentitiy.setSelected(false);//颜色
            }
        } else {
            if (item.getIsAuth().equals("2")) {//真实
                mIdentitiy.setVisibility(View.VISIBLE);
                mIdentitiy.setText("真实");
                mIdentitiy.setSelected(true);//颜色
            } else {
                mIdentitiy.setVisibility(View.INVISIBLE);
            }
        }

        /************九宫格数据********************/
        final NineGridImageView nineGridImageView = helper.getView(R.id.ngl_images);
        // The image list is rebuilt on every bind. Each file URL is wrapped after addImageUrlHead
        // with argument 2, and an empty file list passes an empty list to the grid.
        List<UserViewInfo> viewFileList = new ArrayList<>();
        for (ActDateInfoFile file : item.getActDateInfoFileList()) {
            viewFileList.add(new UserViewInfo(ImageUtils.addImageUrlHead(file.getUrl(), 2)));
        }
        nineGridImageView.setImagesData(viewFileList);
        /*************点击gridImage**********************/
        nineGridImageView.setItemImageClickListener((context, imageView, index, list) -> {
            Logger.d("点击图片");
            // Before the preview opens, each child's on-screen rectangle is stored on the list
            // entry at the same position. A null child leaves an empty Rect. Child i is paired
            // with list entry i.
            for (int i = 0; i < nineGridImageView.getChildCount(); i++) {
                View itemView = nineGridImageView.getChildAt(i);
                Rect bounds = new Rect();
                if (itemView != null) {
                    ImageView thumbView = (ImageView) itemView;
                    thumbView.getGlobalVisibleRect(bounds);
                }
                ((UserViewInfo) list.get(i)).setBounds(bounds);
            }
            // The click's context is cast to Activity for GPreviewBuilder.from. The preview opens
            // at the tapped index with dot indicators.
            GPreviewBuilder.from(((Activity) context))
                    .setData(list)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Every row uses this layout. onBind looks up its ids without null checks, apart from the
        // grid's adapter setup.
        return R.layout.item_engagement_v2_list;
    }
}
