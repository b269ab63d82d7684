// Stand-in for the app's backend, which can't be had here: one entry of a user's message centre.
package backend;

/**
 * Written by the server when something happens to a user (a follow, an evaluation, a gift, a sign-up,
 * a system notice); reading a list marks its entries read.
 */
public class News {
    /** The message centre's lists. */
    public static final String SYS = "系统", FOCUS = "关注", EVAL = "评价", GIFT = "礼物", SIGN = "约会";

    public final String id;
    /** The receiver. */
    public final transient String toUserId;
    public final transient String kind;
    public transient boolean read;
    /** The user who caused it (null for system notices). */
    public final String userId;
    public String title = "";
    public String content = "";
    /** An evaluation's label; a gift's image and count (null when not one). */
    public String lableName, giftUrl, num;
    /** The plaza date or party a sign-up entry is about. */
    public String actBaseId;
    public final String createTime;

    public News(String id, String toUserId, String kind, String userId, String createTime) {
        this.id = id;
        this.toUserId = toUserId;
        this.kind = kind;
        this.userId = userId;
        this.createTime = createTime;
    }
}
