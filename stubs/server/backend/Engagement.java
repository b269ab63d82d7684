// Stand-in for the app's backend, which can't be had here: one plaza v1 activity.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are EngagementListBean's; the publisher's profile, signCount and the viewer's signType are added
 * when it is sent.
 */
public class Engagement {
    public final String id;
    public final String userId;
    public String title, introduce, place, activityDate, activityTime, num, actLableId, actLableName;
    /** "1" free (any price may be offered), "2" paid (at least basePrice). */
    public String type, basePrice;
    /** "1" official, "2" published by a user. */
    public String activityType = "2";
    /** Image URLs. */
    public List<String> fiFile = new ArrayList<>();
    public final String createTime = Store.now();
    public final transient List<Sign> signs = new ArrayList<>();

    public Engagement(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
