// Stand-in for the app's backend, which can't be had here: one account and its profile.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Field names are the app's bean field names. Transient fields never leave the server.
 */
public class User {
    public final String id;
    public final transient String phone;
    private transient String salt;
    private transient String passwordHash;
    /** RongCloud IM token, new at every login. */
    public transient String rytoken = "";
    public String nickname = "";
    public String headimage = "";
    /** "1" man, "2" woman; set once. */
    public String gender = "";
    public String age = "";
    public String height = "";
    public String weight = "";
    public String stature = "";
    public String signature = "";
    public String wechat = "";
    public String whereCity = "";
    public String trystCity = "";
    /** Comma-joined label ids. */
    public String styleLableIds = "";
    public String interestLableIds = "";
    /** Coins (月牙币); only the server's own rules move them. */
    public int money;
    /** Certification: "0" none, "1" passed, "2" failed, "3" auditing. */
    public String authState = "0";
    /** Shown once certification passes (set by whoever audits it). */
    public String vocationName = "";
    public String authLableName = "";
    public String authLableRemark = "";
    public String authVideoUrl = "";
    /** The last certification request: its form fields (file URLs, occupation), kept for the audit. */
    public transient Map<String, String> authRequest = new HashMap<>();
    /** "0" = no VIP; only a paid order could change it, and none is paid here. */
    public String vipGrade = "0";
    public String vipDescribe = "";
    /** Coins to unlock the album; "0" = free. */
    public String photoPrice = "0";
    /** "0" = the WeChat id is not verified. */
    public String isWeixinAuth = "0";
    /** A hidden profile (setConceal) leaves the public lists and can't be looked at. */
    public transient boolean conceal;
    public transient boolean located;
    public transient double latitude, longitude;
    /** Last time the user was seen active, in ms (0 = never). */
    public transient long lastSeen;
    /** Free WeChat views used on freeViewDay ("yyyy-MM-dd"). */
    public transient String freeViewDay = "";
    public transient int freeViews;

    public User(String id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public void setPassword(String password) {
        salt = Store.token();
        passwordHash = hash(password);
    }

    public boolean checkPassword(String password) {
        return password != null && hash(password).equals(passwordHash);
    }

    /** SHA-256 of salt + password, hex. */
    private String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
