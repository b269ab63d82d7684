// Stand-in for the app's backend, which can't be had here: plaza v2 dates and parties, their group chats.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Money of a party: a man's registerFee is held from his sign-up on; the owner gets it once he confirms the
 * party was held, he gets it back if he says it was not, if the owner removes him or deletes the party, and
 * loses it to the owner if he quits. A woman's reward is held from the owner's coins when the party starts and
 * goes to her once she confirms it was held; otherwise back to the owner.
 */
public class PlazaApi {
    static final Gson GSON = new Gson();

    static void register(Map<String, Server.Handler> routes) {
        routes.put("/act_base/api/v2/selAllBase", PlazaApi::selAllBase);
        routes.put("/act_base/api/v2/insertBase", PlazaApi::insertBase);
        routes.put("/act_base/api/v1/getDateDetail", PlazaApi::getDateDetail);
        routes.put("/pay/api/v1/joinSingleDate", PlazaApi::joinSingleDate);
        routes.put("/act_base/api/v1/setOneToOneActState", PlazaApi::setOneToOneActState);
        routes.put("/pay/api/v1/joinPartyDate", PlazaApi::joinPartyDate);
        routes.put("/pay/api/v1/startActDate", PlazaApi::startActDate);
        routes.put("/news_group_chat/api/v1/confirmPartyStart", PlazaApi::confirmPartyStart);
        routes.put("/news_group_chat/api/v1/quitGroupChat", PlazaApi::quitGroupChat);
        routes.put("/news_group_chat/api/v1/quitedGroupChat", PlazaApi::quitedGroupChat);
        routes.put("/act_base/api/v2/lookSign", r -> Reply.page(users(r, date(r, "baseId"), false), r.page(), r.num("num", 20)));
        routes.put("/news_group_chat/api/v1/queryGroupUserPage", r -> Reply.page(users(r, date(r, "groupId"), true), r.page(), r.num("num", 20)));
        routes.put("/news_group_chat/api/v1/findGroupNameById", PlazaApi::findGroupNameById);
        routes.put("/act_base/api/v2/getAllBaseByUserId", PlazaApi::getAllBaseByUserId);
        routes.put("/act_base/api/v1/getMySignDate", PlazaApi::getMySignDate);
        routes.put("/act_base/api/v2/updateMyABase", PlazaApi::updateMyABase);
        routes.put("/chat/api/v1/chatNotificationGet", r -> r.store.has("mute", r.me().id, r.str("targetId", "")) ? "1" : "0");
        routes.put("/chat/api/v1/chatNotificationSet", PlazaApi::chatNotificationSet);
    }

    /** The JSON body of selAllBase v2 (ActBaseSearchVo). */
    static class Search {
        Integer type;
        String sex, ageMin, ageMax, userId, city, actTheme;
        int page;
    }

    /** The JSON body of insertBase v2 (ActBaseVoV2). */
    static class Form {
        Integer type, actThemeId, dateGenderId, isReward;
        String userId, fileUrl, content, city, area, actTheme, dateGender, dateStartTime, dateLength, cost, voiceUrl,
                registerFee, rewardCost, allowJoinGender;
    }

    static Object selAllBase(Request r) {
        Search s = r.json(Search.class);
        User me = s.userId != null ? r.store.users.get(s.userId) : r.user();
        List<ActDate> found = new ArrayList<>();
        for (ActDate d : r.store.dates.values()) {
            User u = r.store.users.get(d.userId);
            if (d.isDel == 0 && (s.type == null || s.type == d.type) && cityOk(d.city, s.city) && (empty(s.sex) || s.sex.equals(u.gender))
                    && ageOk(u, s.ageMin, s.ageMax) && (empty(s.actTheme) || ("," + s.actTheme + ",").contains("," + d.actTheme + ","))
                    && (me == null || !r.store.blocked(me.id, u.id))) {
                found.add(d);
            }
        }
        Collections.reverse(found);
        found.sort((a, b) -> b.isTop - a.isTop);
        return Reply.page(views(r, found, me), s.page, 10);
    }

    static Object insertBase(Request r) {
        Form f = r.json(Form.class);
        User me = f.userId != null ? r.store.users.get(f.userId) : r.me();
        if (me == null || f.type == null || f.type != 1 && f.type != 2) {
            throw ApiError.fail("参数错误");
        }
        if (empty(f.city) || empty(f.actTheme) || empty(f.content)) {
            throw ApiError.fail(empty(f.city) ? "请选择约会城市" : empty(f.actTheme) ? "请选择约会主题" : "请简单的说明一下约会内容哦");
        }
        ActDate d = new ActDate(r.store.nextId(), me.id, f.type);
        d.content = f.content;
        d.city = f.city;
        d.area = f.area == null ? "" : f.area;
        d.actTheme = f.actTheme;
        d.actThemeId = f.actThemeId;
        d.dateGender = f.dateGender;
        d.dateGenderId = f.dateGenderId;
        d.allowJoinGender = f.allowJoinGender == null ? "3" : f.allowJoinGender;
        d.dateStartTime = f.dateStartTime;
        d.dateLength = f.dateLength;
        d.cost = f.cost;
        d.voiceUrl = f.voiceUrl;
        if (d.type == 2) {
            d.registerFee = coins(f.registerFee);
            d.rewardCost = f.isReward != null && f.isReward == 1 ? coins(f.rewardCost) : 0;
            d.isReward = d.rewardCost > 0 ? 1 : 0;
        }
        for (String url : empty(f.fileUrl) ? new String[0] : f.fileUrl.split(",")) {
            d.actDateInfoFileList.add(new ActDate.File(url));
        }
        r.store.dates.put(d.id, d);
        return null;
    }

    static Object getDateDetail(Request r) {
        ActDate d = date(r, "dateId");
        d.readTimes++;
        return view(r, d, r.user());
    }

    static Object joinSingleDate(Request r) {
        User me = r.me();
        ActDate d = date(r, "dateId");
        checkJoin(r, d, me, 1);
        Sign s = d.sign(me.id);
        if (s != null) {
            return Reply.of(Codes.ALREADY_SIGNED, "您已报名", s);
        }
        if (!d.allowJoinGender.equals("3") && !d.allowJoinGender.equals(me.gender)) {
            throw ApiError.fail("对方只允许[" + d.dateGender + "]报名哦");
        }
        return join(r, d, me, "报名了你的约会");
    }

    /** state "3" accept, "4" refuse; by the date's publisher. */
    static Object setOneToOneActState(Request r) {
        User me = r.me();
        String state = r.str("state", "");
        for (ActDate d : r.store.dates.values()) {
            for (Sign s : d.signs) {
                if (s.id.equals(r.str("signId")) && d.type == 1) {
                    if (!d.userId.equals(me.id)) {
                        throw ApiError.fail("只有发布者才能处理报名");
                    }
                    if (!state.equals("3") && !state.equals("4") || !s.state.equals("1")) {
                        throw ApiError.fail(s.state.equals("1") ? "参数错误" : "该报名已处理");
                    }
                    s.state = state;
                    r.store.addNews(s.userId, News.SIGN, me.id, state.equals("3") ? "同意了你的约会报名" : "拒绝了你的约会报名").actBaseId = d.id;
                    return s;
                }
            }
        }
        throw ApiError.fail("报名不存在");
    }

    static Object joinPartyDate(Request r) {
        User me = r.me();
        ActDate d = date(r, "dateId");
        checkJoin(r, d, me, 2);
        Sign s = d.sign(me.id);
        if (s != null) {
            if (!s.member()) {
                throw ApiError.fail("您已被移出该派对");
            }
            return Reply.of(Codes.ALREADY_SIGNED, "您已报名", view(r, d, me));
        }
        if (d.isPartyStart == 1) {
            throw ApiError.fail("派对已开始");
        }
        boolean man = me.gender.equals("1");
        charge(me, man ? d.registerFee : 0);
        s = join(r, d, me, "报名了你的派对");
        s.price = man ? d.registerFee : 0;
        s.reward = man ? 0 : d.rewardCost;
        return view(r, d, me);
    }

    /** By the owner: no more sign-ups; the women's rewards are held from the owner's coins. */
    static Object startActDate(Request r) {
        User me = r.me();
        ActDate d = party(r, "partyId", me);
        if (d.isPartyStart == 1) {
            throw ApiError.fail("派对已开始");
        }
        int rewards = 0;
        for (Sign s : d.signs) {
            rewards += s.member() ? s.reward : 0;
        }
        charge(me, rewards);
        d.isPartyStart = 1;
        for (Sign s : d.signs) {
            if (s.member()) {
                r.store.addNews(s.userId, News.SIGN, me.id, "派对已开始").actBaseId = d.id;
            }
        }
        settle(d);
        return null;
    }

    /** By a member: "1" the party was held (his fee to the owner, her reward to her), "2" it was not (both back). */
    static Object confirmPartyStart(Request r) {
        User me = r.me();
        ActDate d = date(r, "groupId");
        Sign s = d.sign(me.id);
        String held = r.str("isConfirm", "");
        if (d.type != 2 || s == null || !s.member()) {
            throw ApiError.fail("只有报名成员才能确认");
        }
        if (d.isPartyStart == 0 || s.confirm != null || !held.equals("1") && !held.equals("2")) {
            throw ApiError.fail(d.isPartyStart == 0 ? "派对尚未开始" : s.confirm != null ? "您已确认过" : "参数错误");
        }
        User owner = r.store.users.get(d.userId);
        boolean yes = held.equals("1");
        credit(r.store, me.id, yes ? owner : me, s.price);
        credit(r.store, owner.id, yes ? me : owner, s.reward);
        s.confirm = held;
        settle(d);
        return null;
    }

    /** A member leaves: his fee goes to the owner (not refunded), a held reward back to the owner. */
    static Object quitGroupChat(Request r) {
        User me = r.me();
        ActDate d = date(r, "groupChatId");
        if (!me.id.equals(r.str("quitUserId")) || d.type != 2) {
            throw ApiError.fail("参数错误");
        }
        if (d.userId.equals(me.id)) {
            throw ApiError.fail("群主不能退出群聊");
        }
        Sign s = release(r, d, me.id, true);
        d.signs.remove(s);
        settle(d);
        return null;
    }

    /** The owner removes a member: the member's fee is returned, a held reward goes back to the owner. */
    static Object quitedGroupChat(Request r) {
        User me = r.me();
        ActDate d = party(r, "groupChatId", me);
        Sign s = release(r, d, r.str("quitUserId", ""), false);
        s.state = "4";
        r.store.addNews(s.userId, News.SIGN, me.id, "将你移出了派对").actBaseId = d.id;
        settle(d);
        return null;
    }

    static Object findGroupNameById(Request r) {
        ActDate d = date(r, "groupId");
        User u = r.store.users.get(d.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("groupName", d.groupChatName.isEmpty() ? u.nickname + "的" + d.actTheme + "邀请" : d.groupChatName);
        o.addProperty("headImg", u.headimage);
        return o;
    }

    /** The items userId published; signType is the viewer's (the user of the headers). */
    static Object getAllBaseByUserId(Request r) {
        String id = r.header("userId");
        User viewer = r.store.users.get(id.isEmpty() ? r.store.tokens.getOrDefault(r.header("token"), "") : id);
        List<ActDate> found = new ArrayList<>();
        for (ActDate d : r.store.dates.values()) {
            if (d.isDel == 0 && d.userId.equals(r.str("userId")) && String.valueOf(d.type).equals(r.str("type"))) {
                found.add(0, d);
            }
        }
        return Reply.page(views(r, found, viewer), r.page(), r.num());
    }

    static Object getMySignDate(Request r) {
        User me = r.me();
        List<ActDate> found = new ArrayList<>();
        for (ActDate d : r.store.dates.values()) {
            if (d.isDel == 0 && d.sign(me.id) != null && String.valueOf(d.type).equals(r.str("type"))) {
                found.add(0, d);
            }
        }
        return Reply.page(views(r, found, me), r.page(), r.num());
    }

    /** Deletes the owner's item; held fees go back to the signers, held rewards to the owner. */
    static Object updateMyABase(Request r) {
        User me = r.me();
        ActDate d = date(r, "actDateId");
        if (!d.userId.equals(me.id)) {
            throw ApiError.fail("只能删除自己发布的约会");
        }
        for (Sign s : d.signs) {
            if (s.member() && s.confirm == null) {
                credit(r.store, s.userId, r.store.users.get(s.userId), s.price);
                credit(r.store, me.id, me, d.isPartyStart == 1 ? s.reward : 0);
            }
        }
        d.isDel = 1;
        return null;
    }

    static Object chatNotificationSet(Request r) {
        String muted = r.str("isMuted", "");
        if (!muted.equals("0") && !muted.equals("1")) {
            throw ApiError.fail("参数错误");
        }
        r.store.link("mute", r.me().id, date(r, "targetId").id, muted.equals("1"));
        return muted;
    }

    /** The undeleted item whose id is the field. */
    private static ActDate date(Request r, String field) {
        ActDate d = r.store.dates.get(r.str(field, ""));
        if (d == null || d.isDel == 1) {
            throw ApiError.fail("该约会不存在或已删除");
        }
        return d;
    }

    /** The caller's own party whose id is the field. */
    private static ActDate party(Request r, String field, User me) {
        ActDate d = date(r, field);
        if (d.type != 2 || !d.userId.equals(me.id)) {
            throw ApiError.fail("只有派对发起人才能操作");
        }
        return d;
    }

    private static void checkJoin(Request r, ActDate d, User me, int type) {
        if (d.type != type) {
            throw ApiError.fail("参数错误");
        }
        if (d.userId.equals(me.id)) {
            throw ApiError.fail("不能报名自己发布的约会");
        }
        if (r.store.blocked(me.id, d.userId)) {
            throw ApiError.fail("无法报名该约会");
        }
    }

    /** A new sign-up, counted and told to the publisher. */
    private static Sign join(Request r, ActDate d, User me, String news) {
        Sign s = new Sign(r.store.nextId(), me.id, d.id);
        d.signs.add(s);
        d.registerCount++;
        r.store.addNews(d.userId, News.SIGN, me.id, news).actBaseId = d.id;
        return s;
    }

    /** Ends the member's sign-up: his fee to the owner (quit) or back to him (removed), a held reward back to the owner. */
    private static Sign release(Request r, ActDate d, String userId, boolean quit) {
        Sign s = d.sign(userId);
        if (s == null || !s.member()) {
            throw ApiError.fail("该用户不在群中");
        }
        User owner = r.store.users.get(d.userId);
        if (s.confirm == null) {
            credit(r.store, userId, quit ? owner : r.store.users.get(userId), s.price);
            credit(r.store, owner.id, owner, d.isPartyStart == 1 ? s.reward : 0);
        }
        d.registerCount--;
        return s;
    }

    /** A started party is over once every member has confirmed. */
    private static void settle(ActDate d) {
        for (Sign s : d.signs) {
            if (s.member() && s.confirm == null) {
                return;
            }
        }
        d.isOver = d.isPartyStart;
    }

    /** Takes coins from the user into the server's hold; too few → NO_MONEY. */
    static void charge(User u, int coins) {
        if (u.money < coins) {
            throw new ApiError(Codes.NO_MONEY, "余额不足");
        }
        u.money -= coins;
    }

    /** Gives coins held from user from to user to: a refund when to is from, else a payment. */
    static void credit(Store store, String from, User to, int coins) {
        to.money += coins;
        if (!to.id.equals(from) && coins > 0) {
            store.payments.add(new Store.Payment(from, to.id, coins, null, 0));
        }
    }

    /** A coin amount typed by a user; "" or null is 0. */
    static int coins(String s) {
        try {
            int n = empty(s) ? 0 : Integer.parseInt(s.trim());
            if (n >= 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.fail("请输入正确的月牙币数量");
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A place matches a city filter; "" and "全国" match everywhere. */
    static boolean cityOk(String place, String city) {
        city = empty(city) || city.equals("全国") ? "" : city.replaceAll("市$", "");
        return place != null && place.contains(city);
    }

    /** The user's age lies in [min, max]; a missing bound or an unknown age passes. */
    static boolean ageOk(User u, String min, String max) {
        int age = number(u.age);
        return age < 0 || (number(min) < 0 || age >= number(min)) && (number(max) < 0 || age <= number(max));
    }

    private static int number(String s) {
        return s != null && s.matches("\\d{1,3}") ? Integer.parseInt(s) : -1;
    }

    /** The item as ActDateInfo, with its publisher's profile and the viewer's (may be null) sign-up. */
    static JsonObject view(Request r, ActDate d, User viewer) {
        JsonObject o = withUser(d, r.store.users.get(d.userId), "nickName", "headImg");
        Sign s = viewer == null ? null : d.sign(viewer.id);
        o.addProperty("signType", s == null ? 2 : Integer.parseInt(s.state));
        if (s != null) {
            o.add("actSign", GSON.toJsonTree(s));
        }
        return o;
    }

    static List<JsonObject> views(Request r, List<ActDate> dates, User viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (ActDate d : dates) {
            list.add(view(r, d, viewer));
        }
        return list;
    }

    /** item's JSON plus the user's public profile, the nickname and avatar under the names the bean uses. */
    static JsonObject withUser(Object item, User u, String nickname, String headimage) {
        JsonObject o = GSON.toJsonTree(item).getAsJsonObject();
        o.addProperty(nickname, u == null ? "" : u.nickname);
        o.addProperty(headimage, u == null ? "" : u.headimage);
        o.addProperty("gender", u == null ? "" : u.gender);
        if (u != null) {
            o.addProperty("isAuth", "1".equals(u.authState) ? "2" : "1");
            o.addProperty("vipGrade", Math.max(number(u.vipGrade), 0));
            if (number(u.age) >= 0) {
                o.addProperty("age", number(u.age));
            }
        }
        return o;
    }

    /** The party's members (and first its owner) as IsomerismListBean rows for the caller. */
    private static List<JsonObject> users(Request r, ActDate d, boolean owner) {
        List<JsonObject> list = new ArrayList<>();
        User me = r.me();
        for (Sign s : d.signs) {
            if (s.member()) {
                list.add(UserApi.row(r.store, r.store.users.get(s.userId), me));
            }
        }
        if (owner) {
            list.add(0, UserApi.row(r.store, r.store.users.get(d.userId), me));
        }
        return list;
    }
}
