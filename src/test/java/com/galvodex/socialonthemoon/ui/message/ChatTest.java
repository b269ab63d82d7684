/*
 * Robolectric tests for buying and opening a private chat from another user's profile, plus one
 * test of the group chat's member icon. setUp makes two accounts, me and her. openHerProfile has
 * her follow me through the API so that her avatar appears in the follow list of the Messages tab,
 * then opens her profile from there. Coin balances and chat purchases are set and checked on the
 * shared store objects under the store's lock. shows and openMessagesTab are also used by
 * MessageCentreTest.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A profile's 私聊 shows the pay popup until the chat is bought, then opens the chat; a sent
 * text shows there and in the Messages tab's conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The two accounts each test starts with; their balances are written and read under the
     * store's lock.
     */
    private User me;
    private User her;

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        me = account(newPhone(), "secret1", "阿强", "1");
        her = account(newPhone(), "secret1", "小美", "2");
    }

    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, findViewsWithText collects every view under the decor view
        // whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** A tab's RadioButton has no click listener of its own: the RadioGroup switches the page. */
    static void openMessagesTab(MainActivity main) {
        main.findViewById(R.id.rb_message).performClick();
        // The tab counts as open once its conversation list is shown.
        waitUntil(() -> main.findViewById(R.id.rv_conversation).isShown());
    }

    /** She follows me; Messages tab → 关注 → her avatar opens her profile. */
    private OtherUserActivity openHerProfile(MainActivity main) throws IOException {
        // The follow is made from her side, so it becomes a notification for me with her avatar.
        ApiUtil.addOrDelFollow(her.id, me.id, "1").execute();
        openMessagesTab(main);
        click(main.findViewById(R.id.tv_msg_focus));
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        // The follow list loads asynchronously, so iv_head does not exist until a row has arrived.
        waitUntil(() -> center.findViewById(R.id.iv_head) != null);
        click(center.findViewById(R.id.iv_head));
        OtherUserActivity profile = next(center, OtherUserActivity.class);
        // Waiting for her nickname ensures the profile has loaded before 私聊 is tapped.
        waitUntil(() -> "小美".equals(((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString()));
        return profile;
    }

    @Test
    public void payThenChatAndSeeItInMessagesTab() throws IOException {
        synchronized (store()) {
            // 80 coins; the payment below leaves 30, so opening the chat costs 50.
            me.money = 80;
        }
        MainActivity main = login(me.phone, "secret1");
        OtherUserActivity profile = openHerProfile(main);

        click(profile.findViewById(R.id.tv_private_chat));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("发起私聊", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        // While the pay popup is up, no chat screen may have been started.
        assertNull(shadowOf(profile).getNextStartedActivity());
        click(pay.findViewById(R.id.ll_pay_submit));
        waitForToast("支付成功");
        Store store = store();
        synchronized (store) {
            assertEquals(30, me.money);
            // The ("chat", me, her) record marks the purchase, and the next tap on 私聊 then opens
            // the chat instead of the popup.
            assertTrue(store.has("chat", me.id, her.id));
        }

        click(profile.findViewById(R.id.tv_private_chat));
        // peek leaves the started intent in place so that next() can take it.
        waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        ConversationActivity chat = next(profile, ConversationActivity.class);
        assertEquals("小美", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        View decor = chat.getWindow().getDecorView();
        ((TextView) decor.findViewWithTag("rc_input")).setText("今晚有空吗");
        click(decor.findViewWithTag("rc_send"));
        assertTrue(shows(chat, "今晚有空吗"));

        chat.finish();
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        // Once the chat is finished, the Messages tab must list exactly one conversation, showing
        // her nickname and the last text.
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(shows(main, "小美"));
        assertTrue(shows(main, "今晚有空吗"));
        assertFalse(pay.isShowing());
    }

    /** The group chat's member icon opens nothing until the party's details have arrived. */
    @Test
    public void groupMembersWaitForThePartyDetails() {
        login(me.phone, "secret1");
        // The conversation URI uses targetId 0, and no party details are set up before the member
        // icon is tapped.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.galvodex.socialonthemoon/conversation/group?targetId=0"));
        GroupConversationActivity group = Robolectric.buildActivity(GroupConversationActivity.class, intent).setup().get();
        group.findViewById(R.id.iv_right).performClick();
        assertNull(shadowOf(group).getNextStartedActivity());
    }

    /** Too few coins: the purchase is refused, nothing is bought and 私聊 still asks to pay. */
    @Test
    public void chatStaysClosedWithoutEnoughCoins() throws IOException {
        OtherUserActivity profile = openHerProfile(login(me.phone, "secret1"));
        click(profile.findViewById(R.id.tv_private_chat));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.ll_pay_submit));
        // A new account has no coins, as the assert below also checks, so the server refuses the
        // purchase.
        waitForToast("余额不足");
        // The popup stays open after a refusal.
        assertTrue(pay.isShowing());
        synchronized (store()) {
            assertFalse(store().has("chat", me.id, her.id));
            assertEquals(0, me.money);
        }
        pay.dismiss();
        click(profile.findViewById(R.id.tv_private_chat));
        // The second tap must open a new pay popup, meaning a dialog other than the dismissed one
        // that has the submit button, and still start no chat.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_submit) != null && ShadowDialog.getLatestDialog() != pay);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
