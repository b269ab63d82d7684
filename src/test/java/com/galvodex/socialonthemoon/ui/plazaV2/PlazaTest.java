package com.galvodex.socialonthemoon.ui.plazaV2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dingmouren.annularmenu.AnnularMenu;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.rongyun.messageContent.PlazaStartMessage;
import com.galvodex.socialonthemoon.rongyun.messageContent.SignUpMessage;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.common.EngagementListV2View;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.common.PlazaPartyListView;
import com.galvodex.socialonthemoon.ui.home.FilterVideoActivity;
import com.galvodex.socialonthemoon.ui.message.ConversationActivity;
import com.galvodex.socialonthemoon.ui.message.GroupUserPage;
import com.galvodex.socialonthemoon.ui.my.MyBroadcastActivity;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.ActDate;
import backend.Sign;
import backend.Store;
import backend.User;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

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
 * From the Plaza tab of the tab host (my records from the My tab): browse, publish a date and a party,
 * the detail and its share, sign up for a party and for a date, start a party, its members, my records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlazaTest {

    @Before
    public void setUp() {
        // Starts the server and drops any saved login, so every test begins logged out.
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** The city and the filter narrow the dates; the second tab lists the parties. */
    @Test
    public void browseDatesAndParties() {
        // A city name made unique per run keeps dates from other tests out of this list.
        String city = "甲" + newPhone();
        User she = account(newPhone(), "secret1", "小美21", "2");
        User he = account(newPhone(), "secret1", "小刚21", "1");
        date(she, 1, city, "她的约会21");
        date(he, 1, city, "他的约会21");
        // Same suffix but a different prefix, so this row is in another city and must not appear.
        date(she, 1, "别处" + city.substring(1), "别处的约会21");
        ActDate party = date(she, 2, city, "她的派对21");
        synchronized (store()) {
            // A 50-coin fee gives the party card the 男士报名：50月牙币 line checked below.
            party.registerFee = 50;
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(account(newPhone(), "secret1", "看客21", "1"));
        // Waiting for his date first means the first answer has arrived before anything is
        // asserted as absent.
        waitUntil(() -> shown(main).contains("他的约会21"));
        assertTrue(shown(main), shown(main).contains("她的约会21"));
        assertFalse(shown(main).contains("别处的约会21"));
        assertFalse(shown(main).contains("她的派对21"));

        click(page(main).findViewById(R.id.tv_filter));
        FilterVideoActivity filter = next(main, FilterVideoActivity.class);
        // Choosing female in the filter leaves only dates published by women. 他的约会21 must drop out
        // while 她的约会21 stays.
        check(filter, R.id.rb_female);
        click(filter.findViewById(R.id.tv_confirm));
        waitUntil(() -> !shown(main).contains("他的约会21"));
        assertTrue(shown(main).contains("她的约会21"));

        parties(main);
        waitUntil(() -> shown(main).contains("她的派对21"));
        // each label once
        assertTrue(shown(main).contains("\n男士报名：50月牙币\n女士奖励：随缘\n"));
        assertFalse(shown(main).contains("她的约会21"));

        // A date answer that comes after the switch to the parties goes to the dates.
        TabLayout tabs = page(main).findViewById(R.id.tab);
        ViewGroup lists = page(main).findViewById(R.id.fl_container);
        EngagementListV2View dates = (EngagementListV2View) lists.getChildAt(1);
        tabs.getTabAt(0).select();
        // The refresh and the tab switch both run while this thread holds the Store's monitor. The
        // date answer therefore lands after the switch, as the comment above describes.
        synchronized (store()) {
            date(she, 1, city, "新的约会21");
            dates.autoRefresh();
            shadowOf(getMainLooper()).idle();
            tabs.getTabAt(1).select();
        }
        // Three rows in all: the two women's dates, 她的约会21 and 新的约会21, plus the single party.
        waitUntil(() -> dates.getData().size() + ((PlazaPartyListView) lists.getChildAt(0)).getData().size() == 3);
        // The late answer went to the date list and not to the parties shown at the time.
        assertEquals(2, dates.getData().size());
        assertTrue(shown(main).contains("她的派对21"));

        // A reload on the parties tab empties the dates; they load again when their tab is chosen.
        EventBus.getDefault().post(new MessageEvent("REFRESH_PLAZA_LIST"));
        // Leaving the Plaza tab and coming back, before choosing the dates tab, is what makes them
        // load again.
        check(main, R.id.rb_message);
        check(main, R.id.rb_plaza);
        tabs.getTabAt(0).select();
        waitUntil(() -> shown(main).contains("新的约会21"));
    }

    /** A party card shows my sign-up as 已报名; after a refresh, the row reused for a newer party shows no state. */
    @Test
    public void partyCardsShowMySignUpState() {
        String city = "壬" + newPhone();
        User she = account(newPhone(), "secret1", "小美", "2");
        User me = account(newPhone(), "secret1", "小刚", "1");
        // The sign-up goes straight into the Store, so the card's state comes only from what the
        // list request returns.
        signUp(date(she, 2, city, "我报了的派对"), me);
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(me);
        parties(main);
        waitUntil(() -> row(main, "我报了的派对") != null);
        // Framing the text with line breaks requires one TextView reading exactly 已报名, not a
        // longer text that contains it.
        assertTrue(shown(row(main, "我报了的派对")).contains("\n已报名\n"));

        date(she, 2, city, "新的派对");
        ((SmartRefreshLayout) ((ViewGroup) page(main).findViewById(R.id.fl_container)).getChildAt(0)).autoRefresh();
        waitUntil(() -> row(main, "新的派对") != null);
        // The row now showing the new party must not keep the 已报名 left from its earlier binding.
        assertFalse(shown(row(main, "新的派对")).contains("已报名"));
        assertTrue(shown(row(main, "我报了的派对")).contains("\n已报名\n"));
    }

    /** A page taken out of the tab host hears no events until it is put back. */
    @Test
    public void onlyShownPagesHearEvents() {
        MainActivity main = plaza(account(newPhone(), "secret1", "看客", "1"));
        ViewGroup content = main.findViewById(R.id.fl_content);
        // Child 1 of fl_content is the Plaza page. It registers with EventBus on attach and
        // unregisters on detach.
        View page = content.getChildAt(1);
        assertTrue(EventBus.getDefault().isRegistered(page));
        content.removeView(page);
        assertFalse(EventBus.getDefault().isRegistered(page));
        content.addView(page, 1);
        assertTrue(EventBus.getDefault().isRegistered(page));
    }

    /** The menu's first item publishes a one-to-one date, which the list shows at once. */
    @Test
    public void publishDate() {
        User me = account(newPhone(), "secret1", "发布者22", "2");
        MainActivity main = plaza(me);
        AnnularMenu menu = page(main).findViewById(R.id.siv_add_plaza);
        // Child 0 opens the ring menu. Child 1 is the date entry, and child 2 in later tests the
        // party entry.
        click(menu.getChildAt(0));
        click(menu.getChildAt(1));
        AddPlaza add = next(main, AddPlaza.class);
        // Each picker is confirmed with its first choice, which gives the values asserted below.
        for (int id : new int[]{R.id.plz_city, R.id.plz_theme, R.id.plz_data_gender, R.id.plz_data_time, R.id.plz_data_length, R.id.plz_data_cost}) {
            click(add.findViewById(id));
            pick();
        }
        type(add, R.id.plz_content, "一起吃饭22");
        click(add.findViewById(R.id.tv_right));
        waitForToast("发布成功");
        assertTrue(add.isFinishing());
        ActDate d = published(me);
        assertEquals(1, d.type);
        // These are the first entries of the city, theme and gender pickers. allowJoinGender "1"
        // follows from the gender picked.
        assertEquals("北京市", d.city);
        assertEquals("你决定", d.actTheme);
        assertEquals("土豪男", d.dateGender);
        assertEquals("1", d.allowJoinGender);
        // The list shows the new date without a manual refresh.
        waitUntil(() -> shown(main).contains("一起吃饭22"));
    }

    /** Any other item publishes a party with its sign-up fee and reward. */
    @Test
    public void publishParty() {
        User me = account(newPhone(), "secret1", "发布者23", "1");
        MainActivity main = plaza(me);
        AnnularMenu menu = page(main).findViewById(R.id.siv_add_plaza);
        click(menu.getChildAt(0));
        click(menu.getChildAt(2));
        AddPlazaParty add = next(main, AddPlazaParty.class);
        for (int id : new int[]{R.id.plz_city, R.id.plz_theme, R.id.plz_data_time, R.id.plz_data_cost}) {
            click(add.findViewById(id));
            pick();
        }
        // The toll radio buttons enable the fee and reward fields, which end up as registerFee 30
        // and rewardCost 20.
        check(add, R.id.rb_toll);
        type(add, R.id.et_pirce, "30");
        check(add, R.id.rb_reward_toll);
        type(add, R.id.et_reward_pirce, "20");
        type(add, R.id.plz_content, "来唱歌23");
        click(add.findViewById(R.id.tv_right));
        waitForToast("发布成功");
        ActDate d = published(me);
        assertEquals(2, d.type);
        assertEquals("K歌", d.actTheme);
        assertEquals(30, d.registerFee);
        assertEquals(20, d.rewardCost);
        // Parties live on the second tab, so the list is switched before looking for the new one.
        parties(main);
        waitUntil(() -> shown(main).contains("来唱歌23"));
    }

    /** Publishing names the first missing choice and stores nothing. */
    @Test
    public void publishFormsNameTheMissingChoice() {
        User me = account(newPhone(), "secret1", "发布者", "1");
        MainActivity main = plaza(me);
        AnnularMenu menu = page(main).findViewById(R.id.siv_add_plaza);
        click(menu.getChildAt(0));
        click(menu.getChildAt(1));
        AddPlaza date = next(main, AddPlaza.class);
        type(date, R.id.plz_content, "内容");
        // With only content filled, the date form names the city, the first choice it checks.
        click(date.findViewById(R.id.tv_right));
        waitForToast("请选择约会城市");

        // The menu still belongs to main's Plaza page, so it can open the party form after the
        // date form.
        click(menu.getChildAt(0));
        click(menu.getChildAt(2));
        AddPlazaParty party = next(main, AddPlazaParty.class);
        click(party.findViewById(R.id.plz_city));
        pick();
        type(party, R.id.plz_content, "内容");
        click(party.findViewById(R.id.tv_right));
        // With the city picked, the party form moves on and names the theme.
        waitForToast("请选择约会主题");
        // Neither form stored anything for this user.
        assertNull(published(me));
    }

    /** A card opens the detail with its sign-up button; sharing needs WeChat, which is missing here. */
    @Test
    public void detailAndShare() {
        String city = "乙" + newPhone();
        User she = account(newPhone(), "secret1", "小美24", "2");
        ActDate d = date(she, 1, city, "看电影24");
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(account(newPhone(), "secret1", "看客24", "1"));
        PlazaDetailPage detail = detail(main, "看电影24");
        waitUntil(() -> signUpReady(detail));
        assertTrue(shown(detail).contains("小美24"));
        synchronized (store()) {
            // Opening the detail counted exactly one read.
            assertEquals(1, d.readTimes);
        }
        click(detail.findViewById(R.id.iv_right));
        // WeChat is not installed under Robolectric, so sharing ends in this toast.
        waitForToast("分享失败，请确认已安装微信");
    }

    /** A man pays the party's fee, the group chat opens and hears of him. */
    @Test
    public void signUpForParty() {
        String city = "丙" + newPhone();
        User she = account(newPhone(), "secret1", "小美25", "2");
        ActDate party = date(she, 2, city, "轰趴25");
        User he = account(newPhone(), "secret1", "小刚25", "1");
        synchronized (store()) {
            party.registerFee = 50;
            // With 80 coins and a 50-coin fee, the expected balance after signing up is 30.
            he.money = 80;
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(he);
        parties(main);
        PlazaDetailPage detail = detail(main, "轰趴25");
        waitUntil(() -> signUpReady(detail));
        click(detail.findViewById(R.id.tv_sign_up));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup states the fee taken from the party's registerFee.
        assertEquals("参加该报名约会活动需支付50月牙币", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        click(popup.findViewById(R.id.tv_confirm));
        waitForToast("报名成功,正在进入群聊");
        waitUntil(() -> "已报名".equals(text(detail, R.id.tv_sign_up)));
        Uri group = chat(detail);
        // The group conversation's target is the party's own id.
        assertEquals("/conversation/group", group.getPath());
        assertEquals(party.id, group.getQueryParameter("targetId"));
        synchronized (store()) {
            assertEquals(30, he.money);
            assertEquals(1, party.registerCount);
        }
        List<Message> sent = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, party.id);
        // The newest group message is the joining notice that the sign-up sends.
        assertEquals("我报名了聚会活动", ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent());
    }

    /** The sign-up card goes to the publisher's chat; a second tap only opens the chat. */
    @Test
    public void signUpForDate() {
        String city = "丁" + newPhone();
        User she = account(newPhone(), "secret1", "小美26", "2");
        ActDate d = date(she, 1, city, "逛公园26");
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(account(newPhone(), "secret1", "小刚26", "1"));
        PlazaDetailPage detail = detail(main, "逛公园26");
        waitUntil(() -> signUpReady(detail));
        click(detail.findViewById(R.id.tv_sign_up));
        // Signing up for a date opens a private chat with the publisher and sends her a
        // SignUpMessage card.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Uri first = chat(detail);
        assertEquals("/conversation/private", first.getPath());
        assertEquals(she.id, first.getQueryParameter("targetId"));
        String signId;
        synchronized (store()) {
            assertEquals(1, d.registerCount);
            signId = d.signs.get(0).id;
        }
        List<Message> cards = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, she.id);
        assertEquals(1, cards.size());
        SignUpMessage card = (SignUpMessage) cards.get(0).getContent();
        assertEquals(d.id, card.getActDateInfo().getId());
        // The card's encoded JSON carries the Store's sign-up id under actSign.id, which is what
        // ties the card to the record.
        assertEquals(signId, new JsonParser().parse(new String(card.encode())).getAsJsonObject()
                .getAsJsonObject("actSign").get("id").getAsString());

        // A second tap only reopens the chat: no new card is sent and registerCount stays at 1.
        click(detail.findViewById(R.id.tv_sign_up));
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(she.id, chat(detail).getQueryParameter("targetId"));
        assertEquals(1, RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, she.id).size());
        synchronized (store()) {
            assertEquals(1, d.registerCount);
        }
    }

    /** The publisher accepts a sign-up from its card in her chat; the signer's state follows. */
    @Test
    public void publisherAcceptsSignUpFromItsCard() {
        String city = "己" + newPhone();
        User she = account(newPhone(), "secret1", "小美30", "2");
        ActDate d = date(she, 1, city, "看电影30");
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        PlazaDetailPage detail = detail(plaza(account(newPhone(), "secret1", "小刚30", "1")), "看电影30");
        waitUntil(() -> signUpReady(detail));
        click(detail.findViewById(R.id.tv_sign_up));
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ConversationActivity his = next(detail, ConversationActivity.class);
        // The signer's copy of the card waits for her answer and offers no agree button.
        waitUntil(() -> shown(his).contains("等待对方处理"));
        assertFalse(shown(his).contains("同意"));

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        MainActivity main = login(she.phone, "secret1");
        // Her conversation list must hold exactly his chat before it is opened.
        main.findViewById(R.id.rb_message).performClick();
        RecyclerView conversations = main.findViewById(R.id.rv_conversation);
        waitUntil(() -> conversations.getChildCount() == 1);
        click(conversations.getChildAt(0));
        ConversationActivity hers = next(main, ConversationActivity.class);
        assertTrue(shown(hers).contains("对方报名了你的约会"));
        click(hers.findViewById(R.id.tv_agree));
        waitUntil(() -> shown(hers).contains("已同意"));
        synchronized (store()) {
            // Agreeing from the card sets the sign-up's state to "3".
            assertEquals("3", d.signs.get(0).state);
        }
    }

    /** A date for women only: a man is told so on the publisher's records, a woman signs up there. */
    @Test
    public void dateForWomenOnly() {
        String city = "戊" + newPhone();
        User she = account(newPhone(), "secret1", "小美", "2");
        ActDate d = date(she, 1, city, "只约女生");
        synchronized (store()) {
            // allowJoinGender "2" limits sign-ups to women, and dateGender supplies the label
            // quoted in the refusal toast.
            d.allowJoinGender = "2";
            d.dateGender = "白富美";
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MyBroadcastActivity records = records(plaza(account(newPhone(), "secret1", "小刚", "1")), "只约女生");
        click(row(records, "只约女生").findViewById(R.id.tv_reg_button));
        waitForToast("对方只允许[白富美]报名哦");
        // The man is refused before any chat opens.
        assertNull(shadowOf(records).peekNextStartedActivity());

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        records = records(plaza(account(newPhone(), "secret1", "小红", "2")), "只约女生");
        click(row(records, "只约女生").findViewById(R.id.tv_reg_button));
        // A final copy of records is needed because the lambda below can't capture the reassigned
        // variable.
        MyBroadcastActivity shown = records;
        waitUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
        assertEquals(she.id, chat(records).getQueryParameter("targetId"));
        synchronized (store()) {
            // The woman's tap stored exactly one sign-up.
            assertEquals(1, d.signs.size());
        }
    }

    /** The owner starts the party, a member confirms it was held. */
    @Test
    public void startAndConfirmParty() {
        String city = "己" + newPhone();
        User owner = account(newPhone(), "secret1", "群主27", "2");
        User member = account(newPhone(), "secret1", "成员27", "1");
        ActDate party = date(owner, 2, city, "自驾游27");
        Sign sign = signUp(party, member);
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = plaza(owner);
        parties(main);
        PlazaDetailPage detail = detail(main, "自驾游27");
        // tv_start becomes visible only after the detail has loaded for the owner.
        waitUntil(() -> detail.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_start));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitForToast("派对开始");
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(party.id, chat(detail).getQueryParameter("targetId"));
        // Once started, the button reads 已开始 and a further owner tap shows no confirm dialog.
        assertEquals("已开始", text(detail, R.id.tv_start));
        click(detail.findViewById(R.id.tv_start));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<Message> group = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, party.id);
        // Starting posts a PlazaStartMessage as the group's newest message.
        assertTrue(group.get(group.size() - 1).getContent() instanceof PlazaStartMessage);
        synchronized (store()) {
            assertEquals(1, party.isPartyStart);
        }

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        MainActivity other = plaza(member);
        parties(other);
        PlazaDetailPage seen = detail(other, "自驾游27");
        waitUntil(() -> "已开始".equals(text(seen, R.id.tv_start)));
        click(seen.findViewById(R.id.tv_start));
        // The member's confirm dialog records that the party was held.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitForToast("感谢支持");
        synchronized (store()) {
            assertEquals("1", sign.confirm);
            // With a single member, his one confirmation leaves the party marked over.
            assertEquals(1, party.isOver);
        }
    }

    /** A member mutes and unmutes the group and leaves; the owner removes another member, who is refunded. */
    @Test
    public void partyMembers() {
        String city = "庚" + newPhone();
        User owner = account(newPhone(), "secret1", "群主28", "2");
        User member = account(newPhone(), "secret1", "成员甲28", "1");
        User other = account(newPhone(), "secret1", "成员乙28", "1");
        ActDate party = date(owner, 2, city, "饭局28");
        signUp(party, member);
        Sign removed = signUp(party, other);
        synchronized (store()) {
            // The removed member's price of 40 is what he gets back when he is taken out.
            removed.price = 40;
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", city);
        GroupUserPage members = members(plaza(member), "饭局28");
        waitUntil(() -> shown(members).contains("成员乙28"));
        assertTrue(shown(members).contains("成员甲28"));
        // The settings icon appears only after the member list has loaded.
        waitUntil(() -> members.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        menu(members, "消息免打扰");
        waitForToast("消息免打扰设置成功");
        synchronized (store()) {
            // Muting is recorded in the Store as a "mute" entry keyed by member and party.
            assertTrue(store().has("mute", member.id, party.id));
        }
        menu(members, "关闭免打扰");
        waitForToast("取消消息免打扰");
        menu(members, "退出群聊");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitForToast("成功退出该群");
        assertTrue(members.isFinishing());
        List<Message> group = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, party.id);
        // Leaving posts this notice as the group's newest message.
        assertEquals("我退出了聚会", ((TextMessage) group.get(group.size() - 1).getContent()).getContent());

        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        GroupUserPage owned = members(plaza(owner), "饭局28");
        waitUntil(() -> shown(owned).contains("成员乙28"));
        // The member who left is gone from the owner's list, and only the other remains.
        assertFalse(shown(owned).contains("成员甲28"));
        assertTrue(row(owned, "成员乙28").performLongClick());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitForToast("成功移出该群");
        waitUntil(() -> !shown(owned).contains("成员乙28"));
        synchronized (store()) {
            // His coins equal the 40 set as his sign-up price, and registerCount drops to 0 once
            // both members are gone.
            assertEquals(40, other.money);
            assertEquals(0, party.registerCount);
        }
    }

    /** My sign-ups list the date I joined; my dates can be deleted. */
    @Test
    public void myDatesAndSignUps() {
        User she = account(newPhone(), "secret1", "小美29", "2");
        User me = account(newPhone(), "secret1", "小刚29", "1");
        // "辛" is used for neither the plaza's saved city nor the search, because only the My tab's
        // records are read here.
        signUp(date(she, 1, "辛", "她的约会29"), me);
        ActDate mine = date(me, 1, "辛", "我的约会29");
        MainActivity main = login(me.phone, "secret1");
        check(main, R.id.rb_my);
        click(main.findViewById(R.id.ll_my_sign));
        MyBroadcastActivity signed = next(main, MyBroadcastActivity.class);
        waitUntil(() -> shown(signed).contains("她的约会29"));
        assertTrue(shown(signed).contains("已报名"));
        assertFalse(shown(signed).contains("我的约会29"));

        click(main.findViewById(R.id.ll_my_date));
        MyBroadcastActivity dates = next(main, MyBroadcastActivity.class);
        waitUntil(() -> shown(dates).contains("我的约会29"));
        click(row(dates, "我的约会29").findViewById(R.id.iv_delete));
        waitForToast("删除成功");
        waitUntil(() -> !shown(dates).contains("我的约会29"));
        synchronized (store()) {
            // Deleting sets isDel to 1, and the date object stays in the Store.
            assertEquals(1, mine.isDel);
        }
    }

    /** My records: a date page still loading when I switch tabs stays with the dates; the parties ask for their own first page. */
    @Test
    public void recordsKeepEachListsPages() {
        User me = account(newPhone(), "secret1", "小美31", "2");
        // Eleven dates against a first page of ten leave exactly one for the second page.
        for (int i = 0; i < 11; i++) {
            date(me, 1, "壬", "约会" + i);
        }
        date(me, 2, "壬", "派对31");
        MainActivity main = login(me.phone, "secret1");
        check(main, R.id.rb_my);
        click(main.findViewById(R.id.ll_my_date));
        MyBroadcastActivity records = next(main, MyBroadcastActivity.class);
        ViewGroup lists = records.findViewById(R.id.ll_main_container);
        // The last child of the container is the date list and the one before it the party list.
        EngagementListV2View dates = (EngagementListV2View) lists.getChildAt(lists.getChildCount() - 1);
        PlazaPartyListView parties = (PlazaPartyListView) lists.getChildAt(lists.getChildCount() - 2);
        waitUntil(() -> dates.getData() != null && dates.getData().size() == 10);
        synchronized (store()) {
            // The next-page request and the tab switch both run under the Store's lock, so the
            // page answers only after the switch. It must still land in the dates, while the
            // parties ask for their own first page.
            dates.onLoadMore(dates); // as a drag at the list's end
            ((TabLayout) records.findViewById(R.id.tab)).getTabAt(1).select();
            shadowOf(getMainLooper()).idle();
        }
        // Eleven dates mean the late page was added to the date list and not to the parties.
        waitUntil(() -> dates.getData().size() == 11 && parties.getData() != null && parties.getData().size() == 1);
        assertEquals("派对31", parties.getData().get(0).getContent());
    }

    // ---- helpers ----

    private static MainActivity plaza(User user) {
        MainActivity main = login(user.phone, "secret1");
        // Logging in opens MainActivity, and checking rb_plaza shows its Plaza page.
        check(main, R.id.rb_plaza);
        return main;
    }

    /** Checks a radio button (it has no click listener of its own). */
    private static void check(Activity activity, int id) {
        // performClick toggles the radio button through its group. Idling the looper lets the tab
        // change run before the check.
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(id)).isChecked());
    }

    /** Waits for the date list's first answer, then shows the parties. */
    private static void parties(MainActivity main) {
        ViewGroup lists = page(main).findViewById(R.id.fl_container);
        // Child 1 is the date list. Its refresh state returning to None means its first answer has
        // been handled, before tab 1 is chosen.
        waitUntil(() -> ((SmartRefreshLayout) lists.getChildAt(1)).getState() == RefreshState.None);
        ((TabLayout) page(main).findViewById(R.id.tab)).getTabAt(1).select();
    }

    /** The Plaza tab's page (the Home page before it holds views of the same ids). */
    private static View page(MainActivity main) {
        // Index 1 is the Plaza page. findViewById on main alone could match the Home page at index
        // 0, which uses the same ids.
        return ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(1);
    }

    /** A card of the list shown in main opens its detail. */
    private static PlazaDetailPage detail(MainActivity main, String content) {
        waitUntil(() -> row(main, content) != null);
        // ll_detail is the part of the card that opens PlazaDetailPage.
        click(row(main, content).findViewById(R.id.ll_detail));
        return next(main, PlazaDetailPage.class);
    }

    /** The card's avatar opens the publisher's profile, whose 约会广播 row opens their records. */
    private static MyBroadcastActivity records(MainActivity main, String content) {
        waitUntil(() -> row(main, content) != null);
        click(row(main, content).findViewById(R.id.plz_user_info));
        OtherUserActivity profile = next(main, OtherUserActivity.class);
        // The profile counts as loaded once it shows "小美", which both records callers' publishers
        // have in their names.
        waitUntil(() -> shown(profile).contains("小美"));
        click(profile.findViewById(R.id.rl_broadcast));
        MyBroadcastActivity records = next(profile, MyBroadcastActivity.class);
        waitUntil(() -> row(records, content) != null);
        return records;
    }

    /** The party's detail, then its 报名成员 list. */
    private static GroupUserPage members(MainActivity main, String content) {
        parties(main);
        PlazaDetailPage detail = detail(main, content);
        // the layout's own text already reads 报名成员: wait for the answer's listener
        waitUntil(() -> detail.findViewById(R.id.tv_users).hasOnClickListeners());
        click(detail.findViewById(R.id.tv_users));
        return next(detail, GroupUserPage.class);
    }

    /** Chooses an entry of the settings menu of the member list. */
    private static void menu(GroupUserPage page, String entry) {
        click(page.findViewById(R.id.iv_right));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The menu entries appear after the dialog opens, so the wait is for the row and not for
        // the dialog.
        waitUntil(() -> row(popup.getWindow().getDecorView(), entry) != null);
        click(row(popup.getWindow().getDecorView(), entry));
    }

    /** Confirms the picker shown last with its first choices. */
    private static void pick() {
        // An exact match on 确定 that must be a Button keeps the picker's label from being clicked
        // instead.
        View submit = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(submit instanceof Button);
        click(submit);
    }

    private static ActDate date(User owner, int type, String city, String content) {
        Store store = store();
        synchronized (store) {
            ActDate d = new ActDate(store.nextId(), owner.id, type);
            d.city = city;
            d.area = "东城区";
            // Type 1 is a one-to-one date and type 2 a party. The theme follows the type, and
            // allowJoinGender "3" lets men and women both sign up in these tests.
            d.actTheme = type == 1 ? "约饭" : "K歌";
            d.content = content;
            d.dateGender = "男女不限";
            d.allowJoinGender = "3";
            d.dateStartTime = "商议决定";
            d.dateLength = "当天";
            d.cost = "我买单";
            store.dates.put(d.id, d);
            return d;
        }
    }

    private static Sign signUp(ActDate d, User user) {
        Store store = store();
        synchronized (store) {
            Sign s = new Sign(store.nextId(), user.id, d.id);
            // The sign-up is added without touching anyone's coins. registerCount goes up by one,
            // as it does after a sign-up made through the app.
            d.signs.add(s);
            d.registerCount++;
            return s;
        }
    }

    /** The last item the user published, or null. */
    private static ActDate published(User user) {
        Store store = store();
        synchronized (store) {
            ActDate last = null;
            // The user's entry met last in store.dates' iteration order is kept. If the user
            // published nothing, null comes back, which publishFormsNameTheMissingChoice checks.
            for (ActDate d : store.dates.values()) {
                if (d.userId.equals(user.id)) {
                    last = d;
                }
            }
            return last;
        }
    }

    /** The conversation the activity opened last (rong://<package>/conversation/<type>?targetId=..). */
    private static Uri chat(Activity activity) {
        // getNextStartedActivity() removes the intent, so a later call sees only activities
        // started after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    /** The detail has loaded: the layout's own 报名 text shows before its button is bound. */
    private static boolean signUpReady(Activity detail) {
        // The layout already reads 报名 before loading, so the click listener is what proves the
        // button has been bound.
        return "报名".equals(text(detail, R.id.tv_sign_up)) && detail.findViewById(R.id.tv_sign_up).hasOnClickListeners();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown on the activity's screen, one a line; a frame passes first, so lists lay out their rows. */
    private static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static String shown(View view) {
        // Advancing the main looper by 20 ms lets posted layout and adapter work run before the
        // texts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and everything under them are skipped, so a gone view's text never shows up
        // in the result.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields extend TextView, so their texts are included too. Each text
            // ends with a line break, giving lines such as "\n已报名\n".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView with this text, or null. */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Unlike a contains search, this requires the whole text to be equal, and it returns the
        // first match depth first.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text, or null. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View root, String text) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        View view = find(root, text);
        // Walks up from the matching text to the view whose parent is a RecyclerView, which is the
        // row. If the text is not inside a list, the walk reaches a parent that is not a View and
        // yields null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
