// Stand-in for the app's backend, which can't be had here: balance, recharge orders, withdrawals, certification.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Recharge orders stay unpaid: no paid notice reaches this server, so nothing here credits coins or VIP.
 */
public class WalletApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/user/api/v1/getMoney", r -> String.valueOf(r.me().money));
        routes.put("/info_template/api/v1/getRechargeTempl", r -> r.store.data.get("recharge"));
        routes.put("/info_template/api/v1/getMemberRechargeTempl", r -> r.store.data.get("vip"));
        routes.put("/pay/api/v1/aliPay", WalletApi::aliPay);
        routes.put("/pay/api/v1/weixinPay", WalletApi::weixinPay);
        routes.put("/cash/api/v1/applyDeposit", WalletApi::applyDeposit);
        routes.put("/card_identy/api/v1/getDescByUserId", WalletApi::getDescByUserId);
        routes.put("/card_identy/api/v1/insertAccCardIdenty", r -> certify(r, "cradFileUrls", "licenseFileUrls"));
        routes.put("/video_identy/api/v1/insertAccVedioIdenty", r -> certify(r, "videoUrl", "imageUrl", "vocationName"));
    }

    /** The order string the Alipay SDK is given. */
    static Object aliPay(Request r) {
        Map<String, String> order = order(r, "alipay");
        // In this stub the order string is unsigned and holds only these three parameters, whereas
        // the Alipay app SDK takes a signed order string that also names the merchant app.
        return "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("price") + "&subject=" + order.get("subject");
    }

    /** A WXPayOrderBean with a new prepay id. */
    static Object weixinPay(Request r) {
        Map<String, String> order = order(r, "weixin");
        JsonObject o = new JsonObject();
        // In this stub appid and partnerid are empty and sign is a random token, not a signature
        // over the other fields, so this object lacks what a WeChat Pay app payment needs and no
        // real payment can be completed from it.
        o.addProperty("appid", "");
        o.addProperty("partnerid", "");
        o.addProperty("prepayid", order.get("id"));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", Store.token());
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", Store.token());
        return o;
    }

    /** Holds the coins (a multiple of 100, at most the balance) for a withdrawal at 10 coins = 1 RMB. */
    static Object applyDeposit(Request r) {
        User me = r.me();
        int coins = r.num("money", 0);
        if (r.str("aliAccount", "").trim().isEmpty() || r.str("username", "").trim().isEmpty()) {
            throw ApiError.fail("请填写支付宝账户和姓名");
        }
        if (coins <= 0 || coins % 100 != 0) {
            throw ApiError.fail("月牙币数量必须为100的倍数");
        }
        if (coins > me.money) {
            throw new ApiError(Codes.NO_MONEY, "余额不足");
        }
        me.money -= coins;
        Map<String, String> w = new HashMap<>();
        w.put("userId", me.id);
        w.put("money", String.valueOf(coins));
        w.put("rmb", String.valueOf(coins / 10));
        w.put("aliAccount", r.str("aliAccount"));
        w.put("username", r.str("username"));
        w.put("state", "pending");
        w.put("createTime", Store.now());
        r.store.withdrawals.add(w);
        return String.valueOf(me.money);
    }

    static Object getDescByUserId(Request r) {
        Map<String, String> o = new HashMap<>();
        o.put("state", r.me().authState);
        return o;
    }

    /** Stores the certification request (every field required) and puts it under review (state "3"). */
    static Object certify(Request r, String... fields) {
        User me = r.me();
        if ("1".equals(me.authState)) {
            throw ApiError.fail("您已通过认证");
        }
        Map<String, String> request = new LinkedHashMap<>();
        for (String f : fields) {
            if (r.str(f, "").trim().isEmpty()) {
                throw ApiError.fail("请上传完整的认证资料");
            }
            request.put(f, r.str(f));
        }
        me.authRequest = request;
        me.authState = "3";
        return null;
    }

    /** An unpaid order for the package params of type "1" (coins) or "2" (VIP), whose price must be the package's. */
    private static Map<String, String> order(Request r, String channel) {
        User me = r.me();
        String type = r.str("type", "");
        JsonObject pack = null;
        if (type.equals("1") || type.equals("2")) {
            for (JsonElement e : r.store.data.getAsJsonArray(type.equals("1") ? "recharge" : "vip")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("params"))) {
                    pack = e.getAsJsonObject();
                }
            }
        }
        if (pack == null) {
            throw ApiError.fail("请选择充值套餐");
        }
        if (!pack.get("price").getAsString().equals(r.str("price"))) {
            throw ApiError.fail("价格不符");
        }
        Map<String, String> order = new HashMap<>();
        order.put("id", Store.token());
        order.put("userId", me.id);
        order.put("type", type);
        order.put("params", r.str("params"));
        order.put("price", r.str("price"));
        order.put("subject", type.equals("1") ? pack.get("money").getAsString() + "月牙币" : pack.get("title").getAsString());
        order.put("channel", channel);
        order.put("state", "unpaid");
        r.store.orders.add(order);
        return order;
    }
}
