// Stand-in for the app's backend, which can't be had here: other users' profiles, follows, visitors, evaluations, paid unlocks, reports, privacy, blacklist.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlocks (album, chat, WeChat id) are paid once, to the owner, from the viewer's coins.
 */
public class UserApi {
    static final Gson GSON = new Gson();

    static void register(Map<String, Server.Handler> routes) {
        routes.put("/user/api/v1/getOtherUserInfo", UserApi::getOtherUserInfo);
        routes.put("/user/api/v1/getOtherSimple", r -> brief(user(r, "otherId")));
        routes.put("/user/api/v1/lookSomeone", UserApi::lookSomeone);
        routes.put("/user/api/v1/lookUserList", UserApi::lookUserList);
        routes.put("/follow/api/v1/addOrDelFollow", UserApi::addOrDelFollow);
        routes.put("/follow/api/v1/getAllFollow", UserApi::getAllFollow);
        routes.put("/eval_user/api/v1/lookEvaluate", UserApi::lookEvaluate);
        routes.put("/eval_user/api/v1/saveUserEval", UserApi::saveUserEval);
        routes.put("/user/api/v1/lookChat", UserApi::lookChat);
        routes.put("/pay/api/v1/buyChat", r -> buy(r, "chat", "chatUserId", "siliaoPrice"));
        routes.put("/pay/api/v1/buyLookWeChat", r -> buy(r, "wechat", "weChatUserId", "weixinPrice"));
        routes.put("/pay/api/v1/buyPhoto", r -> buy(r, "photo", "photoUserId", null));
        routes.put("/user/api/v1/lookWeixin", UserApi::lookWeixin);
        routes.put("/user/api/v1/addPhoroRedis", UserApi::addPhoroRedis);
        routes.put("/report/api/v1/saveReport", UserApi::saveReport);
        routes.put("/user/api/v1/setConceal", UserApi::setConceal);
        routes.put("/chat/api/v1/blacklistAdd", UserApi::blacklistAdd);
        routes.put("/chat/api/v1/blacklistQuery", UserApi::blacklistQuery);
        routes.put("/chat/api/v1/blacklistRemove", r -> {
            r.store.link("black", r.me().id, r.str("blackUserId", ""), false);
            return null;
        });
    }

    /** The profile of lookUserId; the visit is recorded. */
    static Object getOtherUserInfo(Request r) {
        User me = r.me();
        User u = user(r, "lookUserId");
        checkLook(r.store, me, u);
        if (u != me) {
            r.store.link("visit", me.id, u.id, true);
        }
        return profile(r.store, u, me);
    }

    /** Records the visit; answers "1" when it is the first one, else "2". */
    static Object lookSomeone(Request r) {
        User me = r.me();
        User u = user(r, "beLookedUserId");
        boolean first = !r.store.has("visit", me.id, u.id);
        if (u != me) {
            r.store.link("visit", me.id, u.id, true);
        }
        return first ? "1" : "2";
    }

    /** My visitors, latest visit first. */
    static Object lookUserList(Request r) {
        User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.store.linked("visit", me.id, true)) {
            if (!r.store.blocked(me.id, id)) {
                out.add(row(r.store, r.store.users.get(id), me));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    /** type "1" follows, "2" unfollows; a new follow writes the followed user's message. */
    static Object addOrDelFollow(Request r) {
        User me = r.me();
        User u = user(r, "followUserId");
        if (u == me) {
            throw ApiError.fail("不能关注自己");
        }
        boolean follow = "1".equals(r.str("type"));
        if (follow) {
            checkLook(r.store, me, u);
            if (!r.store.has("follow", me.id, u.id)) {
                r.store.addNews(u.id, News.FOCUS, me.id, "关注了你");
            }
        }
        r.store.link("follow", me.id, u.id, follow);
        return null;
    }

    static Object getAllFollow(Request r) {
        User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.store.linked("follow", me.id, false)) {
            if (!r.store.blocked(me.id, id)) {
                out.add(brief(r.store.users.get(id)));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    /** Every label with its count for the user (form userId); isClicked for the viewer of the headers. */
    static Object lookEvaluate(Request r) {
        User u = user(r, "userId");
        String viewer = r.header("userId").isEmpty() ? r.store.tokens.getOrDefault(r.header("token"), "") : r.header("userId");
        JsonArray out = new JsonArray();
        for (JsonElement l : r.store.data.getAsJsonArray("evalLabels")) {
            JsonObject o = l.getAsJsonObject().deepCopy();
            String kind = "eval" + o.get("id").getAsString();
            o.addProperty("num", String.valueOf(r.store.linked(kind, u.id, true).size()));
            o.addProperty("isClicked", r.store.has(kind, viewer, u.id));
            out.add(o);
        }
        return out;
    }

    /** Toggles the label; adding it writes the evaluated user's message. */
    static Object saveUserEval(Request r) {
        User me = r.me();
        User u = user(r, "isEvaluateId");
        if (u == me) {
            throw ApiError.fail("不能评价自己");
        }
        String name = null;
        for (JsonElement l : r.store.data.getAsJsonArray("evalLabels")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(r.str("lableId"))) {
                name = l.getAsJsonObject().get("name").getAsString();
            }
        }
        if (name == null) {
            throw ApiError.fail("标签不存在");
        }
        String kind = "eval" + r.str("lableId");
        boolean add = !r.store.has(kind, me.id, u.id);
        r.store.link(kind, me.id, u.id, add);
        if (add) {
            r.store.addNews(u.id, News.EVAL, me.id, name).lableName = name;
        }
        return null;
    }

    /** type "1" when either of the two paid for the chat or the price is 0, else "2" (must buyChat). */
    static Object lookChat(Request r) {
        User me = r.me();
        User u = user(r, "chatUserId");
        if (u == me) {
            throw ApiError.fail("不能和自己聊天");
        }
        checkLook(r.store, me, u);
        return see(opened(r.store, "chat", me, u) ? "1" : "2", null);
    }

    /** The WeChat id when bought or while free views of the day remain (one is used); else code 2036 with data {}. */
    static Object lookWeixin(Request r) {
        User me = r.me();
        User u = user(r, "weChatUserId");
        checkLook(r.store, me, u);
        if (u.wechat.isEmpty()) {
            throw ApiError.fail("对方未填写微信号");
        }
        if (!opened(r.store, "wechat", me, u)) {
            String today = Store.now().substring(0, 10);
            if (!today.equals(me.freeViewDay)) {
                me.freeViewDay = today;
                me.freeViews = 0;
            }
            if (me.freeViews >= prices(r.store).get("freeWechatViews").getAsInt()) {
                return Reply.of(Codes.FREE_WECHAT_USED, "您的免费次数已用完", new JsonObject());
            }
            me.freeViews++;
            r.store.link("wechat", me.id, u.id, true);
        }
        return see("1", u.wechat);
    }

    /** Pays the owner's price for an unlock (kind photo, chat or wechat) once; priceKey null = the album price. */
    static Object buy(Request r, String kind, String field, String priceKey) {
        User me = r.me();
        User u = user(r, field);
        if (u == me) {
            throw ApiError.fail("不能购买自己的");
        }
        checkLook(r.store, me, u);
        if ("wechat".equals(kind) && u.wechat.isEmpty()) {
            throw ApiError.fail("对方未填写微信号");
        }
        if (!opened(r.store, kind, me, u)) {
            r.store.pay(me, u, Integer.parseInt(priceKey == null ? u.photoPrice : prices(r.store).get(priceKey).getAsString()), null, 0);
            r.store.link(kind, me.id, u.id, true);
        }
        return see("1", "wechat".equals(kind) ? u.wechat : null);
    }

    /** Burns a burn-after-reading photo for the viewer. */
    static Object addPhoroRedis(Request r) {
        User me = r.me();
        MyApi.Photo p = r.store.photos.get(r.str("pahotId", ""));
        if (p == null) {
            throw ApiError.fail("照片不存在");
        }
        if ("1".equals(p.state) && !p.userId.equals(me.id)) {
            r.store.link("burn", me.id, p.id, true);
        }
        return null;
    }

    static Object saveReport(Request r) {
        User me = r.me();
        User u = user(r, "toUserId");
        String content = r.str("content", "").trim();
        if (u == me || content.isEmpty()) {
            throw ApiError.fail(u == me ? "不能举报自己" : "请选择举报原因");
        }
        Map<String, String> report = new HashMap<>();
        report.put("userId", me.id);
        report.put("toUserId", u.id);
        report.put("content", content);
        report.put("createTime", Store.now());
        r.store.reports.add(report);
        return null;
    }

    /** type "2" hides the profile (PrivacyActivity's 隐藏), "1" shows it (公开). */
    static Object setConceal(Request r) {
        r.me().conceal = "2".equals(r.str("type"));
        return null;
    }

    static Object blacklistAdd(Request r) {
        User me = r.me();
        User u = user(r, "blackUserId");
        if (u == me) {
            throw ApiError.fail("不能拉黑自己");
        }
        r.store.link("black", me.id, u.id, true);
        return null;
    }

    /** Not paged: the whole list is one page. */
    static Object blacklistQuery(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.store.linked("black", r.me().id, false)) {
            out.add(brief(r.store.users.get(id)));
        }
        return new Reply(Codes.OK, "成功", out, 1);
    }

    /** The user named by the field, or a refusal. */
    static User user(Request r, String field) {
        User u = r.store.users.get(r.str(field, ""));
        if (u == null) {
            throw ApiError.fail("用户不存在");
        }
        return u;
    }

    /** CANT_LOOK when u hid the profile or either blacklisted the other. */
    static void checkLook(Store s, User me, User u) {
        if (u != me && (u.conceal || s.blocked(me.id, u.id))) {
            throw new ApiError(Codes.CANT_LOOK, "无法查看该用户");
        }
    }

    /** Whether the viewer may see the album, chat (bought by either) or WeChat id of u. */
    static boolean opened(Store s, String kind, User me, User u) {
        switch (kind) {
            case "photo":
                return me == u || Double.parseDouble(u.photoPrice) == 0 || s.has(kind, me.id, u.id);
            case "chat":
                return prices(s).get("siliaoPrice").getAsInt() == 0 || s.has(kind, me.id, u.id) || s.has(kind, u.id, me.id);
            default:
                return me == u || s.has(kind, me.id, u.id);
        }
    }

    /** The profile as the viewer sees it (OtherUserInfoBean); another's balance and unpaid WeChat id are left out. */
    static JsonObject profile(Store s, User u, User viewer) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        boolean open = opened(s, "photo", viewer, u);
        JsonArray photos = new JsonArray();
        for (MyApi.Photo p : s.photos.values()) {
            if (p.userId.equals(u.id)) {
                photos.add(MyApi.photo(s, p, viewer, open));
            }
        }
        o.add("photoList", photos);
        o.addProperty("photoNum", String.valueOf(photos.size()));
        o.addProperty("isOpenPhoto", open ? "1" : "2");
        o.addProperty("isAuth", "1".equals(u.authState) ? "2" : "1");
        o.add("styleLableList", labels(s, "1", u.styleLableIds));
        o.add("interestLableList", labels(s, "2", u.interestLableIds));
        o.addProperty("styleLable", names(labels(s, "1", u.styleLableIds)));
        o.addProperty("interLable", names(labels(s, "2", u.interestLableIds)));
        o.addProperty("siliaoPrice", prices(s).get("siliaoPrice").getAsString());
        o.addProperty("weixinPrice", prices(s).get("weixinPrice").getAsString());
        o.addProperty("islike", s.has("follow", viewer.id, u.id) ? "1" : "2");
        o.addProperty("isChat", opened(s, "chat", viewer, u) ? "1" : "2");
        o.addProperty("isLookWechat", opened(s, "wechat", viewer, u) ? "1" : "2");
        if (u != viewer) {
            o.remove("money");
            o.addProperty("wechat", opened(s, "wechat", viewer, u) ? u.wechat : "");
        }
        return o;
    }

    /** A user row of a list (IsomerismListBean). */
    static JsonObject row(Store s, User u, User viewer) {
        JsonObject o = brief(u);
        o.addProperty("age", u.age);
        o.addProperty("occupation", u.vocationName);
        o.addProperty("whereCity", u.whereCity);
        double km = HomeApi.distance(viewer, u);
        o.addProperty("distance", km == Double.MAX_VALUE ? "未知" : String.format("%.1fkm", km));
        long min = (System.currentTimeMillis() - u.lastSeen) / 60000;
        o.addProperty("onLineTime", u.lastSeen == 0 ? "离线" : min < 5 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前");
        o.addProperty("photoCount", String.valueOf(s.photos.values().stream().filter(p -> p.userId.equals(u.id)).count()));
        o.addProperty("vipGrade", u.vipGrade);
        o.addProperty("isAuth", "1".equals(u.authState) ? "2" : "1");
        o.addProperty("islike", s.has("follow", viewer.id, u.id) ? "1" : "2");
        return o;
    }

    /** id, nickname, headimage, gender. */
    static JsonObject brief(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimage", u.headimage);
        o.addProperty("gender", u.gender);
        return o;
    }

    /** The labels of a type whose ids are in the comma-joined ids. */
    static JsonArray labels(Store s, String type, String ids) {
        JsonArray out = new JsonArray();
        for (JsonElement l : s.data.getAsJsonObject("labels").getAsJsonArray(type)) {
            if (("," + ids + ",").contains("," + l.getAsJsonObject().get("id").getAsString() + ",")) {
                out.add(l);
            }
        }
        return out;
    }

    private static String names(JsonArray labels) {
        List<String> names = new ArrayList<>();
        for (JsonElement l : labels) {
            names.add(l.getAsJsonObject().get("name").getAsString());
        }
        return String.join(",", names);
    }

    private static JsonObject prices(Store s) {
        return s.data.getAsJsonObject("prices");
    }

    /** A SeeInfoByPayBean. */
    private static JsonObject see(String type, String wechat) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("wechat", wechat);
        return o;
    }
}
