// Stand-in for the app's backend, which can't be had here: everything it keeps, in memory.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state. The server runs each handler while holding this object's lock.
 */
public class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> usersByPhone = new HashMap<>();
    /** login token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone + ":" + type → SMS code */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phone → invite code */
    public final Map<String, String> inviteCodes = new HashMap<>();
    /** stored name → uploaded bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Message-centre entries of every user, oldest first. */
    public final List<News> news = new ArrayList<>();
    /** Fixed data shipped beside the classes (labels, app version). */
    public final JsonObject data;
    /** Ids have at least six digits: the women's certification shows the last six of the user id. */
    private int lastId = 100000;

    Store() {
        data = new JsonParser().parse(new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public void add(User u) {
        users.put(u.id, u);
        usersByPhone.put(u.phone, u);
    }

    /** Adds an entry to a user's message centre (kind: News.SYS, FOCUS, EVAL, GIFT, SIGN) and returns it. */
    public News addNews(String toUserId, String kind, String fromUserId, String content) {
        News n = new News(nextId(), toUserId, kind, fromUserId, now());
        n.content = content;
        news.add(n);
        return n;
    }

    // ---- Home, other users, my page, wallet (HomeApi, UserApi, MyApi, WalletApi) ----
    /**
     * Relations "kind:a:b", oldest first (a renewed one moves to the end): like (user:video), follow, black, visit,
     * eval<labelId> (evaluator:user), photo / chat / wechat (bought by viewer:owner), burn (viewer:photo).
     */
    public final Set<String> links = new LinkedHashSet<>();
    /** Published videos by id, oldest first; uploads: VOD upload auth → video not yet published. */
    public final Map<String, HomeApi.Video> videos = new LinkedHashMap<>();
    public final Map<String, HomeApi.Video> uploads = new HashMap<>();
    public final List<HomeApi.Comment> comments = new ArrayList<>();
    public final Map<String, MyApi.Photo> photos = new LinkedHashMap<>();
    /** Coins moved from one user to another, oldest first (rankings, received gifts). */
    public final List<Payment> payments = new ArrayList<>();
    /** Recharge orders (none is ever paid here), withdrawal requests, reports: their fields. */
    public final List<Map<String, String>> orders = new ArrayList<>(), withdrawals = new ArrayList<>(), reports = new ArrayList<>();

    /** A move of coins; giftId and num are set for a gift. */
    public static class Payment {
        public final String from, to, giftId;
        public final int coins, num;
        public final long time = System.currentTimeMillis();

        Payment(String from, String to, int coins, String giftId, int num) {
            this.from = from;
            this.to = to;
            this.coins = coins;
            this.giftId = giftId;
            this.num = num;
        }
    }

    public boolean has(String kind, String a, String b) {
        return links.contains(kind + ":" + a + ":" + b);
    }

    /** Makes the relation (as the newest) when on, else drops it. */
    public void link(String kind, String a, String b, boolean on) {
        String key = kind + ":" + a + ":" + b;
        links.remove(key);
        if (on) {
            links.add(key);
        }
    }

    /** The b of each kind:id:b (with reverse: the a of each kind:a:id), newest first. */
    public List<String> linked(String kind, String id, boolean reverse) {
        List<String> out = new ArrayList<>();
        for (String key : links) {
            String[] p = key.split(":");
            if (p[0].equals(kind) && p[reverse ? 2 : 1].equals(id)) {
                out.add(0, p[reverse ? 1 : 2]);
            }
        }
        return out;
    }

    /** Whether either user blacklisted the other. */
    public boolean blocked(String a, String b) {
        return has("black", a, b) || has("black", b, a);
    }

    /** Moves coins from one user to another; NO_MONEY when the payer has too few. */
    public void pay(User from, User to, long coins, String giftId, int num) {
        if (coins > from.money) {
            throw new ApiError(Codes.NO_MONEY, "余额不足");
        }
        from.money -= coins;
        to.money += coins;
        payments.add(new Payment(from.id, to.id, (int) coins, giftId, num));
    }
    // ---- end of Home, other users, my page, wallet ----

    // ---- Plaza (PlazaV1Api, PlazaApi; a muted group chat is the link mute:user:group) ----
    /** Plaza v1 activities and v2 dates/parties by id, oldest first. */
    public final Map<String, Engagement> engagements = new LinkedHashMap<>();
    public final Map<String, ActDate> dates = new LinkedHashMap<>();
    // ---- end of Plaza ----

    /** "yyyy-MM-dd HH:mm:ss", the app's time format. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** n random decimal digits. */
    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
