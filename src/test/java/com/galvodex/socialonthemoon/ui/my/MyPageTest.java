/*
 * Robolectric tests drive the My tab of a logged-in MainActivity against the test server, checking
 * what the page shows and what each of its rows opens or changes. setUp writes a full profile and
 * a visit into the store before login, so the page's first load already sees them. Each test
 * clicks a row, takes the started activity with next, and checks the result either in the views or
 * in the store. Every read or write of the store is made inside synchronized (store()). The static
 * helpers text, list and row are also imported by MyPhotoTest.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.VideoPlayDateListActivity;
import com.galvodex.socialonthemoon.ui.login.LoginActivity;
import com.galvodex.socialonthemoon.ui.message.MyFriendActivity;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.HomeApi;
import backend.User;

import static android.os.Looper.getMainLooper;
import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.type;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab: my page, personal data, likes, follows, privacy, about us, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * The logged-in account, whose profile fields are filled in before login.
     */
    private User me;
    /**
     * A second account that visited me, and the target of the follow and like links in later
     * tests.
     */
    private User other;
    private MainActivity main;
    /**
     * The My tab's content view, taken as child 4 of fl_content once rb_my is clicked.
     */
    private View page;

    @Before
    public void setUp() {
        server();
        // Clearing the saved login keeps one test's session from carrying into the next.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        me = account(phone, "secret1", "小红月下", "2");
        other = account(newPhone(), "secret1", "小明", "1");
        // The fields are set under the store lock and before login, so the page's first load reads
        // them; for example, whereCity, age and vocationName later show as "上海·25·模特" in
        // tv_location.
        synchronized (store()) {
            me.whereCity = "上海";
            me.trystCity = "上海";
            me.age = "25";
            me.wechat = "xh25";
            me.stature = "B";
            me.vocationName = "模特";
            me.money = 300;
            me.styleLableIds = "101";
            me.interestLableIds = "201";
            // This visit link from other to me is what tv_look_me_count counts, so that counter
            // reaches "1".
            store().link("visit", other.id, me.id, true);
        }
        main = login(phone, "secret1");
        main.findViewById(R.id.rb_my).performClick();
        // Index 4 relies on the tab pages being stacked in fl_content in this order.
        page = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(4);
        // Once the nickname shows, the profile answer has arrived, so tests can read the other
        // profile fields without waiting.
        waitUntil(() -> text(page, R.id.tv_nickname).equals("小红月下"));
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if no view under
     * root has that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first list under root. */
    static RecyclerView list(View root) {
        // Depth-first, pre-order search: root itself counts, then each child in order, so the
        // first RecyclerView in layout order wins; the result is null when there is none.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) root).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** A laid-out row of the first list under root. */
    static RecyclerView.ViewHolder row(View root, int position) {
        RecyclerView rv = list(root);
        // Each poll idles the main looper by 20 ms so the list can lay out and bind;
        // findViewHolderForAdapterPosition stays null until the row is bound. root must contain a
        // RecyclerView, or rv is null and the poll throws.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void myPageShowsProfileBalanceAndCounters() {
        assertEquals("上海·25·模特", text(page, R.id.tv_location));
        // tv_wallet shows the money value 300 set in setUp, and tv_tag reads "未认证" because this
        // account is not certified.
        assertEquals("300", text(page, R.id.tv_wallet));
        assertEquals("未认证", text(page, R.id.tv_tag));
        // The header shows the nickname on one line, its tag and the city
        assertEquals(1, ((TextView) page.findViewById(R.id.tv_nickname)).getLineCount());
        assertTrue(page.findViewById(R.id.tv_tag).getWidth() > 0);
        assertTrue(page.findViewById(R.id.tv_location).getWidth() > 0);
        // the first counters' answer is in, so it can't overwrite the reload's
        waitUntil(() -> text(page, R.id.tv_look_me_count).equals("1"));
        synchronized (store()) {
            // The follow is added after the first load, so tv_my_care_count reaches "1" only if
            // the page loads again.
            store().link("follow", me.id, other.id, true);
        }
        // The page reloads whenever it becomes visible again.
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> text(page, R.id.tv_my_care_count).equals("1"));
        // Because the account is uncertified, the certificate row shows a toast and opens nothing.
        click(page.findViewById(R.id.tv_certificate_video));
        waitForToast("您还未认证哦");
        // Before its profile has loaded, a page's rows that read the profile open nothing (the
        // page is in no window, so its handler is called as ButterKnife would).
        MyPage fresh = new MyPage(main);
        // The queue of started activities is emptied first, so the assertNull below sees only
        // starts caused by the fresh page's handler calls.
        shadowOf(main).clearNextStartedActivities();
        fresh.onViewClicked(fresh.findViewById(R.id.tv_certificate_video));
        fresh.onViewClicked(fresh.findViewById(R.id.rl_user_info));
        fresh.onViewClicked(fresh.findViewById(R.id.rl_my_evaluation));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editPersonalData() {
        // The location is saved as strings; the save parses them, so the store ends with latitude
        // 31.23 and longitude 121.47 as doubles.
        SPUtils.put(main, "longitude", "121.47");
        SPUtils.put(main, "latitude", "31.23");
        click(page.findViewById(R.id.rl_user_info));
        PersonalDataActivity activity = next(main, PersonalDataActivity.class);
        // et_age starts from the stored age "25".
        assertEquals("25", text(activity.getWindow().getDecorView(), R.id.et_age));
        // The tags the profile holds come preselected.
        waitUntil(() -> ((TagFlowLayout) activity.findViewById(R.id.tfl_style)).getSelectedList().size() == 1
                && ((TagFlowLayout) activity.findViewById(R.id.tfl_like)).getSelectedList().size() == 1);
        // Only the nickname and age are retyped. styleLableIds stays "101" because the preselected
        // tag is sent back as it is.
        type(activity, R.id.et_nickname, "小红花");
        type(activity, R.id.et_age, "26");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("修改成功");
        // A successful save finishes the screen.
        assertTrue(activity.isFinishing());
        synchronized (store()) {
            assertEquals("小红花", me.nickname);
            assertEquals("26", me.age);
            assertEquals("101", me.styleLableIds);
            assertEquals(31.23, me.latitude, 1e-9);
            assertEquals(121.47, me.longitude, 1e-9);
        }
    }

    @Test
    public void personalDataChecks() {
        click(page.findViewById(R.id.rl_user_info));
        PersonalDataActivity activity = next(main, PersonalDataActivity.class);
        waitUntil(() -> ((TagFlowLayout) activity.findViewById(R.id.tfl_like)).getSelectedList().size() == 1);
        // "红" is one character, so the nickname check fails. It runs before the bust check, which
        // is reached only once the nickname is valid.
        type(activity, R.id.et_nickname, "红");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("昵称必须大于两个字");
        type(activity, R.id.et_nickname, "小红花");
        type(activity, R.id.et_bust, "");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("请填写胸围");
        // A failed check keeps the screen open and sends nothing, so the stored nickname is still
        // "小红月下" at the end.
        assertFalse(activity.isFinishing());
        // A city pick cancelled from the city row leaves the city alone when the range row picks.
        click(activity.findViewById(R.id.ll_city));
        ShadowDialog.getLatestDialog().cancel();
        click(activity.findViewById(R.id.ll_range));
        // row 1: the first hot city
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        // The cancelled city pick leaves tv_city at the profile's city, while tv_range takes the
        // picked "北京".
        assertEquals("上海", text(activity.getWindow().getDecorView(), R.id.tv_city));
        assertEquals("北京", text(activity.getWindow().getDecorView(), R.id.tv_range));
        synchronized (store()) {
            assertEquals("小红月下", me.nickname);
        }
    }

    @Test
    public void myLikedVideos() {
        synchronized (store()) {
            // One video by other, liked by me, so MyLikeActivity lists exactly one row.
            String id = store().nextId();
            store().videos.put(id, new HomeApi.Video(id, other.id, "海边"));
            store().link("like", me.id, id, true);
        }
        click(page.findViewById(R.id.rl_my_like));
        MyLikeActivity activity = next(main, MyLikeActivity.class);
        click(row(activity.getWindow().getDecorView(), 0).itemView);
        // A row click starts VideoPlayDateListActivity and puts the video's data in the "date"
        // extra, which contains the title "海边".
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayDateListActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("date").contains("海边"));
        assertEquals(1, list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void myFollowList() {
        synchronized (store()) {
            // A follow from me to other. Row 0 of the follow list shows other's nickname, and
            // clicking it passes other.id as "intent_type".
            store().link("follow", me.id, other.id, true);
        }
        click(page.findViewById(R.id.ll_my_care));
        MyFriendActivity activity = next(main, MyFriendActivity.class);
        RecyclerView.ViewHolder row = row(activity.getWindow().getDecorView(), 0);
        assertEquals("小明", ((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
        click(row.itemView);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.id, profile.getStringExtra("intent_type"));
    }

    @Test
    public void privacyChoiceReachesServer() {
        click(page.findViewById(R.id.rl_privacy));
        PrivacyActivity activity = next(main, PrivacyActivity.class);
        // rl_close sets conceal on the server and rl_open clears it. Each step is polled under the
        // store lock until the request lands.
        click(activity.findViewById(R.id.rl_close));
        waitUntil(() -> {
            synchronized (store()) {
                return me.conceal;
            }
        });
        click(activity.findViewById(R.id.rl_open));
        waitUntil(() -> {
            synchronized (store()) {
                return !me.conceal;
            }
        });
    }

    @Test
    public void aboutUsShowsAppVersion() {
        click(page.findViewById(R.id.rl_set));
        AboutUsActivity activity = next(main, AboutUsActivity.class);
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_version).equals("月球社交 v1.0"));
    }

    @Test
    public void logOutClearsLoginAndShowsLogin() {
        // Logging out finishes main, clears the saved login and removes my token from the store;
        // next then takes the LoginActivity that main started.
        click(page.findViewById(R.id.tv_log_out));
        waitUntil(main::isFinishing);
        assertFalse(UserInfoSetting.isLogin(main));
        synchronized (store()) {
            assertFalse(store().tokens.containsValue(me.id));
        }
        // The login screen opens and stays, as on a restart.
        LoginActivity login = next(main, LoginActivity.class);
        // The login screen is still running, not finished right after it opens.
        assertFalse(login.isFinishing());
    }
}
