// Stand-in for the app's backend, which can't be had here: my profile and counters, my photos and videos, gifts received.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photos are plain or burn-after-reading; another user's album shows its URLs only once it is open to the viewer.
 */
public class MyApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/user/api/v1/getUserInfo", MyApi::getUserInfo);
        routes.put("/user/api/v1/getUserInfoNum", MyApi::getUserInfoNum);
        routes.put("/user/api/v1/updateInfo", MyApi::updateInfo);
        routes.put("/photo/api/v1/getAllByUserId", MyApi::getAllByUserId);
        routes.put("/photo/api/v1/savePhoto", MyApi::savePhoto);
        routes.put("/photo/api/v1/delPhotes", MyApi::delPhotes);
        routes.put("/photo/api/v1/setPhoteIsBuy", MyApi::setPhoteIsBuy);
        routes.put("/gift/api/v1/myGiftList", MyApi::getMyGiftList);
    }

    /** A photo; state "1" burn after reading (seen for lookTime seconds), "2" plain. */
    public static class Photo {
        final String id;
        final transient String userId;
        final String fileUrl, state;
        final String lookTime = "5";

        public Photo(String id, String userId, String fileUrl, String state) {
            this.id = id;
            this.userId = userId;
            this.fileUrl = fileUrl;
            this.state = state;
        }
    }

    static Object getUserInfo(Request r) {
        User me = r.me();
        me.lastSeen = System.currentTimeMillis();
        return UserApi.profile(r.store, me, me);
    }

    /** Follows, published dates, sign-ups, gifts received and visitors of othersId. */
    static Object getUserInfoNum(Request r) {
        User u = UserApi.user(r, "othersId");
        Map<String, String> o = new LinkedHashMap<>();
        o.put("followedNum", String.valueOf(r.store.linked("follow", u.id, false).size()));
        o.put("dateNum", String.valueOf(r.store.dates.values().stream().filter(d -> d.isDel == 0 && d.userId.equals(u.id)).count()));
        o.put("signNum", String.valueOf(r.store.dates.values().stream().filter(d -> d.isDel == 0 && d.sign(u.id) != null).count()));
        o.put("giftNum", String.valueOf(r.store.payments.stream().filter(p -> p.giftId != null && p.to.equals(u.id)).mapToInt(p -> p.num).sum()));
        o.put("lookMeNum", String.valueOf(r.store.linked("visit", u.id, true).size()));
        return o;
    }

    /** The user is the form's id; gender can't change; the coordinates are kept when both are numbers. */
    static Object updateInfo(Request r) {
        User me = r.str("id", "").isEmpty() ? r.me() : UserApi.user(r, "id");
        if (r.str("nickname", me.nickname).trim().length() < 2) {
            throw ApiError.fail("昵称必须大于两个字");
        }
        me.headimage = r.str("headimage", me.headimage);
        me.nickname = r.str("nickname", me.nickname).trim();
        me.age = r.str("age", me.age);
        me.signature = r.str("signature", me.signature);
        me.whereCity = r.str("whereCity", me.whereCity);
        me.trystCity = r.str("trystCity", me.trystCity);
        me.wechat = r.str("wechat", me.wechat);
        me.stature = r.str("stature", me.stature);
        me.height = r.str("height", me.height);
        me.weight = r.str("weight", me.weight);
        me.styleLableIds = r.str("styleLableId", me.styleLableIds);
        me.interestLableIds = r.str("interestLableId", me.interestLableIds);
        HomeApi.setPlace(r, me);
        return null;
    }

    static Object getAllByUserId(Request r) {
        User me = r.me();
        User owner = r.str("lookUserId", "").isEmpty() ? me : UserApi.user(r, "lookUserId");
        UserApi.checkLook(r.store, me, owner);
        boolean open = UserApi.opened(r.store, "photo", me, owner);
        List<JsonObject> out = new ArrayList<>();
        for (Photo p : r.store.photos.values()) {
            if (p.userId.equals(owner.id)) {
                out.add(photo(r.store, p, me, open));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    /** state "1" burn after reading, else plain. */
    static Object savePhoto(Request r) {
        User me = r.me();
        String url = r.str("fileUrl", "");
        if (url.isEmpty()) {
            throw ApiError.fail("请上传照片");
        }
        Photo p = new Photo(r.store.nextId(), me.id, url, "1".equals(r.str("state")) ? "1" : "2");
        r.store.photos.put(p.id, p);
        return p.id;
    }

    /** Deletes the caller's own photos (type 1) or videos (type 2) among ids. */
    static Object delPhotes(Request r) {
        User me = r.me();
        boolean videos = "2".equals(r.str("type"));
        for (String id : r.str("ids", "").split(",")) {
            if (videos) {
                r.store.videos.computeIfPresent(id, (k, v) -> v.userId.equals(me.id) ? null : v);
            } else {
                r.store.photos.computeIfPresent(id, (k, p) -> p.userId.equals(me.id) ? null : p);
            }
        }
        return null;
    }

    /** type "2" asks price coins to open the album, else it is free. */
    static Object setPhoteIsBuy(Request r) {
        User me = r.me();
        int price = 0;
        if ("2".equals(r.str("type"))) {
            price = r.num("price", 0);
            if (price <= 0) {
                throw ApiError.fail("请输入收费金额");
            }
        }
        me.photoPrice = String.valueOf(price);
        return null;
    }

    /** Gifts received by othersId, one entry a gift with the count. */
    static Object getMyGiftList(Request r) {
        User u = UserApi.user(r, "othersId");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Payment p : r.store.payments) {
            if (p.giftId != null && p.to.equals(u.id)) {
                counts.merge(p.giftId, p.num, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        counts.forEach((id, num) -> {
            JsonObject o = new JsonObject();
            o.addProperty("giftUrl", HomeApi.gift(r, id).get("giftUrl").getAsString());
            o.addProperty("num", String.valueOf(num));
            out.add(o);
        });
        return out;
    }

    /** A photo as the viewer sees it: no URL while the album is locked or once it burnt for the viewer. */
    static JsonObject photo(Store s, Photo p, User viewer, boolean open) {
        JsonObject o = UserApi.GSON.toJsonTree(p).getAsJsonObject();
        boolean burnt = s.has("burn", viewer.id, p.id);
        o.addProperty("isLook", burnt ? "2" : "1");
        if (!open || burnt) {
            o.addProperty("fileUrl", "");
        }
        return o;
    }
}
