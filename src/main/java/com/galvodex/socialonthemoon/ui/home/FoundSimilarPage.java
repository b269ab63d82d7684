/*
 * Shows a pageable list of nearby users filtered by the saved charm-ranking settings, with the top
 * three avatars of a ranking list above it. The constructor builds the list view, inserts it into
 * the layout and starts a refresh. requestData then sends the list query and, on the same pass, a
 * ranking query chosen by gender. Ranking results are kept in the data field so avatar taps can
 * open the matching profile. Like taps change a follow state on the server before the row is
 * updated, and a CHANGE_CHARM event triggers a fresh load.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.home.IsomerismListBean;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.entity.my.CharmListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FoundSimilarPage extends BaseView {

    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Latest ranking reply; null until the first one arrives, then replaced by each later one.
     */
    private List<CharmListBean> data;
    /**
     * Supplies the refresh layout, the page counter and the adapter used throughout this page.
     */
    private BaseListLoadMoreView<IsomerismListBean> userInfoListView;
    private BaseQuickAdapter<IsomerismListBean, BaseViewHolder> adapter;

    public FoundSimilarPage(@NonNull Context context) {
        super(context);
        // initList must run first, because the refresh goes through the list view it creates.
        initList();
        userInfoListView.getRefreshLayout().autoRefresh();
    }

    private void initList() {
        // Each user becomes a row with a badge: VIP plus the grade for gender "1" users with a
        // non-zero grade, 真实 for other users whose isAuth is "2". In every other case the badge is
        // invisible but keeps its space.
        userInfoListView = new BaseListLoadMoreView<IsomerismListBean>(context, this) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.item_user_info;
            }

            @Override
            protected void onBind(BaseViewHolder helper, IsomerismListBean item) {
                TextView tvNickName = helper.getView(R.id.tv_nickname);
                tvNickName.setText(item.getNickname());
                helper.setText(R.id.tv_photo_num, item.getPhotoCount() + "");

                TextView tvIdentify = helper.getView(R.id.tv_identity);
                if (item.getGender().equals("1")) {
                    if (!item.getVipGrade().equals("0")) {
                        tvIdentify.setVisibility(View.VISIBLE);
                        tvIdentify.setText("VIP" + item.getVipGrade());
                        tvIdentify.setSelected(false);
                    } else {
                        tvIdentify.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (item.getIsAuth().equals("2")) {
                        tvIdentify.setVisibility(View.VISIBLE);
                        tvIdentify.setText("真实");
                        tvIdentify.setSelected(true);
                    } else {
                        tvIdentify.setVisibility(View.INVISIBLE);
                    }
                }
                Drawable drawable = getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female);
                tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // Age and occupation each get a leading dot only when present, so a user in city X
                // aged 25 with no occupation reads "X·25岁".
                String age = item.getAge();
                age = TextUtils.isEmpty(age) ? "" : "·" + age + "岁";
                String occ = item.getOccupation();
                occ = TextUtils.isEmpty(occ) ? "" : "·" + occ;
                helper.setText(R.id.tv_location, item.getWhereCity() + age + occ);
                helper.setText(R.id.tv_online, item.getDistance() + "·" + item.getOnLineTime());
                // Only "1" counts as liked; any other value shows the unlike icon.
                helper.setImageResource(R.id.iv_like, item.getIslike().equals("1") ? R.drawable.ic_like_press : R.drawable.ic_unlike);
                ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());
                // Registering the like icon as a child view sends its taps to the child click
                // listener below instead of opening the profile.
                helper.addOnClickListener(R.id.iv_like);
            }
        };
        adapter = userInfoListView.getAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is the field; the lambda's first parameter shadows that name.
            String userId = this.adapter.getItem(position).getId();
            startActivity(OtherUserActivity.class, userId + "");
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            IsomerismListBean item = this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_like:
                    changeLike(item);
                    break;
            }
        });
        // Index 1 places the list after the container's first child, so the layout must already
        // hold at least one child there.
        llContainer.addView(userInfoListView, 1);
    }

    private void changeLike(IsomerismListBean item) {
        // Sends "2" to undo an existing follow and "1" to add one. The row flips only after the
        // server succeeds, and then the whole list is redrawn rather than that row.
        String isCancelInt = item.getIslike().equals("1") ? "2" : "1";
        ApiUtil.addOrDelFollow(UserInfoSetting.getUserId(context), item.getId(), isCancelInt).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                item.setIslike(item.getIslike().equals("1") ? "2" : "1");
                ToastUtils.show(item.getIslike().equals("1") ? "关注成功" : "取消成功");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Other messages are ignored; the filter screen posts this one after saving its 榜单
        // settings.
        if (event.message.equals("CHANGE_CHARM")) {
            userInfoListView.autoRefresh();
        }
    }

    public void autoRefresh() {
        userInfoListView.autoRefresh();
    }

    @Override
    public void requestData() {
        // Without saved charm settings the gender falls back to the opposite of the user's own,
        // and ages and tag go out as null. With them, the saved gender, ages and tag are all used.
        VideoSetBean charmSet = UserInfoSetting.getCharmSet(context);
        String gender = UserInfoSetting.getOppositeSex(context);
        String minAge = null;
        String maxAge = null;
        String tag = null;
        if (charmSet != null) {
            maxAge = charmSet.getBigAge();
            minAge = charmSet.getSmallAge();
            gender = charmSet.getGender();
            tag = charmSet.getTag();
        }
        String city = (String) SPUtils.get(context, "city", "");
        // The city value 全国 is sent as empty, and a city never stored is empty already.
        if (city.equals("全国")) city = "";
        // Location comes from the stored longitude and latitude, empty when never saved, and the
        // page number comes from the list view. The list view receives the rows and server total
        // on success and is told the load is over from onComplete.
        ApiUtil.nearbyUser(UserInfoSetting.getUserId(context), gender,
                (String) SPUtils.get(context, "longitude", ""),
                (String) SPUtils.get(context, "latitude", ""), maxAge, minAge
                , city, tag, userInfoListView.requestPage).
                enqueue(new CommonCallBack<BaseBean<List<IsomerismListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<IsomerismListBean>> data) {
                        userInfoListView.setData(data.data, data.getTotal());
                    }

                    @Override
                    public void onComplete() {
                        userInfoListView.loadDone();
                    }
                });
        // The ranking follows the gender being searched: "1" asks for the consume ranking,
        // anything else for the income ranking, both with the same two further arguments.
        if (gender.equals("1")) {
            ApiUtil.selUserConsume(UserInfoSetting.getUserId(context), "2", 1).enqueue(new CommonCallBack<BaseBean<List<CharmListBean>>>() {
                @Override
                public void onSuccessful(BaseBean<List<CharmListBean>> listBaseBean) {
                    data = listBaseBean.data;
                    // Avatars are filled only when more than two entries come back. A shorter
                    // reply still replaces data but leaves the avatars as they were.
                    if (data.size() > 2) {
                        ImageUtils.loadCircleImage(context, ivOne, data.get(0).getHeadimage());
                        ImageUtils.loadCircleImage(context, ivTwo, data.get(1).getHeadimage());
                        ImageUtils.loadCircleImage(context, ivThree, data.get(2).getHeadimage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            ApiUtil.selUserIncome(UserInfoSetting.getUserId(context), "2", 1).enqueue(new CommonCallBack<BaseBean<List<CharmListBean>>>() {
                @Override
                public void onSuccessful(BaseBean<List<CharmListBean>> listBaseBean) {
                    data = listBaseBean.data;
                    if (data.size() > 2) {
                        ImageUtils.loadCircleImage(context, ivOne, data.get(0).getHeadimage());
                        ImageUtils.loadCircleImage(context, ivTwo, data.get(1).getHeadimage());
                        ImageUtils.loadCircleImage(context, ivThree, data.get(2).getHeadimage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_found_similar;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onGone() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Avatar taps index into data from the most recent ranking response; until one with at least
     * three entries has arrived, as the avatars need, they open nothing.
     */
    @OnClick({R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.tv_more})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_more && (data == null || data.size() < 3)) return;
        switch (view.getId()) {
            case R.id.iv_one:
                startActivity(OtherUserActivity.class, data.get(0).getId());
                break;
            case R.id.iv_two:
                startActivity(OtherUserActivity.class, data.get(1).getId());
                break;
            case R.id.iv_three:
                startActivity(OtherUserActivity.class, data.get(2).getId());
                break;
            // tv_more opens the full ranking even when no ranking data has loaded.
            case R.id.tv_more:
                startActivity(CharmListActivity.class);
                break;
        }
    }
}
