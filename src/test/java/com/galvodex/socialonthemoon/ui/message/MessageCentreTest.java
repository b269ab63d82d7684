/*
 * Robolectric tests for the five notification entries of the Messages tab and the list screen each
 * one opens. The first test records one item per list: a system news item goes straight into the
 * store, and the rest come from another user's follow, rating, gift and date sign-up API calls. It
 * checks that each entry shows a count of one and that its list shows the item. It then reloads
 * the tab and expects bare labels, with every news item to me marked read. The second test checks
 * that a gift row without a count shows none after a refresh.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import backend.ActDate;
import backend.News;
import backend.Store;
import backend.User;

import static com.galvodex.socialonthemoon.TestSupport.account;
import static com.galvodex.socialonthemoon.TestSupport.click;
import static com.galvodex.socialonthemoon.TestSupport.login;
import static com.galvodex.socialonthemoon.TestSupport.newPhone;
import static com.galvodex.socialonthemoon.TestSupport.next;
import static com.galvodex.socialonthemoon.TestSupport.server;
import static com.galvodex.socialonthemoon.TestSupport.store;
import static com.galvodex.socialonthemoon.TestSupport.waitUntil;
import static com.galvodex.socialonthemoon.ui.home.VideoFeedTest.find;
import static com.galvodex.socialonthemoon.ui.message.ChatTest.openMessagesTab;
import static com.galvodex.socialonthemoon.ui.message.ChatTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Messages tab counts what the server recorded for me in each of the five lists, each
 * list shows it, and a list once read counts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Three arrays aligned by index: the entry view, its label, and a text that the list it opens
     * must show.
     */
    private static final int[] ENTRIES = {R.id.tv_msg_sys, R.id.tv_msg_focus, R.id.tv_msg_eval, R.id.tv_msg_gift, R.id.tv_msg_sign};
    private static final String[] NAMES = {"系统", "关注", "评价", "礼物", "约会"};
    private static final String[] ROWS = {"欢迎来到月球", "关注了你", "颜值高", "X 2", "报名了你的约会"};

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachListShowsWhatWasRecordedAndReadingClearsItsCount() throws IOException {
        User me = account(newPhone(), "secret1", "小美", "2");
        User him = account(newPhone(), "secret1", "阿强", "1");
        Store store = store();
        ActDate date;
        synchronized (store) {
            him.money = 100;
            // A date owned by me is put straight into the store so that he can sign up for it
            // below.
            date = new ActDate(store.nextId(), me.id, 1);
            date.actTheme = "看电影";
            date.allowJoinGender = "3";
            store.dates.put(date.id, date);
            // The system item has no sender, which is why the loop skips the sender check for
            // index 0; addNews returns the item, so its title is set here.
            store.addNews(me.id, News.SYS, null, "欢迎来到月球").title = "系统通知";
        }
        // He follows me, rates me, sends two roses and signs up for my date.
        ApiUtil.addOrDelFollow(him.id, me.id, "1").execute();
        ApiUtil.saveUserEval(him.id, me.id, "1", "颜值高").execute();
        // The "2" here is the gift count, which the gift list shows as "X 2".
        ApiUtil.sendGift(him.id, me.id, "2", "玫瑰", "10", "1").execute();
        ApiUtil.joinSingleDate(date.id, him.id).execute();

        MainActivity main = login(me.phone, "secret1");
        openMessagesTab(main);
        for (int i = 0; i < ENTRIES.length; i++) {
            // A final copy of i so that the lambdas can capture it.
            int k = i;
            TextView entry = main.findViewById(ENTRIES[k]);
            // An unread count shows as the label followed by " (1)", for example "关注 (1)".
            waitUntil(() -> entry.getText().toString().equals(NAMES[k] + " (1)"));
            click(entry);
            MessageCenterActivity center = next(main, MessageCenterActivity.class);
            waitUntil(() -> shows(center, ROWS[k]));
            // Every row except the system one must name him as the sender.
            assertTrue(k == 0 || shows(center, "阿强"));
            center.finish();
        }

        // Switching to Home and back reloads the entries; opening each list should have cleared
        // its count, so every label must now be bare.
        main.findViewById(R.id.rb_home).performClick();
        openMessagesTab(main);
        for (int i = 0; i < ENTRIES.length; i++) {
            int k = i;
            waitUntil(() -> ((TextView) main.findViewById(ENTRIES[k])).getText().toString().equals(NAMES[k]));
        }
        synchronized (store) {
            for (News n : store.news) {
                // Every news item addressed to me must now be marked read.
                assertTrue(!n.toUserId.equals(me.id) || n.read);
            }
        }
    }

    /** A gift entry with no count shows none, also in the row that showed a count before the reload. */
    @Test
    public void giftWithoutCountShowsNone() throws IOException {
        User me = account(newPhone(), "secret1", "小美", "2");
        User him = account(newPhone(), "secret1", "阿强", "1");
        synchronized (store()) {
            // He gets 100 coins so the server accepts the gift.
            him.money = 100;
        }
        ApiUtil.sendGift(him.id, me.id, "2", "玫瑰", "10", "1").execute();
        MainActivity main = login(me.phone, "secret1");
        openMessagesTab(main);
        click(main.findViewById(R.id.tv_msg_gift));
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        waitUntil(() -> shows(center, "X 2"));
        synchronized (store()) {
            // A second gift item is added straight to the store with no count.
            store().addNews(me.id, News.GIFT, him.id, "送了你玫瑰");
        }
        BaseListLoadMoreView<?> list = find(center.getWindow().getDecorView(), BaseListLoadMoreView.class);
        // autoRefresh reloads the list so the new item arrives; the list then holds both gifts.
        list.autoRefresh();
        waitUntil(() -> list.getData().size() == 2);
        ArrayList<View> counts = new ArrayList<>();
        center.getWindow().getDecorView().findViewsWithText(counts, "X 2", View.FIND_VIEWS_WITH_TEXT);
        // Only the first gift's row may show "X 2".
        assertEquals(1, counts.size());
    }
}
