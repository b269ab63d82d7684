/*
 * Shows a load-more list of ActDateInfo dating posts, one row per post, through the base list
 * view. canDelete is a view-wide flag that shows or hides each row's delete icon. Every bind
 * rebuilds the row from the item: author, status label, identity badge and a nine-image grid.
 * Tapping a grid image opens a full-screen preview that starts at that image. Tapping the detail
 * area opens PlazaDetailPage with the item serialized as JSON.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

/**
 * 约会列表显示类
 */
public class EngagementListV2View extends BaseListLoadMoreView<ActDateInfo> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_engagement_v2_list;
    }
    
    /**
     * Redraws every row so each bound row reads the new flag again.
     */
    public void canDelete(boolean canDelete) {
        this.canDelete = canDelete;
        adapter.notifyDataSetChanged();
    }
    
    private boolean canDelete;
    
    public EngagementListV2View(@NonNull Context context, @NonNull RequestDataListener listener) {
        super(context, listener);
    }
    
    @Override
    protected void initViewHolder(View itemView) {
        super.initViewHolder(itemView);
        // Each row view gets its own grid adapter once, when the row view is created. Images are
        // loaded with a corner radius of 0. The grid may be missing from the layout, which is why
        // it is null-checked.
        NineGridImageView nglImages = itemView.findViewById(R.id.ngl_images);
        if (nglImages != null) {
            nglImages.setAdapter(new NineGridImageViewAdapter<UserViewInfo>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo t) {
                    ImageUtils.loadRadiusImage(context, imageView, t.getUrl(), 0);
                }
            });
        }
    }
    
    @Override
    protected void onBind(BaseViewHolder helper, ActDateInfo data) {
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (canDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        
        ImageUtils.loadCircleImage(context, (ImageView) helper.getView(R.id.iv_head), data.getHeadImg());
        
        helper.setText(R.id.tv_nickname, data.getNickName());
        
        helper.setText(R.id.tv_time, "发布于：" + data.getCrTime());
        
        helper.setText(R.id.tv_act_theme, data.getActTheme());
        // Joins city, area and start time with "·".
        helper.setText(R.id.tv_place_time,
                data.getCity() + "·" + data.getArea() + "·" + data.getDateStartTime());
        
        helper.setText(R.id.tv_date_gender, data.getDateGender());
        
        helper.setText(R.id.tv_content, data.getContent());
        
        // For example, readTimes 12 gives "12,次阅读".
        helper.setText(R.id.tv_data_read, data.getReadTimes() + "," + "次阅读");
        
        // These clicks go to the list's child-click handling and are not handled in this method.
        helper.addOnClickListener(R.id.plz_user_info);
        helper.addOnClickListener(R.id.tv_reg_button);
        helper.addOnClickListener(R.id.iv_delete);
        
        // Values 1, 3 and 4 show a status label; 2 hides it.
        switch (data.getSignType()) {
            case 1:
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "已报名");
                break;
            case 2:
                helper.setVisible(R.id.tv_plaza_status, false);
                break;
            case 3:
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "已通过");
                break;
            case 4:
                helper.setVisible(R.id.tv_plaza_status, true);
                helper.setText(R.id.tv_plaza_status, "被拒绝");
                break;
        }
        
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        LinearLayout llDetail = helper.getView(R.id.ll_detail);
        llDetail.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlazaDetailPage.class);
            // The whole item travels as a JSON string under the "intent_type" extra.
            intent.putExtra("intent_type", new Gson().toJson(data));
            context.startActivity(intent);
        });
        
        // Official posts (isOfficial 1) show the official label and no gender icon. Other posts
        // show ic_man at the end of the nickname when gender is "1", and ic_female for any other
        // gender value.
        if (data.getIsOfficial() == 1) {
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.getView(R.id.tv_official).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_official).setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(
                    data.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female);
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawable, null);
        }
        
        TextView tvIdentity = helper.getView(R.id.tv_identity);
        // Rows with gender "1" show a VIP badge, for example grade 3 gives "VIP3", and hide it for
        // a null or 0 grade. Other rows show "真实" only when isAuth is "2". INVISIBLE keeps the
        // badge's space in the layout.
        if (data.getGender().equals("1")) {
            if (data.getVipGrade() == null || data.getVipGrade() == 0) {
                tvIdentity.setVisibility(View.INVISIBLE);
            } else {
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("VIP" + data.getVipGrade());
                tvIdentity.setSelected(false);
            }
        } else {
            if (data.getIsAuth().equals("2")) {
                tvIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText("真实");
                tvIdentity.setSelected(true);
            } else {
                tvIdentity.setVisibility(View.INVISIBLE);
            }
        }
        
        
        NineGridImageView nglImages = helper.getView(R.id.ngl_images);
        List<UserViewInfo> userViewInfos = new ArrayList<>();
        List<ActDateInfoFile> imageList = data.getActDateInfoFileList();
        // Each file URL is passed through addImageUrlHead with argument 2 before it is shown.
        for (ActDateInfoFile actDateInfoFile : imageList) {
            userViewInfos.add(new UserViewInfo(
                    ImageUtils.addImageUrlHead(actDateInfoFile.getUrl(), 2)));
        }
        nglImages.setImagesData(userViewInfos);
        // The click context is cast to Activity, so the grid must sit in an Activity-based
        // context.
        nglImages.setItemImageClickListener((context, imageView, index, list) -> {
            Logger.d("点击图片");
            for (int i = 0; i < nglImages.getChildCount(); i++) {
                //获得每个孩子的相对于屏幕的位置,每调用一次获取位置就重新new一个rect
                View child = nglImages.getChildAt(i);
                // When a child is null, its item still gets an empty Rect.
                Rect rect = new Rect();
                if (child != null) {
                    ImageView image = (ImageView) child;
                    image.getGlobalVisibleRect(rect);
                }
                //设置原图的位置
                ((UserViewInfo) list.get(i)).setBounds(rect);
            }
            // The preview starts at the tapped index and uses a dot indicator.
            GPreviewBuilder.from((Activity) context)
                    .setData(list)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        });
    }
}
