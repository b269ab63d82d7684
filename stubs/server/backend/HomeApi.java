// Stand-in for the app's backend, which can't be had here: video feed, likes, comments, gifts, nearby users, rankings, video upload.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Public lists (feed, nearby, rankings) leave out the caller, hidden profiles and users blacklisted either way.
 */
public class HomeApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/vedio/api/v1/selVedioBase", HomeApi::selVedioBase);
        routes.put("/photo/api/v1/getAllVideoByUserId", HomeApi::getAllVideoByUserId);
        routes.put("/like/api/v1/insertRecLike", HomeApi::insertRecLike);
        routes.put("/like/api/v1/getAllByUserId", HomeApi::getMyLikeVideoList);
        routes.put("/eval/api/v1/getListByTypeAndCommentId", HomeApi::getListByTypeAndCommentId);
        routes.put("/eval/api/v1/saveEval", HomeApi::saveEval);
        routes.put("/gift/api/v1/selAllGift", HomeApi::selAllGift);
        routes.put("/pay/api/v1/sendGift", HomeApi::sendGift);
        routes.put("/user/api/v1/nearbyUser", HomeApi::nearbyUser);
        routes.put("/user/api/v1/selUserConsume", r -> ranking(r, false));
        routes.put("/user/api/v1/selUserIncome", r -> ranking(r, true));
        routes.put("/user/api/v1/updateUserLatitudeAndLongitude", HomeApi::updateUserLatitudeAndLongitude);
        routes.put("/vedio/api/v1/createUploadVideo", HomeApi::createUploadVideo);
        routes.put("/vedio/upload", HomeApi::upload);
        routes.put("/vedio/api/v1/insertVideo", HomeApi::insertVideo);
    }

    /** A video; field names are HomeVideoListBean's. */
    public static class Video {
        public final String id;
        final String userId;
        public String fileUrl;
        final String screenshotUrl = "";
        String title;

        public Video(String id, String userId, String title) {
            this.id = id;
            this.userId = userId;
            this.title = title;
        }
    }

    /** A comment: type "1" on a video, "2" a message on a plaza-v1 activity; baseId is the video or the activity. */
    static class Comment {
        final transient String type, baseId;
        final String userId, content, createTime = Store.now();

        Comment(String type, String baseId, String userId, String content) {
            this.type = type;
            this.baseId = baseId;
            this.userId = userId;
            this.content = content;
        }
    }

    static Object selVedioBase(Request r) {
        User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (Video v : newestFirst(r.store.videos.values())) {
            if (matches(r, me, r.store.users.get(v.userId), "search", "typeSearch")) {
                out.add(video(r.store, v, me));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    static Object getAllVideoByUserId(Request r) {
        User me = r.me();
        User owner = r.str("lookUserId", "").isEmpty() ? me : UserApi.user(r, "lookUserId");
        UserApi.checkLook(r.store, me, owner);
        List<JsonObject> out = new ArrayList<>();
        for (Video v : newestFirst(r.store.videos.values())) {
            if (v.userId.equals(owner.id)) {
                out.add(video(r.store, v, me));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    /** Toggles the like ("2" is an explicit unlike); answers "1" liked or "2" not. */
    static Object insertRecLike(Request r) {
        User me = r.me();
        Video v = videoOf(r, "videoId");
        boolean like = !"2".equals(r.str("type")) && !r.store.has("like", me.id, v.id);
        r.store.link("like", me.id, v.id, like);
        return like ? "1" : "2";
    }

    static Object getMyLikeVideoList(Request r) {
        User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.store.linked("like", me.id, false)) {
            Video v = r.store.videos.get(id);
            if (v != null) {
                out.add(video(r.store, v, me));
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    static Object getListByTypeAndCommentId(Request r) {
        String type = r.str("type", "1"), baseId = r.str("baseId", "");
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : newestFirst(r.store.comments)) {
            if (c.type.equals(type) && c.baseId.equals(baseId)) {
                JsonObject o = UserApi.GSON.toJsonTree(c).getAsJsonObject();
                User u = r.store.users.get(c.userId);
                o.addProperty("headimage", u.headimage);
                o.addProperty("nickname", u.nickname);
                o.addProperty("gender", u.gender);
                out.add(o);
            }
        }
        return Reply.page(out, r.page(), r.num());
    }

    static Object saveEval(Request r) {
        User me = r.me();
        String type = r.str("type", ""), content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiError.fail("请输入内容");
        }
        String target = "1".equals(type) ? videoOf(r, "commentId").id : "2".equals(type) ? PlazaV1Api.engagement(r, r.str("commentId", "")).id : null;
        if (target == null) {
            throw ApiError.fail("参数错误: type");
        }
        r.store.comments.add(new Comment(type, target, me.id, content));
        return null;
    }

    static Object selAllGift(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("money", String.valueOf(r.me().money));
        JsonArray gifts = new JsonArray();
        for (JsonElement g : r.store.data.getAsJsonArray("gifts")) {
            gifts.add(gift(r, g.getAsJsonObject().get("id").getAsString()));
        }
        o.add("giftTemplateVos", gifts);
        return o;
    }

    /** Charges the catalogue price × num; answers the sender's new balance. */
    static Object sendGift(Request r) {
        User me = r.me();
        User to = UserApi.user(r, "receiveUserId");
        int num;
        try {
            num = Integer.parseInt(r.str("num", "").trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入礼物数量");
        }
        if (num <= 0) {
            throw ApiError.fail("礼物数量不能为0");
        }
        if (to == me) {
            throw ApiError.fail("不能给自己送礼物");
        }
        UserApi.checkLook(r.store, me, to);
        JsonObject gift = gift(r, r.str("giftId", ""));
        r.store.pay(me, to, (long) num * gift.get("giftPrice").getAsInt(), gift.get("id").getAsString(), num);
        News n = r.store.addNews(to.id, News.GIFT, me.id, "送了你" + num + "个" + gift.get("name").getAsString());
        n.giftUrl = gift.get("giftUrl").getAsString();
        n.num = String.valueOf(num);
        return String.valueOf(me.money);
    }

    /** Nearest first when the caller's place is known. */
    static Object nearbyUser(Request r) {
        User me = r.me();
        setPlace(r, me);
        List<User> users = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (matches(r, me, u, "citySearch", "styleId")) {
                users.add(u);
            }
        }
        users.sort(Comparator.comparingDouble(u -> distance(me, u)));
        List<JsonObject> out = new ArrayList<>();
        for (User u : users) {
            out.add(UserApi.row(r.store, u, me));
        }
        return Reply.page(out, r.page(), r.num());
    }

    /** Users ranked by the coins they paid (or, income, received) in the last day, week or month (state 1, 2, 3). */
    static Object ranking(Request r, boolean income) {
        User me = r.me();
        int days = "1".equals(r.str("state")) ? 1 : "3".equals(r.str("state")) ? 30 : 7;
        long since = System.currentTimeMillis() - days * 86400000L;
        Map<String, Long> sums = new HashMap<>();
        for (Store.Payment p : r.store.payments) {
            if (p.time >= since) {
                sums.merge(income ? p.to : p.from, (long) p.coins, Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
            User u = r.store.users.get(e.getKey());
            if (u == me || !u.conceal && !r.store.blocked(me.id, u.id)) {
                JsonObject o = UserApi.brief(u);
                o.addProperty("allMoney", String.valueOf(e.getValue()));
                out.add(o);
            }
        });
        return Reply.page(out, r.page(), r.num());
    }

    static Object updateUserLatitudeAndLongitude(Request r) {
        User me = r.me();
        setPlace(r, me);
        me.lastSeen = System.currentTimeMillis();
        return null;
    }

    /** Issues the upload auth and address of a new video; the VOD stand-in posts the file to the address with the auth. */
    static Object createUploadVideo(Request r) {
        User me = r.me();
        Video v = new Video(r.store.nextId(), me.id, r.str("title", ""));
        String auth = Store.token();
        r.store.uploads.put(auth, v);
        Map<String, String> o = new LinkedHashMap<>();
        o.put("VideoId", v.id);
        o.put("UploadAddress", Base64.getEncoder().encodeToString((r.url + "vedio/upload").getBytes(StandardCharsets.UTF_8)));
        o.put("RequestId", Store.token());
        o.put("UploadAuth", auth);
        return o;
    }

    /** The VOD upload: header Authorization = UploadAuth, multipart part "file". */
    static Object upload(Request r) {
        Video v = r.store.uploads.get(r.header("Authorization"));
        if (v == null) {
            throw new ApiError(Codes.NOT_LOGIN, "上传凭证无效");
        }
        v.fileUrl = (String) FileApi.upload(r);
        return v.fileUrl;
    }

    /** Publishes an uploaded video; fileUrl carries the VideoId. */
    static Object insertVideo(Request r) {
        User me = r.me();
        for (Map.Entry<String, Video> e : r.store.uploads.entrySet()) {
            Video v = e.getValue();
            if (v.id.equals(r.str("fileUrl")) && v.userId.equals(me.id) && v.fileUrl != null) {
                v.title = r.str("title", v.title);
                r.store.uploads.remove(e.getKey());
                r.store.videos.put(v.id, v);
                return null;
            }
        }
        throw ApiError.fail("视频未上传");
    }

    /** Whether u is another visible user matching the request's gender, age (smallAge-bigAge), city and style-label filters. */
    static boolean matches(Request r, User me, User u, String cityField, String tagField) {
        if (u == me || u.conceal || r.store.blocked(me.id, u.id)) {
            return false;
        }
        String gender = r.str("gender", ""), city = r.str(cityField, ""), tags = r.str(tagField, "");
        int small = r.num("smallAge", -1), big = r.num("bigAge", -1), age;
        try {
            age = Integer.parseInt(u.age.trim());
        } catch (NumberFormatException e) {
            age = -1;
        }
        if (!gender.isEmpty() && !gender.equals(u.gender) || !city.isEmpty() && !u.whereCity.contains(city)
                || (small >= 0 || big >= 0) && (age < 0 || small >= 0 && age < small || big >= 0 && age > big)) {
            return false;
        }
        for (String t : tags.split(",")) {
            if (!t.isEmpty() && ("," + u.styleLableIds + ",").contains("," + t + ",")) {
                return true;
            }
        }
        return tags.replace(",", "").isEmpty();
    }

    /** Km between two users; MAX_VALUE when either place is unknown. */
    static double distance(User a, User b) {
        if (!a.located || !b.located) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** Stores the request's latitude/longitude when both are numbers. */
    static void setPlace(Request r, User me) {
        try {
            double lat = Double.parseDouble(r.str("latitude", "")), lon = Double.parseDouble(r.str("longitude", ""));
            me.latitude = lat;
            me.longitude = lon;
            me.located = true;
        } catch (NumberFormatException ignored) {
            // not located: the place stays as it was
        }
    }

    /** A video as the viewer sees it (HomeVideoListBean). */
    static JsonObject video(Store s, Video v, User viewer) {
        User u = s.users.get(v.userId);
        JsonObject o = UserApi.GSON.toJsonTree(v).getAsJsonObject();
        o.addProperty("headimage", u.headimage);
        o.addProperty("nickname", u.nickname);
        o.addProperty("videoLikeCount", String.valueOf(s.linked("like", v.id, true).size()));
        o.addProperty("videoEvaCount", String.valueOf(s.comments.stream().filter(c -> c.type.equals("1") && c.baseId.equals(v.id)).count()));
        o.addProperty("islike", s.has("like", viewer.id, v.id) ? "1" : "2");
        return o;
    }

    /** The catalogue gift with an absolute giftUrl (its image is served from the fixed data). */
    static JsonObject gift(Request r, String id) {
        for (JsonElement g : r.store.data.getAsJsonArray("gifts")) {
            JsonObject o = g.getAsJsonObject().deepCopy();
            if (o.get("id").getAsString().equals(id)) {
                String name = o.get("giftUrl").getAsString();
                r.store.files.computeIfAbsent(name, n -> Base64.getDecoder().decode(r.store.data.getAsJsonObject("files").get(n).getAsString()));
                o.addProperty("giftUrl", r.url + "files/" + name);
                return o;
            }
        }
        throw ApiError.fail("礼物不存在");
    }

    private static Video videoOf(Request r, String field) {
        Video v = r.store.videos.get(r.str(field, ""));
        if (v == null) {
            throw ApiError.fail("视频不存在");
        }
        return v;
    }

    private static <T> List<T> newestFirst(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }
}
