/*
 * Shows two paged activity lists in one page: a date list and a party list, stacked in one
 * container with only the active one visible. The page also lets the user filter, pick a city, or
 * open the screens that create either kind of entry. Both list views receive this page as their
 * RequestDataListener. requestData builds one search from saved filter settings, the saved city
 * and the shared tabType, and hands the reply to the list that asked. Tab changes, page visibility
 * and bus events decide which list reloads. initList must run before initListener, because the
 * listeners read both adapters and list views.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dingmouren.annularmenu.AnnularMenu;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.bean.ActBaseSearchVo;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.EngagementListV2View;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.PlazaPartyListView;
import com.galvodex.socialonthemoon.ui.home.FilterVideoActivity;
import com.galvodex.socialonthemoon.ui.plazaV2.popupwindow.SignUpPopup;
import com.galvodex.socialonthemoon.utils.PickCityUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EngagementListV2Page extends BaseView implements RequestDataListener {

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.siv_add_plaza)
    AnnularMenu menuAddPlaza;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.tv_filter)
    TextView tvFilter;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Both lists stay in flContainer for the page's whole life, and switching tabs changes only
     * their visibility.
     */
    private EngagementListV2View engagementListV2View;
    private PlazaPartyListView plazaPartyListView;

    private SignUpPopup signUpPopup;

    public EngagementListV2Page(@NonNull Context context) {
        super(context);
        // Order matters: initListener reads adapterV2, adapterPlazaParty and both list views,
        // which only initList creates.
        initList();
        initListener();
        // The saved city is shown only when one is set; otherwise the label keeps its layout text.
        String city = (String) SPUtils.get(context, "city", "");
        if (!city.isEmpty()){
            tvLocation.setText(city);
        }

    }



    /**
     * Which list is active: 1 is the date list and 2 is the party list. Requests and refreshes
     * read this shared value; a response goes to the list whose request it answers.
     */
    Integer tabType = 1;
    private void initListener() {


        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // The branch is chosen by the selected tab's visible title. A title matching
                // neither case falls to default and leaves tabType and the visible list as they
                // were.
                switch (selectedTab.getText().toString()){
                    case "私密约会":
                        tabType = 1;
                        if (plazaPartyListView != null) {
                            // Ends any refresh or load-more indicator still open on the list being
                            // hidden.
                            plazaPartyListView.getRefreshLayout().closeHeaderOrFooter();
                            plazaPartyListView.setVisibility(INVISIBLE);
                        }
                        engagementListV2View.setVisibility(VISIBLE);
                        // A list loads on first show only; one that already holds items keeps them
                        // and does not refresh.
                        if (engagementListV2View.getData() == null || engagementListV2View.getData().size() == 0 ){
                            engagementListV2View.getRefreshLayout().autoRefresh();
                        }
                        break;
                    case "派对狂欢":
                        tabType = 2;
                        if (engagementListV2View != null) {
                            engagementListV2View.getRefreshLayout().closeHeaderOrFooter();
                            engagementListV2View.setVisibility(INVISIBLE);
                        }
                        plazaPartyListView.setVisibility(VISIBLE);
                        if (plazaPartyListView.getData() == null || plazaPartyListView.getData().size() == 0 ){
                            plazaPartyListView.getRefreshLayout().autoRefresh();
                        }
                        break;
                    default:
                        break;
                }

                // Any tab selection also closes the add menu if it is open.
                if (menuAddPlaza != null && menuAddPlaza.isOpen())
                    menuAddPlaza.toggle();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab unselectedTab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        adapterV2.setOnItemChildClickListener((adapter, view, position) -> {
            ActDateInfo item = adapterV2.getItem(position);
            // Only taps on the user block react. Official entries (isOfficial 1) open nothing; for
            // any other entry, that user's profile opens with the id passed as text.
            if (view.getId() == R.id.plz_user_info) {
                if (item.getIsOfficial() != 1) {
                    String userId = item.getUserId();
                    startActivity(OtherUserActivity.class, userId + "");
                }
            }
        });

        adapterPlazaParty.setOnItemChildClickListener((adapter, view, position) -> {
            ActDateInfo item = adapterPlazaParty.getItem(position);
            if (view.getId() == R.id.plz_user_info) {
                if (item.getIsOfficial() != 1) {
                    String userId = item.getUserId();
                    startActivity(OtherUserActivity.class, userId + "");
                }
            }
        });

        // Menu position 1 opens the date form AddPlaza; every other position opens AddPlazaParty.
        menuAddPlaza.setOnMenuItemClickListener(new AnnularMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (pos == 1){
                    startActivity(AddPlaza.class);
                }else {
                    startActivity(AddPlazaParty.class);
                }
            }
        });
    }

    private void toGroupChat(ActDateInfo item) {
        // The group chat id is the activity id. When the item has no group chat name, the title is
        // built from the nickname, the theme and fixed text.
        RongIM.getInstance().startGroupChat(context, item.getId() + "", TextUtils.isEmpty(item.getGroupChatName()) ? item.getNickName() + "的" + item.getActTheme() + "邀请" : item.getGroupChatName());
    }

    private void sendGroupMessage(ActDateInfo item) {
        TextMessage textMessage = new TextMessage("我报名了聚会活动");
        Message message = Message.obtain(item.getId(), Conversation.ConversationType.GROUP, textMessage);
        // The callback takes no action on attach, success or error.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    protected void onInvisible() {
        // Closes the add menu when the page is hidden, so it is closed again when the page
        // returns.
        if (menuAddPlaza != null && menuAddPlaza.isOpen())
            menuAddPlaza.toggle();
    }

    @Override
    protected void onVisible() {
        // Only the date tab's list: requestData asks for the active tab's type.
        List<ActDateInfo> data = adapterV2.getData();
        // With data 0 items long and tab 1 active, the date list refreshes. With tab 2 active
        // nothing happens, even if the party list is empty.
        if (tabType == 1 && (data == null || data.size() == 0)){
            engagementListV2View.getRefreshLayout().autoRefresh();
        }
    }

    private BaseQuickAdapter<ActDateInfo, BaseViewHolder> adapterPlazaParty;
    private BaseQuickAdapter<ActDateInfo, BaseViewHolder> adapterV2;

    /**
     * The party list is added first and hidden, so the date list added after it is the one shown
     * at start, matching tabType 1.
     */
    private void initList() {
        plazaPartyListView = new PlazaPartyListView(context,this);
        adapterPlazaParty = plazaPartyListView.getAdapter();

        flContainer.addView(plazaPartyListView);
        plazaPartyListView.setVisibility(INVISIBLE);

        engagementListV2View = new EngagementListV2View(context,this);
        adapterV2 = engagementListV2View.getAdapter();
        flContainer.addView(engagementListV2View);

        if (signUpPopup == null) {
            signUpPopup = new SignUpPopup(context);
        }
    }

    @Override
    public void requestData() {
        // Filters come from the saved plaza settings. With none saved, sex, both ages and theme
        // are sent as null.
        VideoSetBean videoSet = UserInfoSetting.getPlazaSet(context);
        String bigAge = null;
        String smallAge = null;
        String gender = null;
        String theme = null;
        if (videoSet != null) {
            bigAge = videoSet.getBigAge();
            smallAge = videoSet.getSmallAge();
            gender = videoSet.getGender();
            theme = videoSet.getTagStr();
        }

        String city = (String) SPUtils.get(context, "city", "");
        // This one saved value is sent as an empty city instead of its own text.
        if (city.equals("全国")) {
            city = "";
        }

        ActBaseSearchVo vo = new ActBaseSearchVo();
        vo.setType(tabType);
        vo.setSex(gender);
        vo.setAgeMin(smallAge);
        vo.setAgeMax(bigAge);
        vo.setUserId(UserInfoSetting.getUserId(context));
        vo.setCity(city);
        vo.setActTheme(theme);
        // Each list keeps its own page number, so loading more in one list does not move the
        // other's paging.
        if (tabType == 1){
            vo.setPage(engagementListV2View.requestPage);
        }else {
            vo.setPage(plazaPartyListView.requestPage);
        }

        // The answer goes to the list of the tab that asked, even if the tab has changed since.
        final Integer type = tabType;
        // Only an exception thrown while building or queuing the call is caught here. Anything
        // after enqueue arrives later through the callback.
        try {

            ApiUtil.getEngagementV2List(vo).enqueue(new CommonCallBack<BaseBean<List<ActDateInfo>>>() {
                @Override
                public void onSuccessful(BaseBean<List<ActDateInfo>> data) {
                    if (type == 1){
                        // The list receives the reply's items and total together, so it can track
                        // paging against the total.
                        engagementListV2View.setData(data.data,data.getTotal());
                    }else {
                        plazaPartyListView.setData(data.data,data.getTotal());
                    }

                }

                @Override
                public void onComplete() {
                    // Ends the loading state of the list that asked.
                    if (type == 1){
                        engagementListV2View.loadDone();
                    }else {
                        plazaPartyListView.loadDone();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取列表错误", "获取列表错误");
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Both refresh events reload only the active list. A location change also rewrites the
        // label, but reloads only while the page is visible.
        if (event.message.equals("REFRESH_PLAZA_LIST")) {
            autoOneRefresh();
        }
        if (event.message.equals("CHANGE_PLAZA")) {
            autoOneRefresh();
        }
        if (event.message.equals("CHANGE_LOCATION")) {
            String city = (String) SPUtils.get(context, "city", "");
            tvLocation.setText(city);
            if (isVisible()){
                autoOneRefresh();
            }
        }
    }

    private void autoOneRefresh() {
        // Reloads the active list and clears the other with setData(null, 0), so the inactive list
        // does not keep results from before the change.
        if (tabType == 1){
            engagementListV2View.autoRefresh();
            if (plazaPartyListView != null){
                plazaPartyListView.setData(null,0);
            }
        }else {
            plazaPartyListView.autoRefresh();
            if (engagementListV2View != null){
                engagementListV2View.setData(null,0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_engagement_list_v2;
    }

    @OnClick({R.id.tv_filter, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The filter screen is opened with a different label for each tab, so date and
                // party filters are chosen separately.
                if (tabType == 1){
                    startActivity(FilterVideoActivity.class,"约会");
                }else {
                    startActivity(FilterVideoActivity.class,"party");
                }

                break;
            case R.id.tv_location:
                // Casts the context to FragmentActivity, so this page must be hosted in one or the
                // cast throws.
                PickCityUtils.pickCity((FragmentActivity) context );
                break;
        }
    }

    @Override
    protected void onGone() {

    }
}
