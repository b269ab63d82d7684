/*
 * Shows the header of a group conversation tied to a planned date. init reads targetId from the
 * launching URI and requests that date's base details; the callback stores the result in item and
 * fills the avatar, the theme line, the start time and an identity badge. It also sets click
 * handlers that open the host's profile or the date's detail page with item as JSON. As in the
 * one-to-one screen, finish posts UNREAD_MESSAGE_CHANGE before closing.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.plaza.popupwindow.SelectListPopup;
import com.galvodex.socialonthemoon.ui.plazaV2.PlazaDetailPage;
import com.galvodex.socialonthemoon.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupConversationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_act_theme)
    TextView tvTheme;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.ll_date_info)
    LinearLayout llDateInfo;

    private SelectListPopup selectListPopup;
    private ArrayList<String> typeList;
    /**
     * Null until the detail request succeeds; the member list handler checks it.
     */
    ActDateInfo item;

    @Override
    protected void init() {
        String id = getIntent().getData().getQueryParameter("targetId");
        // The request is asynchronous, so the views stay empty and the avatar and date row have no
        // click handlers until it succeeds.
        ApiUtil.getActBaseDetail(id).enqueue(new CommonCallBack<BaseBean<ActDateInfo>>() {
            @Override
            public void onSuccessful(BaseBean<ActDateInfo> bean) {
                item = bean.data;
                ImageUtils.loadCircleImage(context, ivHead, item.getHeadImg());
                // Joined with middle dots, e.g. theme "Hiking", city "A" and area "B" give
                // "Hiking·A·B".
                tvTheme.setText(item.getActTheme() + "·" + item.getCity() + "·" + item.getArea());
                tvTime.setText(item.getDateStartTime());
                // Gender "1" shows a VIP badge only for a nonzero grade, e.g. grade 3 gives
                // "VIP3". Any other gender shows the badge only when isAuth is "2". The selected
                // flag, false here and true below, separates the two kinds of badge.
                if (item.getGender().equals("1")) {
                    if (item.getVipGrade() != 0) {
                        tvIdentity.setVisibility(View.VISIBLE);
                        tvIdentity.setText("VIP" + item.getVipGrade());
                        tvIdentity.setSelected(false);
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space, so the layout does
                        // not shift between hosts.
                        tvIdentity.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (item.getIsAuth().equals("2")) {
                        tvIdentity.setVisibility(View.VISIBLE);
                        tvIdentity.setText("真实");
                        tvIdentity.setSelected(true);
                    } else {
                        tvIdentity.setVisibility(View.INVISIBLE);
                    }
                }

                // The "" + prefix turns the user id into the String that openActivity is given
                // here.
                ivHead.setOnClickListener(view -> openActivity(OtherUserActivity.class, "" + item.getUserId()));
                // The whole detail object is passed to the detail page as a Gson JSON string.
                llDateInfo.setOnClickListener(view -> openActivity(PlazaDetailPage.class, new Gson().toJson(item)));
            }

            @Override
            public void onComplete() {

            }
        });


        // Registered at once, not in the callback. The member list gets item as JSON once the
        // details have arrived; before that a tap opens nothing.
        ivRight.setOnClickListener(view -> {
            if (this.item == null) return;
            openActivity(GroupUserPage.class, new Gson().toJson(this.item));
        });
        // Routed through finish so the unread change event is posted.
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new MessageEvent("UNREAD_MESSAGE_CHANGE"));
        super.finish();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_conversation;
    }
}
