/*
 * Robolectric tests for the wallet screens reached from the My tab: coin recharge, VIP purchase
 * and withdrawal, plus direct calls to the server's pay endpoints. Payments never complete here,
 * so tests check the orders in the store through unpaidOrders and check that the balance of 500
 * set in setUp has not changed. The wallet is built through an ActivityController from the intent
 * MainActivity started, so a test can replay its resume and watch the balance load again. The
 * withdrawal screen is reached through the wallet, so openWithdraw depends on openWallet having
 * seen the loaded balance.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.app.Activity;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import backend.Store;
import backend.User;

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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet from the My tab: coin recharge, VIP purchase and withdrawal. Alipay
 * answers unpaid and WeChat declines here, so orders stay unpaid and nothing is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Starts each test with 500 coins, which the wallet and withdrawal screens must show.
     */
    private User me;
    private MainActivity main;

    @Before
    public void setUp() {
        server();
        UserInfoSetting.clearUserInfo(RuntimeEnvironment.getApplication());
        String phone = newPhone();
        me = account(phone, "secret1", "阿强", "1");
        synchronized (store()) {
            me.money = 500;
        }
        main = login(phone, "secret1");
        main.findViewById(R.id.rb_my).performClick();
        View page = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(4);
        waitUntil(() -> text(page, R.id.tv_nickname).equals("阿强"));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The Activity overload reads from the window's decor view, so any view in the activity can be
     * reached.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The item view of row i, once the list has laid it out. */
    static View row(Activity activity, int i) {
        // Expects the list to have the id rv. It waits until row i is bound, then returns that
        // row's item view.
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The prices of my orders of a type ("1" coins, "2" VIP), each of which must be unpaid. */
    private String unpaidOrders(String type) {
        // Collects the prices of my orders of the given type, separated by spaces and trimmed. Two
        // 30 orders give "30 30", and none gives "". It fails the test if any matching order's
        // state is not "unpaid".
        Store store = store();
        synchronized (store) {
            StringBuilder prices = new StringBuilder();
            for (Map<String, String> o : store.orders) {
                if (o.get("userId").equals(me.id) && o.get("type").equals(type)) {
                    assertEquals("unpaid", o.get("state"));
                    prices.append(o.get("price")).append(' ');
                }
            }
            return prices.toString().trim();
        }
    }

    private ActivityController<MyWalletActivity> openWallet() {
        click(main.findViewById(R.id.rl_wallet));
        // buildActivity(...).setup() runs create, start and resume on the intent MainActivity
        // started.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Waits for the balance from the server before returning, so callers see a loaded wallet.
        waitUntil(() -> text(wallet.get(), R.id.tv_money_num).equals("500"));
        return wallet;
    }

    @Test
    public void rechargeCoinsByAlipayOrWechatStaysUnpaid() {
        ActivityController<MyWalletActivity> controller = openWallet();
        MyWalletActivity wallet = controller.get();
        click(wallet.findViewById(R.id.tv_recharge));
        CrescentCoinRechargeActivity recharge = next(wallet, CrescentCoinRechargeActivity.class);
        // Confirming with no pack selected gives a toast and opens no order.
        click(recharge.findViewById(R.id.tv_confirm));
        waitForToast("请选择充值月牙币数量");

        // Row 1 is the x300 pack. The Alipay attempt and the WeChat attempt each open an order at
        // 30, which gives "30 30".
        View pack = row(recharge, 1);
        assertEquals("x300", text(pack, R.id.tv_money));
        click(pack);
        click(recharge.findViewById(R.id.tv_confirm));
        // Alipay's SDK answers resultStatus 5000 here, which AlipayUtils shows as "重复请求".
        waitForToast("重复请求");
        // cv_wechat switches the pay method before the second confirm.
        click(recharge.findViewById(R.id.cv_wechat));
        click(recharge.findViewById(R.id.tv_confirm));
        waitForToast("未能打开微信支付，请确认已安装微信");
        assertEquals("30 30", unpaidOrders("1"));

        // Back in the wallet the balance is read again: still 500.
        wallet.<TextView>findViewById(R.id.tv_money_num).setText("");
        controller.pause().resume();
        waitUntil(() -> text(wallet, R.id.tv_money_num).equals("500"));
        synchronized (store()) {
            assertEquals(500, me.money);
        }
    }

    @Test
    public void buyVipStaysUnpaidAndRightsOpenFromTitleBar() {
        click(main.findViewById(R.id.rl_vip_center));
        RechargeActivity vip = next(main, RechargeActivity.class);
        // The title bar's iv_right opens the rights page.
        click(vip.findViewById(R.id.iv_right));
        assertEquals("权益说明", text(next(vip, ManStatementInterestActivity.class), R.id.tv_title));

        // Row 1 is the "3个月会员" plan. Each of the two attempts opens an order at 78, and vipGrade
        // stays "0".
        View plan = row(vip, 1);
        assertEquals("3个月会员", text(plan, R.id.tv_title));
        click(plan);
        click(vip.findViewById(R.id.tv_pay));
        waitForToast("重复请求");
        click(vip.findViewById(R.id.cv_wechat));
        click(vip.findViewById(R.id.tv_pay));
        waitForToast("未能打开微信支付，请确认已安装微信");
        assertEquals("78 78", unpaidOrders("2"));
        synchronized (store()) {
            assertEquals("0", me.vipGrade);
        }
    }

    /** With no plan to pay for, pay asks for one and opens no order. */
    @Test
    public void payWithNoPlanAsksForOne() {
        JsonElement plans;
        synchronized (store()) {
            // The VIP plans are swapped for an empty array. The finally block puts them back so
            // later use of the same store still sees them.
            plans = store().data.remove("vip");
            store().data.add("vip", new JsonArray());
        }
        try {
            click(main.findViewById(R.id.rl_vip_center));
            RechargeActivity vip = next(main, RechargeActivity.class);
            click(vip.findViewById(R.id.tv_pay));
            waitForToast("请选择会员套餐");
            // With no plan, no type-2 order is opened, so the result is "".
            assertEquals("", unpaidOrders("2"));
        } finally {
            synchronized (store()) {
                store().data.add("vip", plans);
            }
        }
    }

    private WithdrawActivity openWithdraw() {
        MyWalletActivity wallet = openWallet().get();
        click(wallet.findViewById(R.id.tv_withdraw));
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // The withdrawal screen shows the same balance of 500.
        assertEquals("500", text(withdraw, R.id.tv_money_num));
        return withdraw;
    }

    @Test
    public void withdrawMultiplesOfHundredToAlipay() {
        WithdrawActivity withdraw = openWithdraw();
        // tv_rmb shows the coins divided by 10: 150 gives "15", and 200 later gives the rmb value
        // 20.
        type(withdraw, R.id.et_num, "150");
        assertEquals("15", text(withdraw, R.id.tv_rmb));
        // The account check runs before the multiple-of-100 check, so 150 is refused only after
        // the account and name are typed.
        click(withdraw.findViewById(R.id.tv_submit));
        waitForToast("请填写支付宝账户");
        type(withdraw, R.id.et_account, "qiang@example.com");
        type(withdraw, R.id.et_name, "王强");
        click(withdraw.findViewById(R.id.tv_submit));
        waitForToast("月牙币数量必须为100的倍数");

        type(withdraw, R.id.et_num, "200");
        click(withdraw.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        // After withdrawing 200 the screen shows 500 − 200 as "300.0", in a different format from
        // the first "500"; the store holds 300.
        assertEquals("300.0", text(withdraw, R.id.tv_money_num));
        synchronized (store()) {
            assertEquals(300, me.money);
            // The newest withdrawal record carries the user, coins, rmb and Alipay account.
            Map<String, String> w = store().withdrawals.get(store().withdrawals.size() - 1);
            assertEquals(me.id + " 200 20 qiang@example.com", w.get("userId") + " " + w.get("money") + " " + w.get("rmb") + " " + w.get("aliAccount"));
        }
    }

    /** The server holds no more coins than the balance, and opens no order at a price not the package's. */
    @Test
    public void serverRefusesOverdrawingAndWrongPrices() throws IOException {
        WithdrawActivity withdraw = openWithdraw();
        type(withdraw, R.id.et_account, "qiang@example.com");
        type(withdraw, R.id.et_name, "王强");
        // 600 is more than the 500 balance, so the server refuses it and the shown balance stays
        // "500".
        type(withdraw, R.id.et_num, "600");
        click(withdraw.findViewById(R.id.tv_submit));
        waitForToast("余额不足");
        assertEquals("500", text(withdraw, R.id.tv_money_num));
        // the 去充值 popup shows over the withdrawal screen
        assertSame(withdraw, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        next(withdraw, CrescentCoinRechargeActivity.class);

        // These calls go straight to the API with no UI. Both are refused with the messages shown,
        // no type-1 order is opened, and the balance stays 500.
        assertEquals("价格不符", ApiUtil.aliPay(me.id, "1", "1", "6").execute().body().getMsg());
        assertEquals("请选择充值套餐", ApiUtil.weixinPay(me.id, "6", "1", "9").execute().body().getMsg());
        assertEquals("", unpaidOrders("1"));
        synchronized (store()) {
            assertEquals(500, me.money);
        }
    }
}
