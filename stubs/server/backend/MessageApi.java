// Stand-in for the app's backend, which can't be had here: the message centre's lists and unread counts.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each list holds the caller's News of one kind, newest first; reading a list marks all its entries read.
 */
public class MessageApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/news/api/v1/getAllSysNews", r -> list(r, News.SYS));
        routes.put("/news/api/v2/getAllSysNews", r -> list(r, News.SYS));
        routes.put("/news_follow/api/v1/getAllSysNews", r -> list(r, News.FOCUS));
        routes.put("/news_eval/api/v1/getAllSysNews", r -> list(r, News.EVAL));
        routes.put("/news_gift/api/v1/getAllNews", r -> list(r, News.GIFT));
        routes.put("/news_sign/api/v1/getAllSignNews", r -> list(r, News.SIGN));
        routes.put("/news/api/v1/getUnreadNum", MessageApi::getUnreadNum);
        routes.put("/news/api/v2/getUnreadNum", r -> unread(r.me(), r.store, News.SYS));
    }

    /** UnreadMessageNumBean. */
    static Object getUnreadNum(Request r) {
        User me = r.me();
        JsonObject o = new JsonObject();
        o.addProperty("signNum", unread(me, r.store, News.SIGN));
        o.addProperty("followNum", unread(me, r.store, News.FOCUS));
        o.addProperty("giftNum", unread(me, r.store, News.GIFT));
        o.addProperty("evaluateNum", unread(me, r.store, News.EVAL));
        return o;
    }

    /** The entries as CommonMessageListBean (SystemMessageListBean for SYS): the sender's profile joined. */
    static Object list(Request r, String kind) {
        User me = r.me();
        List<JsonObject> rows = new ArrayList<>();
        for (News n : r.store.news) {
            if (n.toUserId.equals(me.id) && n.kind.equals(kind)) {
                JsonObject o = PlazaApi.withUser(n, n.userId == null ? null : r.store.users.get(n.userId), "nickname", "headimage");
                o.addProperty("updateTime", n.createTime);
                rows.add(0, o);
                n.read = true;
            }
        }
        return Reply.page(rows, r.page(), r.num());
    }

    private static String unread(User me, Store store, String kind) {
        int n = 0;
        for (News e : store.news) {
            n += e.toUserId.equals(me.id) && e.kind.equals(kind) && !e.read ? 1 : 0;
        }
        return String.valueOf(n);
    }
}
