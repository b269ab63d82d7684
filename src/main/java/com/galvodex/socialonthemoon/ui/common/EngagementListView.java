/*
 * Shows a load-more list of EngagementListBean dating posts, one row per post. It follows the same
 * steps as the ActDateInfo list but reads string-typed fields. Each row has two modes, chosen by
 * whether fiFile is non-null. When it is, the row shows message and sign-up buttons and images
 * from plain URL strings. Otherwise it shows evaluation and reply-count buttons and images from
 * fileList entries. Image taps open a full-screen preview at the tapped index.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.orhanobut.logger.Logger;
import com.previewlibrary.GPreviewBuilder;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.UserViewInfo;
import com.galvodex.socialonthemoon.entity.plaza.EngagementListBean;
import com.galvodex.socialonthemoon.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 约会列表显示类
 */
public class EngagementListView extends BaseListLoadMoreView<EngagementListBean> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_engagement_list;
    }

    /**
     * Redraws every row so each bound row reads the new delete-icon flag again.
     */
    public void canDelete(boolean canDelete) {
        this.canDelete = canDelete;
        adapter.notifyDataSetChanged();
    }

    private boolean canDelete;

    public EngagementListView(@NonNull Context context, @NonNull RequestDataListener listener) {
        super(context, listener);
    }

    @Override
    protected void initViewHolder(View itemView) {
        super.initViewHolder(itemView);
        // Each row view gets its own grid adapter once, when the row view is created. Images are
        // loaded with a radius of 0.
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
    protected void onBind(BaseViewHolder helper, EngagementListBean data) {
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (canDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        ImageUtils.loadCircleImage(context, (ImageView) helper.getView(R.id.iv_head), data.getHeadimage());

        helper.setText(R.id.tv_nickname, data.getNickname());
        helper.setText(R.id.tv_time, data.getCreateTime());
        // Only the text before the first space of activityDate is kept. For example, a value like
        // "day time" shows as "day". The whole line is wrapped in "#".
        helper.setText(R.id.tv_place_time, "#" + data.getPlace() + "·" + data.getActivityDate().split(" ")[0] + "·" + data.getActivityTime() + "#");
        helper.setText(R.id.tv_content, data.getIntroduce());
        helper.setText(R.id.tv_tag, data.getActLableName());
        String signCount = data.getSignCount();
        // A null signCount is shown as "0".
        helper.setText(R.id.tv_see, "查看报名（" + (signCount == null ? "0" : signCount) + "）");

        TextView tvNickname = helper.getView(R.id.tv_nickname);
        // An activityType of "1" marks an official post, which shows the label and no gender icon.
        // Otherwise gender "1" gets ic_man, and any other gender gets ic_female.
        if (data.getActivityType().equals("1")) {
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
        if (data.getGender().equals("1")) {
            // vipGrade is a string here, so only the exact text "0" hides the badge.
            if (data.getVipGrade().equals("0")) {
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

        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_sign_up);
        helper.addOnClickListener(R.id.tv_message);
        helper.addOnClickListener(R.id.tv_see);
        helper.addOnClickListener(R.id.iv_delete);

        NineGridImageView nglImages = helper.getView(R.id.ngl_images);
        List<UserViewInfo> userViewInfos = new ArrayList<>();
        // A non-null fiFile chooses the sign-up mode: "已报名" is shown when signType is "1",
        // otherwise "报名". Any other row gets evaluation mode, which shows the evalCount reply
        // count.
        if (data.getFiFile() != null) {
            helper.setText(R.id.tv_message, "留言");
            helper.setText(R.id.tv_sign_up, data.getSignType().equals("1") ? "已报名" : "报名");
            List<String> imageList = data.getFiFile();
            // An empty list leaves the grid with no images.
            if (imageList != null && imageList.size() > 0) {
                for (String url : imageList) {
                    userViewInfos.add(new UserViewInfo(ImageUtils.addImageUrlHead(url)));
                }
            }
        } else {
            helper.setText(R.id.tv_message, "评价");
            helper.setText(R.id.tv_sign_up, "查看回复（" + data.getEvalCount() + "）");
            List<EngagementListBean.ListBean> imageList = data.getFileList();
            if (imageList != null && imageList.size() > 0) {
                for (EngagementListBean.ListBean fileUrl : imageList) {
                    userViewInfos.add(new UserViewInfo(ImageUtils.addImageUrlHead(fileUrl.getFileUrl())));
                }
            }
        }
        // Both modes end with URLs passed through the single-argument addImageUrlHead.
        nglImages.setImagesData(userViewInfos);
        nglImages.setItemImageClickListener((context, imageView, index, list) -> {
            Logger.d("点击图片");
            for (int i = 0; i < nglImages.getChildCount(); i++) {
                //获得每个孩子的相对于屏幕的位置,每调用一次获取位置就重新new一个rect
                View child = nglImages.getChildAt(i);
                // Each child gets its own Rect, which is stored on the matching list item as the
                // preview's source bounds.
                Rect rect = new Rect();
                if (child != null) {
                    ImageView image = (ImageView) child;
                    image.getGlobalVisibleRect(rect);
                }
                //设置原图的位置
                ((UserViewInfo) list.get(i)).setBounds(rect);
            }
            // The click context is cast to Activity before the preview starts with a dot
            // indicator.
            GPreviewBuilder.from((Activity) context)
                    .setData(list)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        });
    }
}
