/*
 * Drives the app under Robolectric against the server replacement: accounts and content are made
 * through TestSupport and the helpers at the end, a man logs in through the login screen, and her
 * profile is reached by tapping the avatar on her video in the Home feed. UI tests then check
 * texts, dialogs and started screens, and read outcomes from the store while holding its lock. The
 * last two tests skip the screens and call endpoints directly with call and send, which post form
 * or multipart bodies to the api.host address and parse the JSON answer.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.message.BlackHouseActivity;
import com.galvodex.socialonthemoon.ui.my.CrescentCoinRechargeActivity;
import com.galvodex.socialonthemoon.ui.my.LookMeActivity;
import com.galvodex.socialonthemoon.ui.my.ReceiveGiftActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.previewlibrary.GPreviewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import backend.Store;
import backend.User;

import static android.os.Looper.getMainLooper;
import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitForToast;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile, opened from the avatar of her video in the Home feed, and
 * what it leads to (paid album, burn-after-reading photo, WeChat id, evaluations, report and blacklist,
 * gifts, visitors); then the server's rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {
    /**
     * Shared by every account made here; seven letters and digits, so it passes the app's 5 to 25
     * character password rule.
     */
    private static final String PASS = "secret1";

    @Before
    public void setUp() {
        // Comes first so api.host is set and the bus and network are reset before any screen
        // starts; the stored login is then cleared because login drives the login screen and
        // expects no earlier session.
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileFromFeedShowsInfoPhotosVideosAndFollows() {
        User her = woman("小雪");
        // Store fields are changed under the store's lock, as the account helpers do.
        synchronized (store()) {
            her.signature = "喜欢旅行";
        }
        photo(her, "2");
        photo(her, "2");
        User me = man();
        OtherUserActivity other = openFromFeed(login(me.phone, PASS), her);
        assertEquals("喜欢旅行", text(other, R.id.tv_introduction));
        // Two plain photos were saved above, so the count reads "2".
        assertEquals("2", text(other, R.id.tv_photo_num));
        // The tapped photo opens full screen with its index.
        click(cell(list(tab(other, 0)), 1));
        GPreviewActivity preview = next(other, GPreviewActivity.class);
        ViewGroup shown = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is the second of two photos, and the preview counts from one, hence "2/2".
        assertEquals("2/2", ((TextView) shown.getChildAt(1)).getText().toString());
        check(other.findViewById(R.id.rb2));
        // The tab lists fill from network answers, so the test waits for their counts rather than
        // reading them at once.
        waitUntil(() -> list(tab(other, 1)).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, tab(other, 1).getVisibility());
        check(other.findViewById(R.id.rb3));
        waitUntil(() -> list(tab(other, 2)).getAdapter().getItemCount() == 1);
        click(other.findViewById(R.id.iv_like));
        waitForToast("关注成功");
        synchronized (store()) {
            // Opening the profile recorded a visit and the like button a follow, both keyed viewer
            // first, then the viewed user.
            assertTrue(store().has("visit", me.id, her.id));
            assertTrue(store().has("follow", me.id, her.id));
        }
    }

    @Test
    public void albumRefusedWithNoMoneyPopupThenUnlockedAfterCredit() throws InterruptedException {
        User her = woman("小雨");
        synchronized (store()) {
            her.photoPrice = "50";
        }
        photo(her, "2");
        User me = man();
        OtherUserActivity other = openFromFeed(login(me.phone, PASS), her);
        // With a price set, the locked album shows the pay bar with the price in its label.
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_Pay).getVisibility());
        assertEquals("解锁她的相册(50月牙币)", text(other, R.id.tv_photo_price));
        // The price label opens a pay dialog; paying with the starting balance, below the price,
        // is refused.
        click(other.findViewById(R.id.tv_photo_price));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.ll_pay_submit));
        waitForToast("余额不足");
        // The no-money popup replaces the pay dialog, so the test waits until the latest dialog is
        // a different one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != pay);
        assertEquals("您的余额不足", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        assertEquals("去充值", text(ShadowDialog.getLatestDialog(), R.id.tv_confirm));
        // the popup is over the profile, which opens the recharge screen
        assertSame(other, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        next(other, CrescentCoinRechargeActivity.class);
        synchronized (store()) {
            // The refused attempt bought nothing; 80 is then credited directly so the next payment
            // of 50 succeeds.
            assertFalse(store().has("photo", me.id, her.id));
            me.money = 80;
        }
        // a second tap before the answer sends nothing more
        int toasts = ShadowToast.shownToastCount();
        // Both clicks run with no looper idle between them, on the same pay dialog as before.
        pay.findViewById(R.id.ll_pay_submit).performClick();
        pay.findViewById(R.id.ll_pay_submit).performClick();
        waitForToast("支付成功");
        // The pause and idle give a second request time to answer; exactly one more toast than
        // before proves only one payment went through.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, other.findViewById(R.id.ll_Pay).getVisibility());
        synchronized (store()) {
            assertTrue(store().has("photo", me.id, her.id));
            // 80 - 50 leaves 30, and the full price of 50 goes to her.
            assertEquals(30, me.money);
            assertEquals(50, her.money);
        }
    }

    @Test
    public void burnAfterReadingPhotoViewedOnceThenBurnt() throws InterruptedException {
        User her = woman("小雾");
        // State "1" is burn after reading.
        String photoId = photo(her, "1");
        User me = man();
        OtherUserActivity other = openFromFeed(login(me.phone, PASS), her);
        RecyclerView grid = list(tab(other, 0));
        assertEquals("阅后即焚", text(cell(grid, 0), R.id.tv_die));
        click(cell(grid, 0));
        Dialog burn = ShadowDialog.getLatestDialog();
        assertEquals("按住屏幕可查看5秒", text(burn, R.id.tv_tip));
        View fl = burn.findViewById(R.id.fl);
        // A press, then a move after 100 ms: the tip hides once the finger moves, and the server
        // records the view while the press is held.
        touch(fl, MotionEvent.ACTION_DOWN);
        Thread.sleep(100);
        touch(fl, MotionEvent.ACTION_MOVE);
        assertEquals(View.GONE, burn.findViewById(R.id.ll_tip).getVisibility());
        waitUntil(() -> {
            synchronized (store()) {
                return store().has("burn", me.id, photoId);
            }
        });
        // Lifting the finger closes the viewer, and the cell then shows the burnt label.
        touch(fl, MotionEvent.ACTION_UP);
        shadowOf(getMainLooper()).idle();
        assertFalse(burn.isShowing());
        assertEquals("已焚毁", text(cell(grid, 0), R.id.tv_die));
        // A burnt photo ignores taps.
        click(cell(grid, 0));
        // No new dialog: the latest is still the one closed above.
        assertSame(burn, ShadowDialog.getLatestDialog());
        // Her album, shown again with one plain photo: its cell has no mask.
        synchronized (store()) {
            store().photos.remove(photoId);
        }
        // The album now holds only a plain photo at position 0; fresh profile JSON from the server
        // is fed straight to the info tab, so the same cell must drop both mask views it showed
        // for the burnt photo.
        photo(her, "2");
        ((StatureInfoView) tab(other, 0)).setData(new Gson().fromJson(profile(me, her), OtherUserInfoBean.class));
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.iv_die).getVisibility());
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.tv_die).getVisibility());
    }

    @Test
    public void wechatIdFreeThenCode2036OpensPayPopup() {
        User first = woman("小晴");
        User second = woman("小月");
        synchronized (store()) {
            first.wechat = "wx_qing";
            second.wechat = "wx_yue";
        }
        User me = man();
        synchronized (store()) {
            // Two of the day's three free views are used up.
            me.freeViewDay = Store.now().substring(0, 10);
            me.freeViews = 2;
        }
        MainActivity main = login(me.phone, PASS);
        OtherUserActivity other = openFromFeed(main, first);
        click(other.findViewById(R.id.tv_wechat));
        // The third view of the day is free, so the dialog shows her id.
        waitUntil(() -> "微信号：wx_qing".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_wechat)));
        // The first profile is finished before the second is opened from the same Home screen.
        other.finish();

        OtherUserActivity next = openFromFeed(main, second);
        click(next.findViewById(R.id.tv_wechat));
        // The fourth view is refused with code 2036 and the app opens the pay popup instead; its
        // price matches the 100 charged in wechatQuotaAndBlacklistRules.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_submit) != null);
        assertEquals("您的免费次数已用完,查看微信号(未认证)", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertEquals("100", text(ShadowDialog.getLatestDialog(), R.id.tv_price));
        synchronized (store()) {
            // Only the free view was recorded; the refused one left no entry.
            assertTrue(store().has("wechat", me.id, first.id));
            assertFalse(store().has("wechat", me.id, second.id));
        }
    }

    @Test
    public void evaluateUserThenSeeOwnEvaluationsUnchanged() {
        User her = woman("小云");
        User me = man();
        OtherUserActivity other = openFromFeed(login(me.phone, PASS), her);
        click(other.findViewById(R.id.tv_evaluate));
        RecyclerView labels = list(ShadowDialog.getLatestDialog().findViewById(R.id.rv));
        // Nine labels load from the server; a tap toggles the viewer's vote, so label 0 goes to 1
        // and back to 0, and label 1 stays at 1.
        waitUntil(() -> labels.getAdapter().getItemCount() == 9);
        click(cell(labels, 0));
        waitUntil(() -> "1".equals(text(cell(labels, 0), R.id.tv_num)));
        click(cell(labels, 0));
        waitUntil(() -> "0".equals(text(cell(labels, 0), R.id.tv_num)));
        click(cell(labels, 1));
        waitUntil(() -> "1".equals(text(cell(labels, 1), R.id.tv_num)));

        // Signed out and in again as her, to read the evaluations she received.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        MainActivity main = login(her.phone, PASS);
        View my = myPage(main, her);
        click(my.findViewById(R.id.rl_my_evaluation));
        RecyclerView mine = list(ShadowDialog.getLatestDialog().findViewById(R.id.rv));
        waitUntil(() -> mine.getAdapter().getItemCount() == 9);
        assertEquals("0", text(cell(mine, 0), R.id.tv_num));
        assertEquals("1", text(cell(mine, 1), R.id.tv_num));
        // On her own list a tap changes nothing: the count stays 1.
        click(cell(mine, 1));
        assertEquals("1", text(cell(mine, 1), R.id.tv_num));
        synchronized (store()) {
            // Labels 0 and 1 are stored as eval1 and eval2; the withdrawn vote left no eval1
            // entry.
            assertFalse(store().has("eval1", me.id, her.id));
            assertTrue(store().has("eval2", me.id, her.id));
        }
    }

    @Test
    public void reportBlacklistAndRemoveFromBlackHouse() {
        User her = woman("小霞");
        User me = man();
        MainActivity main = login(me.phone, PASS);
        OtherUserActivity other = openFromFeed(main, her);
        // The top-right button opens the menu dialog with report and block entries.
        click(other.findViewById(R.id.iv_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        ReportActivity report = next(other, ReportActivity.class);
        // rl2 picks the second reason, whose text is the content checked below.
        click(report.findViewById(R.id.rl2));
        click(report.findViewById(R.id.tv_right));
        waitForToast("举报成功");
        // A successful report closes the report screen, back to the profile.
        assertTrue(report.isFinishing());

        click(other.findViewById(R.id.iv_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_black));
        // Blocking asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitForToast("拉黑成功");
        synchronized (store()) {
            // The newest report is the one sent above.
            Map<String, String> last = store().reports.get(store().reports.size() - 1);
            assertEquals(her.id, last.get("toUserId"));
            assertEquals("2.约会报名收取报名费不准时赴约", last.get("content"));
            assertTrue(store().has("black", me.id, her.id));
        }

        // The blacklist screen lists the one blocked user; its row button removes her, and the
        // list empties after the answer.
        click(myPage(main, me).findViewById(R.id.rl_my_black));
        BlackHouseActivity black = next(main, BlackHouseActivity.class);
        RecyclerView rows = list(black.findViewById(android.R.id.content));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(her.nickname, text(cell(rows, 0), R.id.tv_nickname));
        click(cell(rows, 0).findViewById(R.id.tv_btn));
        waitForToast("移除成功");
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        synchronized (store()) {
            assertFalse(store().has("black", me.id, her.id));
        }
    }

    /** A refused block says why, not 拉黑成功. */
    @Test
    public void refusedBlockIsNotReportedAsDone() {
        User her = woman("小露");
        User me = man();
        OtherUserActivity other = openFromFeed(login(me.phone, PASS), her);
        // logged out elsewhere while her profile stays open
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        click(other.findViewById(R.id.iv_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_black));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The server's refusal message reaches the user instead of the success toast.
        waitForToast("请先登录");
        synchronized (store()) {
            assertFalse(store().has("black", me.id, her.id));
        }
    }

    @Test
    public void receivedGiftsFromProfileGiftStrip() {
        User her = woman("小花");
        User giver = man();
        synchronized (store()) {
            giver.money = 30;
        }
        // The gift is sent straight through the API before anyone views her profile: three of gift
        // 1, paid from the giver's 30.
        assertEquals(200, call("pay/api/v1/sendGift", "userId", giver.id, "receiveUserId", her.id, "num", "3", "giftId", "1").get("code").getAsInt());
        // The profile is opened by a second man, not the giver.
        OtherUserActivity other = openFromFeed(login(man().phone, PASS), her);
        RecyclerView strip = (RecyclerView) other.findViewById(R.id.rv_gift);
        // One kind of gift gives one item in the strip; the full list shows the count 3 for it and
        // hides the empty view.
        waitUntil(() -> strip.getAdapter().getItemCount() == 1);
        click(other.findViewById(R.id.rl_gift_more));
        ReceiveGiftActivity gifts = next(other, ReceiveGiftActivity.class);
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.rv_gift);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("3", text(cell(grid, 0), R.id.tv_count));
        assertEquals(View.GONE, gifts.findViewById(R.id.ly_no_gift).getVisibility());
    }

    @Test
    public void visitorsListShowsWhoOpenedMyProfileAndFollowsBack() {
        User her = woman("小琳");
        User me = man();
        // Opening her profile is what records the visit.
        openFromFeed(login(me.phone, PASS), her);

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        MainActivity main = login(her.phone, PASS);
        click(myPage(main, her).findViewById(R.id.ll_look_me));
        LookMeActivity visitors = next(main, LookMeActivity.class);
        RecyclerView rows = list(visitors.findViewById(android.R.id.content));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(me.nickname, text(cell(rows, 0), R.id.tv_nickname));
        // Following back from the visitors list stores a follow from her to me.
        click(cell(rows, 0).findViewById(R.id.iv_like));
        waitForToast("关注成功");
        synchronized (store()) {
            assertTrue(store().has("follow", her.id, me.id));
        }
    }

    /** Album: hidden URLs and one charge; burn-after-reading: burnt for that viewer only. */
    @Test
    public void paidAlbumAndBurnRules() {
        User her = woman("小雅");
        synchronized (store()) {
            her.photoPrice = "30";
        }
        String plain = photo(her, "2");
        String burn = photo(her, "1");
        User me = man();
        User other = man();
        JsonObject info = profile(me, her);
        // Before buying, isOpenPhoto is "2" and plain photo URLs are blanked.
        assertEquals("2", info.get("isOpenPhoto").getAsString());
        assertEquals("", photoOf(info, plain).get("fileUrl").getAsString());
        // 402 with no money; after crediting 100, two purchases both answer 200 but charge once,
        // leaving 100 - 30 = 70.
        assertEquals(402, call("pay/api/v1/buyPhoto", "userId", me.id, "photoUserId", her.id).get("code").getAsInt());
        synchronized (store()) {
            me.money = 100;
        }
        assertEquals(200, call("pay/api/v1/buyPhoto", "userId", me.id, "photoUserId", her.id).get("code").getAsInt());
        assertEquals(200, call("pay/api/v1/buyPhoto", "userId", me.id, "photoUserId", her.id).get("code").getAsInt());
        synchronized (store()) {
            assertEquals(70, me.money);
        }
        info = profile(me, her);
        // After buying, isOpenPhoto is "1" and URLs are filled in.
        assertEquals("1", info.get("isOpenPhoto").getAsString());
        assertNotEquals("", photoOf(info, plain).get("fileUrl").getAsString());

        // Type "1" marks the burn photo as viewed by me, which then shows as isLook "2" with a
        // blank URL.
        call("user/api/v1/addPhoroRedis", "userId", me.id, "pahotId", burn, "type", "1");
        JsonObject burnt = photoOf(profile(me, her), burn);
        assertEquals("2", burnt.get("isLook").getAsString());
        assertEquals("", burnt.get("fileUrl").getAsString());
        // A second viewer must buy the album too; for him the same photo is still unburnt, isLook
        // "1".
        synchronized (store()) {
            other.money = 100;
        }
        call("pay/api/v1/buyPhoto", "userId", other.id, "photoUserId", her.id);
        assertEquals("1", photoOf(profile(other, her), burn).get("isLook").getAsString());
    }

    /** WeChat: free views a day, then 2036 without the id until bought; a blacklisted user can't be looked at. */
    @Test
    public void wechatQuotaAndBlacklistRules() {
        User me = man();
        User[] women = new User[4];
        for (int i = 0; i < 4; i++) {
            women[i] = woman("小" + i);
            synchronized (store()) {
                women[i].wechat = "wx" + i;
            }
        }
        // Three free views on one day each return the id.
        for (int i = 0; i < 3; i++) {
            JsonObject free = call("user/api/v1/lookWeixin", "userId", me.id, "weChatUserId", women[i].id);
            assertEquals("wx" + i, free.getAsJsonObject("data").get("wechat").getAsString());
        }
        // The fourth answers 2036 with data but no wechat field, and her profile blanks the id as
        // well.
        JsonObject used = call("user/api/v1/lookWeixin", "userId", me.id, "weChatUserId", women[3].id);
        assertEquals(2036, used.get("code").getAsInt());
        assertFalse(used.getAsJsonObject("data").has("wechat"));
        assertEquals("", profile(me, women[3]).get("wechat").getAsString());
        // Buying needs money: 402 at zero, then with 100 the id comes back and the balance drops
        // to 0, so the price is 100.
        assertEquals(402, call("pay/api/v1/buyLookWeChat", "userId", me.id, "weChatUserId", women[3].id).get("code").getAsInt());
        synchronized (store()) {
            me.money = 100;
        }
        assertEquals("wx3", call("pay/api/v1/buyLookWeChat", "userId", me.id, "weChatUserId", women[3].id).getAsJsonObject("data").get("wechat").getAsString());
        synchronized (store()) {
            assertEquals(0, me.money);
        }

        // Once she blacklists me, her profile and chat answer 404 to me and none of her videos are
        // in my feed, asked as one page of up to 1000 videos.
        call("chat/api/v1/blacklistAdd", "userId", women[0].id, "blackUserId", me.id);
        assertEquals(404, call("user/api/v1/getOtherUserInfo", "userId", me.id, "lookUserId", women[0].id).get("code").getAsInt());
        assertEquals(404, call("user/api/v1/lookChat", "userId", me.id, "chatUserId", women[0].id).get("code").getAsInt());
        assertFalse(call("vedio/api/v1/selVedioBase", "userId", me.id, "gender", "2", "page", "1", "num", "1000").toString().contains("\"userId\":\"" + women[0].id + "\""));
        // Removing the entry makes her profile answer 200 again.
        call("chat/api/v1/blacklistRemove", "userId", women[0].id, "blackUserId", me.id);
        assertEquals(200, call("user/api/v1/getOtherUserInfo", "userId", me.id, "lookUserId", women[0].id).get("code").getAsInt());
    }

    // ---- the way in and the screens ----

    /** Taps the avatar on her video in the Home feed and builds the profile the app opened. */
    private static OtherUserActivity openFromFeed(MainActivity main, User owner) {
        // The feed is the first RecyclerView inside the first page of fl_content.
        RecyclerView feed = list(((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HomeVideoListBean, ?> adapter = (BaseQuickAdapter<HomeVideoListBean, ?>) feed.getAdapter();
        // The feed loads over the network and may not include her new video at once, so the test
        // waits for it.
        waitUntil(() -> position(adapter.getData(), owner) >= 0);
        int p = position(adapter.getData(), owner);
        // A holder exists only for laid-out positions, so the row is scrolled into view and laid
        // out before cell reads it.
        feed.scrollToPosition(p);
        shadowOf(getMainLooper()).idle();
        click(cell(feed, p).findViewById(R.id.iv_head));
        OtherUserActivity other = next(main, OtherUserActivity.class);
        // The profile loads after opening; waiting for her nickname makes sure its data has
        // arrived.
        waitUntil(() -> owner.nickname.equals(text(other, R.id.tv_nickname)));
        return other;
    }

    /**
     * Index of the first video owned by the user, -1 when none.
     */
    private static int position(List<HomeVideoListBean> videos, User owner) {
        for (int i = 0; i < videos.size(); i++) {
            if (owner.id.equals(videos.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /** The My tab, once it shows the user's own profile. */
    private static View myPage(MainActivity main, User me) {
        // The My page is the fifth child of fl_content, index 4; its nickname appears once the
        // user's profile has loaded.
        check(main.findViewById(R.id.rb_my));
        View my = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(4);
        waitUntil(() -> me.nickname.equals(text(my, R.id.tv_nickname)));
        return my;
    }

    /** The profile's tab views in fl_container: info, photos, videos. */
    private static View tab(OtherUserActivity other, int i) {
        return ((ViewGroup) other.findViewById(R.id.fl_container)).getChildAt(i);
    }

    /**
     * Depth-first: the root itself if it is a list, else the first list found in child order, or
     * null.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = list(((ViewGroup) root).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    private static View cell(RecyclerView rv, int position) {
        // Idles first so pending layout has run; a position with no laid-out holder makes the next
        // line throw NullPointerException.
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A radio button has no click listener of its own: checking it is the tap. */
    private static void check(View radio) {
        radio.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of the view with that id in an activity, dialog or view; null when there is none. */
    private static String text(Object in, int id) {
        // A null holder returns null, so polling lambdas can run before the expected dialog
        // exists.
        if (in == null) {
            return null;
        }
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        // The view must be a TextView; any other type throws ClassCastException.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10) within the view, with no meta
        // keys.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    // ---- accounts and content, stored through the server replacement's endpoints ----

    private static User man() {
        String phone = newPhone();
        // newPhone gives 11 digits, so substring(7) is the last four: "13800012345" gives the
        // nickname "阿2345". Gender "1" here, "2" in woman.
        return account(phone, PASS, "阿" + phone.substring(7), "1");
    }

    /** A woman with a video in the feed. */
    private static User woman(String nickname) {
        User u = account(newPhone(), PASS, nickname, "2");
        // The upload auth and video id from this call are used next: the file is uploaded with the
        // auth, then the video is saved with the id as its URL.
        JsonObject auth = call("vedio/api/v1/createUploadVideo", "userId", u.id, "title", "视频").getAsJsonObject("data");
        upload("vedio/upload", auth.get("UploadAuth").getAsString(), "v.mp4", new byte[]{0, 0, 0, 24});
        call("vedio/api/v1/insertVideo", "userId", u.id, "fileUrl", auth.get("VideoId").getAsString(), "title", "视频");
        return u;
    }

    /** A photo of the owner: state "1" burn after reading, "2" plain; returns its id. */
    private static String photo(User owner, String state) {
        String png;
        synchronized (store()) {
            // The bytes stored under that name are decoded from base64 and uploaded as the photo
            // file.
            png = store().data.getAsJsonObject("files").get("gift1.png").getAsString();
        }
        String url = upload("file/upload", null, "p.png", Base64.getDecoder().decode(png)).get("data").getAsString();
        // savePhoto answers with the new photo's id in data.
        return call("photo/api/v1/savePhoto", "userId", owner.id, "fileUrl", url, "state", state).get("data").getAsString();
    }

    /** A multipart upload of one file as the part "file". */
    private static JsonObject upload(String path, String authorization, String filename, byte[] bytes) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Boundary "b": opening line, part header naming the field and file, blank line, raw
        // bytes, then the closing "--b--" line; the part carries no content type of its own.
        byte[] head = ("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(head, 0, head.length);
        body.write(bytes, 0, bytes.length);
        byte[] tail = "\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8);
        body.write(tail, 0, tail.length);
        return send(path, authorization, "multipart/form-data; boundary=b", body.toByteArray());
    }

    private static JsonObject profile(User viewer, User u) {
        return call("user/api/v1/getOtherUserInfo", "userId", viewer.id, "lookUserId", u.id).getAsJsonObject("data");
    }

    private static JsonObject photoOf(JsonObject profile, String id) {
        // Linear search of photoList by id; a missing id fails the test with AssertionError.
        for (int i = 0; i < profile.getAsJsonArray("photoList").size(); i++) {
            JsonObject p = profile.getAsJsonArray("photoList").get(i).getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        throw new AssertionError("no photo " + id);
    }

    private static JsonObject call(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            // Arguments come in name, value pairs and only values are URL-encoded: ("userId", "7",
            // "num", "3") becomes userId=7&num=3, and an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            return send(path, null, "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // encode with a charset name declares UnsupportedEncodingException, an IOException,
            // hence the catch.
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject send(String path, String authorization, String type, byte[] body) {
        try {
            // The path has no leading slash, so api.host must end with one for the URL to be well
            // formed.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
            // Enabling output makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            if (authorization != null) {
                c.setRequestProperty("Authorization", authorization);
            }
            c.getOutputStream().write(body);
            // getInputStream throws on an HTTP error status, so codes such as 402 and 404 that
            // tests read must come as the code field of a successful reply.
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
