/*
 * Shows a paged, filtered list of engagement posts and handles taps inside each row. The
 * constructor builds an EngagementListView, takes its adapter and adds the list to the container.
 * The list view calls back into requestData, which reads the city and saved filter settings,
 * fetches the page given by requestPage, passes results to setData and calls loadDone. Event bus
 * messages, the location picker and the release button drive reloads and navigation.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.entity.plaza.EngagementListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.EngagementListView;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.home.FilterVideoActivity;
import com.galvodex.socialonthemoon.ui.my.SignUpListActivity;
import com.galvodex.socialonthemoon.ui.plaza.popupwindow.EngagementSignUpPopup;
import com.galvodex.socialonthemoon.ui.plazaV2.AddPlaza;
import com.galvodex.socialonthemoon.utils.PickCityUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EngagementListPage extends BaseView implements RequestDataListener {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Owns the refresh layout and paging state; requestData reads its requestPage at call time.
     */
    private EngagementListView engagementListView;
    private BaseQuickAdapter<EngagementListBean, BaseViewHolder> adapter;
    /**
     * Created on the first sign-up tap and reused afterwards, with the tapped item's data set
     * before each show.
     */
    private EngagementSignUpPopup engagementSignUpPopup;

    public EngagementListPage(@NonNull Context context) {
        super(context);
        // The base constructor must already have bound flContainer and tvLocation, since these are
        // used right away. initList must run before initListener, because the listener is attached
        // to the adapter that initList takes from the list view.
        initList();
        initListener();
        // The stored city replaces the label only when it is non-empty; otherwise the layout's own
        // text stays.
        String city = (String) SPUtils.get(context, "city", "");
        if (!city.isEmpty()) {
            tvLocation.setText(city);
        }
    }

    private void initListener() {
        // The lambda's adapter parameter shadows the field, so the item is fetched through
        // this.adapter using the row position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            EngagementListBean item = this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_head:
                    // Avatar taps open the poster's profile, except for items whose activityType
                    // is "1", where nothing happens.
                    if (!item.getActivityType().equals("1")) {
                        String userId = item.getUserId();
                        startActivity(OtherUserActivity.class, "" + userId);
                    }
                    break;
                case R.id.tv_see:
                    // Only the poster may open the sign-up list; anyone else gets a toast.
                    if (item.getUserId().equals(UserInfoSetting.getUserId(context))) {
                        startActivity(SignUpListActivity.class, item.getId());
                    } else {
                        ToastUtils.show("只有发布者才能查看报名");
                    }

                    break;
                case R.id.tv_message:
                    // The item id becomes CommentActivity's commentId.
                    startActivity(CommentActivity.class, item.getId());
                    break;
                case R.id.tv_sign_up:
                    if (engagementSignUpPopup == null) {
                        engagementSignUpPopup = new EngagementSignUpPopup(context);
                    }
                    engagementSignUpPopup.setItemData(item);
                    engagementSignUpPopup.showPopupWindow();
                    break;
            }
        });
    }

    @Override
    protected void onVisible() {
        List<EngagementListBean> data = adapter.getData();
        // Loads automatically only when the list is empty, so returning to the page keeps the
        // items already shown instead of fetching again.
        if (data == null || data.size() == 0) {
            engagementListView.getRefreshLayout().autoRefresh();
        }
    }

    @Override
    protected void onGone() {

    }

    @Override
    protected void onInvisible() {

    }

    private void initList() {
        engagementListView = new EngagementListView(context, this);
        adapter = engagementListView.getAdapter();
        flContainer.addView(engagementListView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_engagement_list;
    }

    @Override
    public void requestData() {

        // When saved plaza settings exist, they supply the age range, gender and tag. Without
        // them, the ages and tag stay null and sex defaults to the user's opposite sex.
        VideoSetBean videoSetBean = UserInfoSetting.getPlazaSet(context);


        String city = (String) SPUtils.get(context, "city", "");
        String bigAge = null;
        String smallAge = null;
        String sex = UserInfoSetting.getOppositeSex(context);
        String holiday = null;
        if(videoSetBean!=null){
            bigAge = videoSetBean.getBigAge();
            smallAge = videoSetBean.getSmallAge();
            sex = videoSetBean.getGender();
            holiday = videoSetBean.getTag();
        }

        // The page number is read from the list view for each call rather than tracked here.
        ApiUtil.getEngagementList(UserInfoSetting.getUserId(context), city, bigAge, smallAge, sex, holiday, engagementListView.requestPage).enqueue(new CommonCallBack<BaseBean<List<EngagementListBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<EngagementListBean>> bean) {
                engagementListView.setData(bean.data,bean.getTotal());
            }

            @Override
            public void onComplete() {
                engagementListView.loadDone();
            }
        });
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // These messages cause the same reload; CommentActivity posts refresh_engagement_list_page.
        if (event.message.equals("REFRESH_PLAZA_LIST") || event.message.equals("refresh_engagement_list_page")) {
            engagementListView.autoRefresh();
        }
        // CHANGE_PLAZA causes the same reload as the two refresh messages.
        if (event.message.equals("CHANGE_PLAZA")) {
            engagementListView.autoRefresh();
        }
        if (event.message.equals("CHANGE_LOCATION")) {
            // The location label updates on every change, but the list reloads only while the page
            // is visible.
            tvLocation.setText((String) SPUtils.get(context, "city", ""));
            if(isVisible()){
                engagementListView.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_release})
    public void onViewClicked() {
        ApiUtil.getUserAuth(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // A server value of "0" opens AddPlaza; any other value posts an event asking for
                // the permission popup.
                if (bean.data.equals("0")) {
                    startActivity(AddPlaza.class);
                } else {
                    EventBus.getDefault().post(new MessageEvent("SHOW_USER_PERMISSION_POPUP"));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @OnClick({R.id.tv_location, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // The cast requires this page to be hosted by a FragmentActivity.
                PickCityUtils.pickCity((FragmentActivity) context);
                break;
            case R.id.tv_filter:
                // Passes a fixed label as intent data so FilterVideoActivity knows which list it
                // is filtering.
                startActivity(FilterVideoActivity.class,"约会");
                break;
        }
    }
}
