/*
 * Exercises the feed filter screen, the nearby-user list with follow and unfollow, and the gift
 * ranking in Robolectric, plus the server's feed query called straight through ApiUtil. Each test
 * starts the test server, clears saved user info and seeds accounts and videos in the shared store
 * under its lock. It then logs in and drives the UI, using waitUntil to wait for asynchronous
 * loads. The helper user builds an account with an age and style labels, nicknames reads nicknames
 * from a feed adapter, and feed calls selVedioBase synchronously with the gender fixed at 2.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.find;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.tap;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.texts;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filter the feed, nearby users and follow, the ranking; the server's feed filter rules. */
@RunWith(RobolectricTestRunner.class)
public class NearbyAndRankingTest {

    @Before
    public void setUp() {
        server();
        // Clearing stored user info keeps a login or saved filter from an earlier test out of this
        // one.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates an account under a fresh phone number, then sets its age and its style label ids
     * under the store's lock; the label ids are a comma-separated list such as 101,102.
     */
    private static User user(String nickname, String gender, String age, String tags) {
        User u = account(newPhone(), "secret1", nickname, gender);
        synchronized (store()) {
            u.age = age;
            u.styleLableIds = tags;
        }
        return u;
    }

    @SuppressWarnings("unchecked")
    private static List<String> nicknames(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (HomeVideoListBean v : ((BaseQuickAdapter<HomeVideoListBean, ?>) rv.getAdapter()).getData()) {
            out.add(v.getNickname());
        }
        return out;
    }

    @Test
    public void filterIsSavedAndAppliedToTheFeed() {
        String phone = newPhone();
        account(phone, "secret1", "看客", "1");
        video(user("可爱的她", "2", "22", "101"), "a");
        video(user("别的她", "2", "22", ""), "b");
        video(user("可爱的他", "1", "22", "101,102"), "c");
        MainActivity main = login(phone, "secret1");
        VideoPage page = find(main.getWindow().getDecorView(), VideoPage.class);
        // The viewer's gender is 1. With no filter saved, the feed holds the gender-2 uploader
        // without labels but not the gender-1 one, so by default only the other gender is shown.
        waitUntil(() -> nicknames(page.rv).contains("别的她"));
        assertFalse(nicknames(page.rv).contains("可爱的他"));
        // a filter saved earlier: its ages stay when the bar is not dragged
        UserInfoSetting.saveVideoSet(main, new Gson().toJson(new VideoSetBean("2", "30", "20", "", "")));

        click(main.findViewById(R.id.tv_filter));
        FilterVideoActivity filter = next(main, FilterVideoActivity.class);
        ViewGroup tags = filter.findViewById(R.id.tfl_tag);
        // The label chips load asynchronously; clicking before they exist would find no child.
        waitUntil(() -> tags.getChildCount() > 0);
        assertEquals("可爱", ((TextView) tags.getChildAt(0)).getText().toString());
        // rb_all clears the gender, which is why the saved gender is empty.
        tap(filter.findViewById(R.id.rb_all));
        click(tags.getChildAt(0));
        click(filter.findViewById(R.id.tv_confirm));
        assertTrue(filter.isFinishing());
        VideoSetBean saved = UserInfoSetting.getVideoSet(main);
        assertEquals("", saved.getGender());
        // Each picked label id is saved with a trailing comma, so one chip gives 101,.
        assertEquals("101,", saved.getTag());
        assertEquals("20", saved.getSmallAge());
        assertEquals("30", saved.getBigAge());
        // With the gender cleared and label 101 required, the gender-1 uploader with labels
        // 101,102 now matches, while the uploader without labels drops out.
        waitUntil(() -> nicknames(page.rv).contains("可爱的他"));
        assertTrue(nicknames(page.rv).contains("可爱的她"));
        assertFalse(nicknames(page.rv).contains("别的她"));
    }

    @Test
    public void nearbyUsersFollowAndUnfollow() {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = user("邻家", "2", "24", "");
        synchronized (store()) {
            // She is marked located and placed 0.01 degrees of latitude north of the viewer's
            // saved position, about 1.11 km, which the row shows as 1.1km.
            her.located = true;
            her.latitude = 30.01;
            her.longitude = 120.0;
            her.whereCity = "杭州";
        }
        // Written before login, so these preferences are in place when the nearby page loads.
        SPUtils.put(RuntimeEnvironment.getApplication(), "latitude", "30.0");
        SPUtils.put(RuntimeEnvironment.getApplication(), "longitude", "120.0");
        MainActivity main = login(phone, "secret1");
        tap(main.findViewById(R.id.rb_similar));
        FoundSimilarPage page = find(main.getWindow().getDecorView(), FoundSimilarPage.class);
        RecyclerView list = find(page, RecyclerView.class);
        waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("邻家"));
        // City and age are joined with a middle dot and followed by the 岁 suffix.
        assertTrue(texts(row).contains("杭州·24岁"));
        assertTrue(texts(row).toString(), texts(row).stream().anyMatch(t -> t.startsWith("1.1km·")));

        click(row.findViewById(R.id.iv_like));
        waitForToast("关注成功");
        synchronized (store()) {
            assertTrue(store().has("follow", me.id, her.id));
        }
        // The like icon is looked up again in the current first row rather than taken from the row
        // fetched before the follow.
        ImageView like = list.getChildAt(0).findViewById(R.id.iv_like);
        assertEquals(R.drawable.ic_like_press, shadowOf(like.getDrawable()).getCreatedFromResId());
        click(like);
        waitForToast("取消成功");
        synchronized (store()) {
            assertFalse(store().has("follow", me.id, her.id));
        }
    }

    @Test
    public void rankingByPeriodForMenAndWomen() {
        String phone = newPhone();
        account(phone, "secret1", "看客", "1");
        // Each payer's balance is set to exactly the amount it then pays.
        User rich = user("豪哥", "1", "30", ""), fan = user("阿明", "1", "30", "");
        User star = user("明星", "2", "22", "");
        synchronized (store()) {
            rich.money = 900000;
            fan.money = 800000;
            store().pay(rich, star, 900000, "8", 1);
            store().pay(fan, star, 800000, "8", 1);
        }
        MainActivity main = login(phone, "secret1");
        // performClick here does not idle the main looper, so the ranking has not arrived when the
        // avatar is clicked next.
        main.findViewById(R.id.rb_similar).performClick();
        FoundSimilarPage similar = find(main.getWindow().getDecorView(), FoundSimilarPage.class);
        // an avatar tapped before the ranking has arrived opens nothing
        click(similar.findViewById(R.id.iv_one));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(similar.findViewById(R.id.tv_more));
        CharmListActivity ranking = next(main, CharmListActivity.class);
        RecyclerView list = find(ranking.findViewById(R.id.ll_container), RecyclerView.class);
        // The default tab ranks payers, with 900000 above 800000.
        waitUntil(() -> list.getChildCount() > 1 && texts(list.getChildAt(1)).contains("阿明"));
        assertTrue(texts(list.getChildAt(0)).contains("豪哥"));
        assertTrue(texts(list.getChildAt(0)).contains("900000"));

        tap(ranking.findViewById(R.id.rb2));
        waitUntil(() -> texts(list.getChildAt(0)).contains("明星"));
        // rb2 ranks recipients, and the star received 900000 + 800000 = 1700000.
        assertTrue(texts(list.getChildAt(0)).contains("1700000"));

        click(ranking.findViewById(R.id.tv_type));
        Dialog periods = ShadowDialog.getLatestDialog();
        RecyclerView rows = find(periods.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("日榜", texts(rows.getChildAt(0)).get(0));
        click(rows.getChildAt(0));
        assertEquals("日榜", ((TextView) ranking.findViewById(R.id.tv_type)).getText().toString());
        // Both payments were just made, so the day ranking still puts the star first.
        waitUntil(() -> texts(list.getChildAt(0)).contains("明星"));
    }

    /** selVedioBase: gender, age range, city and style labels narrow the feed; the caller and blacklisted users are left out. */
    @Test
    public void feedFilterRules() throws Exception {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        // Three gender-2 uploaders share label 105; the blocked one is in the same city as the
        // young one, so only the blacklist can leave it out.
        User young = user("十九", "2", "19", "105"), old = user("四十", "2", "40", "105"), blocked = user("拉黑", "2", "25", "105");
        synchronized (store()) {
            young.whereCity = "成都";
            old.whereCity = "重庆";
            blocked.whereCity = "成都";
            store().link("black", blocked.id, me.id, true);
        }
        video(young, "y");
        video(old, "o");
        video(blocked, "b");
        video(me, "mine");
        login(phone, "secret1");
        // With no city and no ages, only the blocked user's videos and the viewer's own are
        // missing, and the video stored later comes first.
        assertEquals(List.of("四十", "十九"), feed(null, null, null, "105,"));
        // Ages 18 to 30 keep the 19-year-old and drop the 40-year-old.
        assertEquals(List.of("十九"), feed(null, "18", "30", "105,"));
        assertEquals(List.of("四十"), feed("重庆", null, null, "105,"));
        // No uploader has label 106, so the list is empty.
        assertEquals(List.of(), feed(null, null, null, "106,"));
    }

    /**
     * Runs selVedioBase synchronously through the call's execute, passing bigAge before smallAge
     * in the API's order, with gender 2 and page 1; it reads body().data directly, so it expects a
     * non-null body.
     */
    private static List<String> feed(String city, String smallAge, String bigAge, String tag) throws Exception {
        List<String> out = new ArrayList<>();
        for (HomeVideoListBean v : ApiUtil.selVedioBase(UserInfoSetting.getUserId(RuntimeEnvironment.getApplication()),
                city, bigAge, smallAge, "2", tag, 1).execute().body().data) {
            out.add(v.getNickname());
        }
        return out;
    }
}
