// Stand-in for the app's backend, which can't be had here: plaza v1 activities and their paid sign-ups.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A sign-up's price is held from the signer; the publisher gets it when he agrees, the signer when he refuses.
 */
public class PlazaV1Api {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/act_base/api/v1/selAllBase", PlazaV1Api::selAllBase);
        routes.put("/act_base/api/v1/insertBase", PlazaV1Api::insertBase);
        routes.put("/act_base/api/v1/getAllBaseByUserId", PlazaV1Api::getAllBaseByUserId);
        routes.put("/act_base/api/v1/updateMyABase", PlazaV1Api::updateMyABase);
        routes.put("/act_base/api/v1/lookSign", PlazaV1Api::lookSign);
        routes.put("/pay/api/v1/insertSign", PlazaV1Api::insertSign);
        routes.put("/act_base/api/v1/setActState", PlazaV1Api::setActState);
    }

    /** search is the city; baseType the comma-joined label ids. */
    static Object selAllBase(Request r) {
        User me = r.me();
        String gender = r.str("gender", ""), tags = r.str("baseType", "");
        List<JsonObject> found = new ArrayList<>();
        for (Engagement e : r.store.engagements.values()) {
            User u = r.store.users.get(e.userId);
            if (PlazaApi.cityOk(e.place, r.str("search")) && (gender.isEmpty() || gender.equals(u.gender))
                    && PlazaApi.ageOk(u, r.str("smallAge"), r.str("bigAge")) && !r.store.blocked(me.id, u.id)
                    && (tags.replace(",", "").isEmpty() || ("," + tags + ",").contains("," + e.actLableId + ","))) {
                found.add(0, view(r, e, me));
            }
        }
        return Reply.page(found, r.page(), r.num());
    }

    static Object insertBase(Request r) {
        User me = r.me();
        if (!"1".equals(me.authState)) {
            throw new ApiError(Codes.NO_PERMISSION, "请先完成认证");
        }
        Engagement e = new Engagement(r.store.nextId(), me.id);
        e.title = r.str("title", "");
        e.introduce = r.str("introduce", "");
        e.place = r.str("place", "");
        e.activityDate = r.str("activityDate", "");
        e.activityTime = r.str("activityTime", "");
        e.num = r.str("num", "");
        e.type = "2".equals(r.str("type")) ? "2" : "1";
        e.basePrice = String.valueOf(PlazaApi.coins(r.str("basePrice")));
        e.actLableId = r.str("actLableId", "");
        e.actLableName = r.str("actLableName", "");
        String urls = r.str("activePicturesUrls", "");
        if (urls.length() > 0) {
            e.fiFile.addAll(Arrays.asList(urls.split(",")));
        }
        if (e.actLableId.isEmpty() || e.introduce.isEmpty() || e.place.isEmpty() || e.activityDate.isEmpty() || e.activityTime.isEmpty()) {
            throw ApiError.fail("请填写完整的活动信息");
        }
        if (e.type.equals("2") && e.basePrice.equals("0")) {
            throw ApiError.fail("请填写收费金额");
        }
        r.store.engagements.put(e.id, e);
        return null;
    }

    static Object getAllBaseByUserId(Request r) {
        User me = r.me();
        List<JsonObject> found = new ArrayList<>();
        for (Engagement e : r.store.engagements.values()) {
            if (e.userId.equals(me.id)) {
                found.add(0, view(r, e, me));
            }
        }
        return Reply.page(found, r.page(), r.num());
    }

    /** "我要发起": publishes a copy of the activity as the caller's own. */
    static Object updateMyABase(Request r) {
        User me = r.me();
        Engagement e = engagement(r, r.str("actBaseId", ""));
        Engagement c = new Engagement(r.store.nextId(), me.id);
        c.title = e.title;
        c.introduce = e.introduce;
        c.place = e.place;
        c.activityDate = e.activityDate;
        c.activityTime = e.activityTime;
        c.num = e.num;
        c.type = e.type;
        c.basePrice = e.basePrice;
        c.actLableId = e.actLableId;
        c.actLableName = e.actLableName;
        c.fiFile.addAll(e.fiFile);
        r.store.engagements.put(c.id, c);
        return null;
    }

    /** The sign-ups of the activity baseId. */
    static Object lookSign(Request r) {
        r.me();
        String baseId = r.str("baseId", "");
        List<JsonObject> found = new ArrayList<>();
        for (Engagement e : r.store.engagements.values()) {
            if (e.id.equals(baseId)) {
                for (Sign s : e.signs) {
                    found.add(0, PlazaApi.withUser(s, r.store.users.get(s.userId), "nickname", "headimage"));
                }
            }
        }
        return Reply.page(found, r.page(), r.num());
    }

    /** price: at least basePrice when the activity is paid; "" offers basePrice. */
    static Object insertSign(Request r) {
        User me = r.me();
        Engagement e = engagement(r, r.str("baseId", ""));
        if (e.userId.equals(me.id) || r.store.blocked(me.id, e.userId)) {
            throw ApiError.fail(e.userId.equals(me.id) ? "不能报名自己发布的活动" : "无法报名该活动");
        }
        if (signOf(e, me) != null) {
            throw ApiError.fail("您已报名");
        }
        int price = PlazaApi.coins(PlazaApi.empty(r.str("price")) ? e.basePrice : r.str("price"));
        if (e.type.equals("2") && price < Integer.parseInt(e.basePrice)) {
            throw ApiError.fail("报名费不能低于" + e.basePrice + "月牙币");
        }
        PlazaApi.charge(me, price);
        Sign s = new Sign(r.store.nextId(), me.id, e.id);
        s.price = price;
        e.signs.add(s);
        r.store.addNews(e.userId, News.SIGN, me.id, "报名了你的活动");
        return null;
    }

    /** By the publisher: the sign-up id's state "2" agree or "3" refuse. */
    static Object setActState(Request r) {
        User me = r.me();
        String state = r.str("state", "");
        for (Engagement e : r.store.engagements.values()) {
            for (Sign s : e.signs) {
                if (s.id.equals(r.str("id"))) {
                    if (!e.userId.equals(me.id) || !s.state.equals("1") || !state.equals("2") && !state.equals("3")) {
                        throw ApiError.fail(!e.userId.equals(me.id) ? "只有发布者才能处理报名" : s.state.equals("1") ? "参数错误" : "该报名已处理");
                    }
                    s.state = state;
                    PlazaApi.credit(r.store, s.userId, state.equals("2") ? me : r.store.users.get(s.userId), s.price);
                    r.store.addNews(s.userId, News.SIGN, me.id, state.equals("2") ? "同意了你的活动报名" : "拒绝了你的活动报名");
                    return null;
                }
            }
        }
        throw ApiError.fail("报名不存在");
    }

    /** The activity as EngagementListBean for the viewer. */
    private static JsonObject view(Request r, Engagement e, User viewer) {
        JsonObject o = PlazaApi.withUser(e, r.store.users.get(e.userId), "nickname", "headimage");
        int count = 0;
        for (Sign s : e.signs) {
            count += s.state.equals("3") ? 0 : 1;
        }
        o.addProperty("signCount", String.valueOf(count));
        o.addProperty("signType", signOf(e, viewer) != null ? "1" : "2");
        return o;
    }

    /** The user's sign-up that was not refused, or null. */
    private static Sign signOf(Engagement e, User u) {
        for (Sign s : e.signs) {
            if (s.userId.equals(u.id) && !s.state.equals("3")) {
                return s;
            }
        }
        return null;
    }

    static Engagement engagement(Request r, String id) {
        Engagement e = r.store.engagements.get(id);
        if (e == null) {
            throw ApiError.fail("活动不存在");
        }
        return e;
    }
}
