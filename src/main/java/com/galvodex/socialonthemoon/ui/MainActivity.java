/*
 * Hosts the five bottom-tab pages in one FrameLayout and shows one at a time. The checked
 * RadioButton's index among rg_tab's children picks the page from pages, and showPage hides the
 * previous page before showing the new one. Pausing hides the current page, resuming shows it
 * again, and destroying passes on to every page. At start it also connects to the RongIM chat
 * service, and as an EventBus subscriber it opens popups, refreshes the message page or returns to
 * login when other code posts a MessageEvent.
 */
package com.galvodex.socialonthemoon.ui;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseActivity;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.ui.common.popupwindown.UserPermissionPopup;
import com.galvodex.socialonthemoon.ui.home.HomePage;
import com.galvodex.socialonthemoon.ui.login.LoginActivity;
import com.galvodex.socialonthemoon.ui.message.MessagePage;
import com.galvodex.socialonthemoon.ui.my.MyPage;
import com.galvodex.socialonthemoon.ui.plaza.EngagementListPage;
import com.galvodex.socialonthemoon.ui.plazaV2.EngagementListV2Page;
import com.galvodex.socialonthemoon.utils.ActivityLifecycleManager;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 主页：底部一个按钮一页，页面的显示隐藏跟随切换和 Activity 的生命周期
 */
public class MainActivity extends BaseActivity {
    /**
     * The indexes here must match the button order in rg_tab, because showPage uses a button's
     * child index directly.
     */
    private final List<BaseView> pages = new ArrayList<>();
    private BaseView current;
    private RadioGroup rgTab;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        connectIM();
        FrameLayout flContent = findViewById(R.id.fl_content);
        // The order follows the buttons of rg_tab.
        pages.add(new HomePage(this));
        pages.add(new EngagementListV2Page(this));
        pages.add(new EngagementListPage(this));
        pages.add(new MessagePage(this));
        pages.add(new MyPage(this));
        for (BaseView page : pages) {
            flContent.addView(page);
        }
        rgTab = findViewById(R.id.rg_tab);
        // Example: checking the fourth child of rg_tab gives index 3, which is MessagePage; any
        // extra child view placed before a button shifts every index after it.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> showPage(group.indexOfChild(group.findViewById(checkedId))));
        // The check comes after the listener is set, so the first page is shown through showPage
        // and current is set from the start.
        rgTab.check(R.id.rb_home);
        EventBus.getDefault().register(this);
    }

    private void connectIM() {
        // The avatar is left null here; ChatCallBack in the profile screen sets the current user
        // again, this time with an avatar, before opening a chat.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserInfoSetting.getUserId(context), UserInfoSetting.getNickname(context), null));
        RongIM.connect(UserInfoSetting.getRytoken(context), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
    }

    private void showPage(int index) {
        if (current != null) {
            current.invisible();
        }
        current = pages.get(index);
        current.visible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause hid the page, so resume shows it again; the isVisible check avoids a second
        // visible call.
        if (current != null && !current.isVisible()) {
            current.visible();
        }
    }

    @Override
    protected void onPause() {
        if (current != null) {
            current.invisible();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (BaseView page : pages) {
            page.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case Constants.SHOW_USER_PERMISSION_POPUP:
                new UserPermissionPopup(this).showPopupWindow();
                break;
            case Constants.SHOW_NO_MONEY_POPUP:
                // over the screen that was refused, which may be one opened from here
                new UserPermissionPopup(ActivityLifecycleManager.getInstance().getCurrentActivity()).setShowNoMoney().showPopupWindow();
                break;
            case Constants.UNREAD_MESSAGE_CHANGE:
                // Index 3 is MessagePage, by the order set in init.
                pages.get(3).requestData();
                break;
            case Constants.GO_LOGIN_ACTIVITY:
                // Stored user data and the chat connection are dropped before login opens, for
                // example after a 401 reply handled by CommonCallBack.
                UserInfoSetting.clearUserInfo(context);
                RongIM.getInstance().disconnect();
                Intent intent = new Intent(this, LoginActivity.class);
                // These flags clear the task, so the login screen becomes the only screen and back
                // cannot return to the main screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
