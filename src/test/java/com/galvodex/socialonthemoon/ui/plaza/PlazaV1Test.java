/*
 * Robolectric tests that drive the version-one plaza screens against the backend's shared Store.
 * Each test seeds users and engagements straight into the Store while holding its lock, and logs
 * in through TestSupport. It then taps views and waits for toasts, dialogs or list rows. Last, it
 * reads coins, sign-ups and engagements back from the Store under the same lock. setUp starts the
 * server and clears the saved login before every test, so no session carries from one test to the
 * next. The small helpers find views by text, by class, or inside the dialog shown last.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.my.ReplyListActivity;
import com.galvodex.socialonthemoon.ui.my.SignUpListActivity;
import com.galvodex.socialonthemoon.ui.plazaV2.AddPlaza;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Engagement;
import backend.Store;
import backend.User;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plaza v1 and its publishing: the list on its tab, the publish gate, sign-ups paid in
 * coins, messages and their replies, the publisher's agree/refuse, and the publish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlazaV1Test {
    /**
     * The same Store the server answers from. The tests read or write its objects only inside
     * synchronized blocks on it.
     */
    private final Store store = store();

    @Before
    public void setUp() {
        server();
        // Clearing the stored user info means each test starts logged out and has to call login
        // itself.
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Her paid v1 activity, as insertBase stores it. */
    private Engagement publish(User her, String basePrice) {
        synchronized (store) {
            // The id comes from store.nextId(), so every call adds a new entry rather than
            // replacing one. The fields are fixed except basePrice, the coin price that a sign-up
            // is checked against.
            Engagement e = new Engagement(store.nextId(), her.id);
            e.introduce = "周末一起爬山";
            e.place = "杭州";
            e.activityDate = "2027-05-01";
            e.activityTime = "上午";
            e.num = "2";
            e.type = "2";
            e.basePrice = basePrice;
            e.actLableId = "505";
            e.actLableName = "运动";
            store.engagements.put(e.id, e);
            return e;
        }
    }

    /**
     * Makes an account with a fresh phone number and the password "secret1", which every login in
     * this class reuses. It then sets the coin balance under the Store's lock.
     */
    private static User account(String nickname, String gender, int money) {
        // The class name is written out because this class declares its own account method. Within
        // the class, that method would hide a statically imported one, so an unqualified call here
        // could not reach the four-argument version.
        User u = com.galvodex.socialonthemoon.TestSupport.account(newPhone(), "secret1", nickname, gender);
        synchronized (store()) {
            u.money = money;
        }
        return u;
    }

    /** The v1 tab (third button) once its list shows a row; a tab's RadioButton is switched by its group. */
    private static ViewGroup openV1Tab(MainActivity main) {
        // The third child of fl_content is the v1 page. Waiting for a visible tv_sign_up means at
        // least one row has been bound, not just that the page exists.
        main.findViewById(R.id.rb_date).performClick();
        ViewGroup page = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(2);
        waitUntil(() -> page.findViewById(R.id.tv_sign_up) != null && page.findViewById(R.id.tv_sign_up).isShown());
        return page;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the search string, not only exact
        // equals, so a label inside a longer line still counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Searches depth first and in child order, checking the root itself first. It returns null
        // when nothing in the tree has the class.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialogView() {
        // getLatestDialog() is null until some dialog has been shown. That is why callers that
        // poll for a dialog check it for null before calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void browseTheListAndPublishOnlyWhenCertified() {
        // Gender "2" is the publisher and "1" the viewer. Neither has coins, because this test
        // pays for nothing.
        User her = account("小美", "2", 0);
        User me = account("阿强", "1", 0);
        publish(her, "50");
        MainActivity main = login(me.phone, "secret1");
        ViewGroup page = openV1Tab(main);
        assertTrue(shows(page, "周末一起爬山"));
        assertTrue(shows(page, "#杭州·2027-05-01·上午#"));
        assertTrue(shows(page, "查看报名（0）"));
        // Only the publisher may see the sign-ups, so this tap by another user gives the toast and
        // opens nothing.
        click(page.findViewById(R.id.tv_see));
        waitForToast("只有发布者才能查看报名");

        click(page.findViewById(R.id.iv_release));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(dialogView(), "请先完成认证"));
        // getNextStartedActivity() also consumes the intent, so null here proves the uncertified
        // tap launched no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        synchronized (store) {
            // Certification is set directly in the Store, so the next tap passes the gate without
            // reloading anything.
            me.authState = "1";
        }
        click(page.findViewById(R.id.iv_release));
        // Peeking leaves the intent in place, so the next line can still take it and check its
        // class.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(AddPlaza.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpPayingCoinsThenLeaveAMessageAndSeeItInTheReplies() {
        User her = account("小美", "2", 0);
        // Starting from 80 coins against a 50-coin base price, the expected balance after signing
        // up is 80 - 50 = 30.
        User me = account("阿强", "1", 80);
        Engagement e = publish(her, "50");
        MainActivity main = login(me.phone, "secret1");
        ViewGroup page = openV1Tab(main);
        click(page.findViewById(R.id.tv_sign_up));
        View popup = dialogView();
        assertTrue(shows(popup, "参加该报名约会活动需支付50月牙币"));
        click(popup.findViewById(R.id.tv_confirm));
        waitForToast("报名成功");
        synchronized (store) {
            assertEquals(30, me.money);
            assertEquals(1, e.signs.size());
            assertEquals(50, e.signs.get(0).price);
        }

        click(page.findViewById(R.id.tv_message));
        CommentActivity comment = next(main, CommentActivity.class);
        // Three submits follow: one empty, one blank, one with text. The count then rises by
        // exactly one, so the empty and blank comments are refused without any toast.
        int toasts = ShadowToast.shownToastCount();
        click(comment.findViewById(R.id.tv_submit));
        type(comment, R.id.et_comment, "  ");
        click(comment.findViewById(R.id.tv_submit));
        type(comment, R.id.et_comment, "几点集合？");
        click(comment.findViewById(R.id.tv_submit));
        waitForToast("发布成功！");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(comment.isFinishing());

        // Nothing opens the replies: they are started with the activity's id, as the screen reads it.
        ReplyListActivity replies = Robolectric.buildActivity(ReplyListActivity.class,
                new Intent().putExtra(Constants.INTENT_TYPE, e.id)).setup().get();
        // The first RecyclerView in the screen's tree is taken as the reply list.
        RecyclerView rows = first(replies.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> rows.getChildCount() == 1);
        assertTrue(shows(rows, "几点集合？"));
        assertTrue(shows(rows, "阿强"));
    }

    @Test
    public void publisherAgreesToOneSignUpAndRefusesAnother() throws IOException {
        User her = account("小美", "2", 0);
        // Each signer starts with exactly the 50-coin base price. Both calls pass an empty third
        // argument.
        User first = account("阿强", "1", 50);
        User second = account("大伟", "1", 50);
        Engagement e = publish(her, "50");
        ApiUtil.insertSign(first.id, e.id, "").execute();
        ApiUtil.insertSign(second.id, e.id, "").execute();
        MainActivity main = login(her.phone, "secret1");
        // Her plaza filter shows both sexes, so her own activity is listed.
        UserInfoSetting.savePlazaSet(main, new Gson().toJson(new VideoSetBean("", null, null, null)));
        ViewGroup page = openV1Tab(main);
        // The row's counter already reflects the two sign-ups inserted through ApiUtil before
        // login.
        assertTrue(shows(page, "查看报名（2）"));
        click(page.findViewById(R.id.tv_see));
        SignUpListActivity list = next(main, SignUpListActivity.class);
        RecyclerView rv = first(list.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> rv.getChildCount() == 2);

        // Newest first: 大伟, then 阿强.
        int toasts = ShadowToast.shownToastCount();
        // Row 0 is 大伟, the later signer, so he is the one agreed to.
        click(rv.getChildAt(0).findViewById(R.id.tv_agree));
        waitUntil(() -> shows(rv.getChildAt(0), "已同意"));
        // A decided row ignores taps: no request, so the server's "该报名已处理" never shows.
        click(rv.getChildAt(0).findViewById(R.id.tv_agree));
        click(rv.getChildAt(1).findViewById(R.id.tv_refuse));
        waitUntil(() -> shows(rv.getChildAt(1), "已拒绝"));
        // An equal toast count covers agree, the ignored second tap and refuse together.
        assertEquals(toasts, ShadowToast.shownToastCount());
        synchronized (store) {
            assertEquals("3", e.signs.get(0).state);
            assertEquals("2", e.signs.get(1).state);
            // Money trace: 大伟's 50 coins moved to her (0 → 50, 50 → 0), while 阿强 is back at 50. So
            // only the agreed sign-up is paid out, and the refused one ends where it started.
            assertEquals(50, her.money);
            assertEquals(50, first.money);
            assertEquals(0, second.money);
        }
    }

    /** A page of sign-ups and one more: dragging up at the list's end brings the next page, the first sign-up. */
    @Test
    public void signUpListLoadsItsNextPage() throws IOException {
        User her = account("小美", "2", 0);
        Engagement e = publish(her, "50");
        // The loop runs requestSize + 1 times, from 0 through requestSize. One sign-up is
        // therefore left beyond the first page, and as the newest-first order puts it, that one is
        // 报名0.
        for (int i = 0; i <= ApiUtil.requestSize; i++) {
            ApiUtil.insertSign(account("报名" + i, "1", 50).id, e.id, "").execute();
        }
        MainActivity main = login(her.phone, "secret1");
        UserInfoSetting.savePlazaSet(main, new Gson().toJson(new VideoSetBean("", null, null, null)));
        click(openV1Tab(main).findViewById(R.id.tv_see));
        SignUpListActivity list = next(main, SignUpListActivity.class);
        RecyclerView rv = first(list.getWindow().getDecorView(), RecyclerView.class);
        // Exactly one page is loaded before the drag.
        waitUntil(() -> rv.getAdapter().getItemCount() == ApiUtil.requestSize);
        rv.scrollToPosition(ApiUtil.requestSize - 1);
        // Scrolling to the last row and waiting until the list can't scroll further down puts it
        // at its end, where a drag can ask for more.
        waitUntil(() -> !rv.canScrollVertically(1));
        long now = SystemClock.uptimeMillis();
        // The drag goes to the RecyclerView's grandparent, the layout that listens for pull-up
        // gestures, not to the list itself.
        View more = (View) rv.getParent().getParent();
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Finger down at y = 300 and moved to y = 100 gives an upward drag of 200 pixels at the
        // same instant.
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        waitUntil(() -> rv.getAdapter().getItemCount() > ApiUtil.requestSize);
        // Exactly one more row, which matches the single extra sign-up.
        assertEquals(ApiUtil.requestSize + 1, rv.getAdapter().getItemCount());
        rv.scrollToPosition(ApiUtil.requestSize);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(ApiUtil.requestSize) != null);
        assertTrue(shows(rv.findViewHolderForAdapterPosition(ApiUtil.requestSize).itemView, "报名0"));
    }

    @Test
    public void publishAPaidActivity() throws IOException {
        User her = account("小美", "2", 0);
        MainActivity main = login(her.phone, "secret1");
        // Nothing opens the v1 publish screen; it reads no input.
        ReleasePlazaActivity release = Robolectric.buildActivity(ReleasePlazaActivity.class, new Intent()).setup().get();
        ViewGroup tags = release.findViewById(R.id.tfl_tag);
        // Six tags must be bound before one can be tapped. The second, index 1, is the tag stored
        // later as 看电影.
        waitUntil(() -> tags.getChildCount() == 6);
        click(tags.getChildAt(1));
        type(release, R.id.et_content, "一起看电影");
        type(release, R.id.et_place, "杭州");
        type(release, R.id.et_num, "1");
        click(release.findViewById(R.id.tv_date));
        // The first NumberPicker in the date dialog's tree is the year, which the check on the
        // date text's prefix relies on.
        NumberPicker year = first(dialogView(), NumberPicker.class);
        year.setValue(year.getValue() + 1);
        ArrayList<View> ok = new ArrayList<>();
        dialogView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        String date = ((TextView) release.findViewById(R.id.tv_date)).getText().toString();
        // Passing date as the message makes a failure print the actual text. The pattern requires
        // the chosen year, then a two-digit month and day.
        assertTrue(date, date.matches(year.getValue() + "-\\d\\d-\\d\\d"));
        click(release.findViewById(R.id.tv_time));
        RecyclerView slots = dialogView().findViewById(R.id.rv);
        waitUntil(() -> slots.getChildCount() > 0);
        click(slots.getChildAt(0));
        assertEquals("上午", ((TextView) release.findViewById(R.id.tv_time)).getText().toString());

        TextView publish = release.findViewById(R.id.tv_right);
        // Publishing checks run in order: missing price, then missing photo, then certification.
        // Each tap here clears one gate and hits the next.
        click(publish);
        waitForToast("请填写收费金额");
        type(release, R.id.et_pirce, "30");
        click(publish);
        waitForToast("请上传照片");
        RecyclerView images = release.findViewById(R.id.recycler);
        click(images.getChildAt(0));
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Returns a one-photo pick result to the screen under the key "extra_result_media", in the
        // way the picker it started would.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", new ArrayList<>(Collections.singletonList(new LocalMedia(photo.getPath(), 1, false, false)))));
        click(publish);
        waitForToast("请先完成认证");
        synchronized (store) {
            // Nothing is stored while she is uncertified, even though the form was complete.
            assertTrue(store.engagements.values().stream().noneMatch(x -> x.userId.equals(her.id)));
            her.authState = "1";
        }
        click(publish);
        waitForToast("发布成功");
        assertTrue(release.isFinishing());
        synchronized (store) {
            // findFirst() is enough because she has published only this one engagement.
            Engagement e = store.engagements.values().stream().filter(x -> x.userId.equals(her.id)).findFirst().get();
            assertEquals("一起看电影", e.introduce);
            assertEquals(date, e.activityDate);
            assertEquals("上午", e.activityTime);
            assertEquals("看电影", e.actLableName);
            assertEquals("2", e.type);
            assertEquals("30", e.basePrice);
            assertEquals(1, e.fiFile.size());
        }
    }

    @Test
    public void aSignUpNeedsTheBasePriceAndTheCoins() {
        User her = account("小美", "2", 0);
        // 30 coins against a base price of 50, so an offer at the base price can't be paid.
        User me = account("阿强", "1", 30);
        Engagement e = publish(her, "50");
        MainActivity main = login(me.phone, "secret1");
        ViewGroup page = openV1Tab(main);
        click(page.findViewById(R.id.tv_sign_up));
        View popup = dialogView();
        ((TextView) popup.findViewById(R.id.et_pirce)).setText("20");
        click(popup.findViewById(R.id.tv_confirm));
        // An offer of 20 is below the 50-coin base, so it is refused before any balance check.
        waitForToast("报名费不能低于50月牙币");
        // An empty offer is the base price, which she can't pay: the no-money popup opens.
        ((TextView) popup.findViewById(R.id.et_pirce)).setText("");
        click(popup.findViewById(R.id.tv_confirm));
        waitForToast("余额不足");
        waitUntil(() -> shows(dialogView(), "您的余额不足"));
        synchronized (store) {
            // Neither refusal charged her or added a sign-up.
            assertEquals(30, me.money);
            assertTrue(e.signs.isEmpty());
        }
    }
}
