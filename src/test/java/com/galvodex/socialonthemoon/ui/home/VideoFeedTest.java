/*
 * Robolectric tests of the Home feed's like, comment and gift actions, the gift popup's callback
 * and the mobile-data prompt, plus direct ApiUtil.sendGift checks of the server's gift rules. The
 * public static helpers tap, video, find and texts are also used by the location and nearby tests.
 * video writes straight into the shared store, while find and texts walk a view tree depth first.
 * Each test seeds users and videos before login and opens the feed through feed(). It then waits
 * on the store or on the UI, and takes the store's lock for every read or write.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.TestSupport;
import com.galvodex.socialonthemoon.bean.GiftSendBean;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.home.popupwindow.GiftPopup;
import com.galvodex.socialonthemoon.ui.my.CrescentCoinRechargeActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.HomeApi;
import backend.Store;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Home tab's feed: like and unlike, comment, send a gift; and the
 * mobile-data check that pauses playback.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Before
    public void setUp() {
        server();
        // Cleared so that each test logs in afresh.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** A tap on a view that has no click listener of its own (a radio button), then idles. */
    public static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted, so the caller can assert on its effects right
        // away.
        shadowOf(getMainLooper()).idle();
    }

    /** A published video, stored as the server's insertVideo stores it. */
    public static HomeApi.Video video(User owner, String title) {
        Store store = store();
        synchronized (store) {
            // Takes its id from store.nextId() while holding the store's lock.
            HomeApi.Video v = new HomeApi.Video(store.nextId(), owner.id, title);
            // api.host is joined without a separator, so the property must end with a slash.
            v.fileUrl = System.getProperty("api.host") + "files/" + v.id + ".mp4";
            store.videos.put(v.id, v);
            return v;
        }
    }

    /** The first view of the type in the tree (depth first). */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, so a root of the wanted type is returned even if a
        // descendant also matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in the tree matches.
        return null;
    }

    /** Every text shown in the tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Button and EditText are TextViews too, so their text is collected; the order is depth
        // first.
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the resource id that the top compound drawable (index 1 of left, top, right, bottom)
     * was created from, which tells the plain heart from the pressed one.
     */
    static int heart(TextView love) {
        Drawable top = love.getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    /** Logs in a man and opens the Home tab's feed; returns the first page once shown. */
    private VideoPage feed(String phone) {
        MainActivity main = login(phone, "secret1");
        VideoPage page = find(main.getWindow().getDecorView(), VideoPage.class);
        waitUntil(() -> page.rv.getChildCount() > 0);
        return page;
    }

    @Test
    public void feedLikeAndUnlike() {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        video(her, "山里");
        HomeApi.Video v = video(her, "海边");
        VideoPage page = feed(phone);
        // Item 0 shows 海边, the video stored last, so the later video comes first in the feed.
        View item = page.rv.getChildAt(0);
        assertTrue(texts(item).contains("@小红"));
        assertTrue(texts(item).contains("海边"));
        assertTrue(page.aliVcMediaPlayer.isPlaying());

        TextView love = item.findViewById(R.id.tv_love);
        // The like count starts at 0 with the plain heart; each click toggles both the count and
        // the store's like record.
        assertEquals("0", love.getText().toString());
        assertEquals(R.drawable.ic_love_normal, heart(love));
        click(love);
        waitUntil(() -> "1".equals(love.getText().toString()));
        assertEquals(R.drawable.ic_love_press, heart(love));
        synchronized (store()) {
            assertTrue(store().has("like", me.id, v.id));
        }
        click(love);
        waitUntil(() -> "0".equals(love.getText().toString()));
        assertEquals(R.drawable.ic_love_normal, heart(love));
        synchronized (store()) {
            assertFalse(store().has("like", me.id, v.id));
        }

        // A swipe up plays the next video.
        page.rv.smoothScrollToPosition(1);
        // The i == 0 clause makes this run at least once. It then idles in 20 ms steps until the
        // scroll settles, for at most 100 steps, or 2 seconds of looper time.
        for (int i = 0; i < 100 && page.rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Position 1 holds the older video, and its item now holds a video_textureview.
        View next = page.rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(next).contains("山里"));
        assertNotNull(next.findViewById(R.id.video_textureview));
        assertTrue(page.aliVcMediaPlayer.isPlaying());

        // Hidden and shown again, the paused video plays on at a tap.
        page.invisible();
        page.visible();
        // After invisible and visible, onPauseClick resumes playback rather than pausing it.
        page.onPauseClick();
        assertTrue(page.aliVcMediaPlayer.isPlaying());
    }

    @Test
    public void commentOnVideo() {
        String phone = newPhone();
        account(phone, "secret1", "看客", "1");
        video(account(newPhone(), "secret1", "小红", "2"), "海边");
        View item = feed(phone).rv.getChildAt(0);
        int before;
        synchronized (store()) {
            // The count is taken before sending, so the check does not depend on comments left by
            // other tests.
            before = store().comments.size();
        }
        click(item.findViewById(R.id.tv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView text = sheet.findViewById(R.id.et_comment);
        // The whitespace-only attempt comes first. The count check below shows it adds no comment,
        // and no 请输入内容 toast is shown for it.
        text.setText("   ");
        click(sheet.findViewById(R.id.tv_send));
        text.setText("真好看");
        click(sheet.findViewById(R.id.tv_send));
        waitForToast("评论成功!");
        waitUntil(() -> texts(sheet.findViewById(R.id.fl_list)).contains("真好看"));
        assertFalse(ShadowToast.showedToast("请输入内容"));
        synchronized (store()) {
            assertEquals(before + 1, store().comments.size());
        }
        click(sheet.findViewById(R.id.iv_close));
        // Once the sheet closes, the item's comment count reads 1.
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void sendGiftAndOfferRechargeWhenTooLow() {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        synchronized (store()) {
            // A balance of 100, with the default gift at 10 a unit: 2 units leave 80, and 9 units
            // would need 90.
            me.money = 100;
        }
        video(her, "海边");
        VideoPage page = feed(phone);
        click(page.rv.getChildAt(0).findViewById(R.id.iv_gift));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView money = sheet.findViewById(R.id.tv_money);
        TextView num = sheet.findViewById(R.id.et_num);
        waitUntil(() -> "100".equals(money.getText().toString()));
        num.setText("0");
        click(sheet.findViewById(R.id.tv_give));
        // A count of 0 is refused on the client with a toast.
        waitForToast("礼物数量不能为0");

        num.setText("2");
        click(sheet.findViewById(R.id.tv_give));
        waitForToast("打赏成功");
        assertEquals("80", money.getText().toString());
        synchronized (store()) {
            assertEquals(80, me.money);
            assertEquals(20, her.money);
        }

        num.setText("9");
        click(sheet.findViewById(R.id.tv_give));
        // The recharge offer is a new dialog; waiting until it replaces the sheet as the latest
        // avoids reading the sheet again.
        waitUntil(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView confirm = offer.findViewById(R.id.tv_confirm);
        assertEquals("去充值", confirm.getText().toString());
        synchronized (store()) {
            // The refused gift leaves the balance at 80.
            assertEquals(80, me.money);
        }
        click(confirm);
        // Confirming starts the recharge activity from the hosting MainActivity.
        next((MainActivity) page.getContext(), CrescentCoinRechargeActivity.class);
    }

    /** A chat's gift popup tells its callback whom the gift went to. */
    @Test
    public void giftCallbackGetsTheRecipient() {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        synchronized (store()) {
            me.money = 100;
        }
        List<GiftSendBean> sent = new ArrayList<>();
        // The popup is built on the logged-in MainActivity. onError does nothing, so a failure
        // shows up only when sent.get(0) finds the list empty.
        GiftPopup popup = new GiftPopup(login(phone, "secret1"), new GiftPopup.ICallback<GiftSendBean>() {
            public void onCallback(GiftSendBean result) {
                sent.add(result);
            }

            public void onError(Throwable e) {
            }
        });
        popup.setUserId(her.id);
        popup.setUserName("小红");
        popup.showPopupWindow();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil(() -> "100".equals(((TextView) sheet.findViewById(R.id.tv_money)).getText().toString()));
        click(sheet.findViewById(R.id.tv_give));
        waitForToast("打赏成功");
        // The result is checked through its Gson form, by its toUserId and toUserName JSON fields.
        String json = new Gson().toJson(sent.get(0));
        assertTrue(json, json.contains("\"toUserId\":\"" + her.id + "\"") && json.contains("\"toUserName\":\"小红\""));
    }

    @Test
    public void mobileDataPausesUntilTheUserAgrees() {
        // Switched to LTE mobile data before the feed opens.
        TestSupport.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        String phone = newPhone();
        account(phone, "secret1", "看客", "1");
        video(account(newPhone(), "secret1", "小红", "2"), "海边");
        VideoPage page = feed(phone);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog tip = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).contains("您当前正在使用移动网络，继续播放将消耗流量"));
        // The prompt holds playback: the player stays paused until the prompt's positive button is
        // clicked.
        assertFalse(page.aliVcMediaPlayer.isPlaying());
        click(tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(page.aliVcMediaPlayer.isPlaying());
    }

    /** sendGift charges the catalogue price x num; a count not above 0, a gift to oneself and too low a balance (402) move nothing. */
    @Test
    public void giftRules() throws Exception {
        String phone = newPhone();
        User me = account(phone, "secret1", "看客", "1");
        User her = account(newPhone(), "secret1", "小红", "2");
        synchronized (store()) {
            me.money = 50;
        }
        login(phone, "secret1");
        // 50 - 2 × 10 = 30: gift 1 costs 10 a unit, and data returns the new balance as a string.
        assertEquals("30", gift(her, "2", "1").data);
        // An empty or negative count, or the caller as recipient, gives 400.
        assertEquals(400, gift(her, "", "1").getCode());
        assertEquals(400, gift(her, "-1", "1").getCode());
        assertEquals(400, gift(me, "1", "1").getCode());
        // One unit of gift 3 costs more than the 30 left, which gives 402.
        assertEquals(402, gift(her, "1", "3").getCode());
        // Only the first call moved money, 20 from the caller to her.
        synchronized (store()) {
            assertEquals(30, me.money);
            assertEquals(20, her.money);
        }
    }

    /** The client's gift name and price ("1") are not trusted. */
    private static BaseBean<String> gift(User to, String num, String giftId) throws Exception {
        // Arguments run caller id, recipient id, count, gift name, price, gift id; the call runs
        // synchronously and returns the parsed body.
        return ApiUtil.sendGift(UserInfoSetting.getUserId(RuntimeEnvironment.getApplication()), to.id, num, "x", "1", giftId).execute().body();
    }
}
