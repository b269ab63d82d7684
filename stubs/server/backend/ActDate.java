// Stand-in for the app's backend, which can't be had here: one plaza v2 item, a one-to-one date or a party.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are ActDateInfo's; the publisher's profile and the viewer's signType are added when it is sent.
 * A party's group chat has the item's id; its members are the owner and the signers that are members.
 */
public class ActDate {
    public final String id;
    public final String userId;
    /** 1 one-to-one date, 2 party. */
    public final int type;
    public String content, city, area, actTheme, dateGender, allowJoinGender, dateStartTime, dateLength, cost, voiceUrl;
    public Integer actThemeId, dateGenderId;
    /** Coins a man pays to join a party; the reward a woman earns once it was held (when isReward is 1). */
    public int registerFee, isReward, rewardCost;
    public String groupChatName = "";
    public final String crTime = Store.now();
    public String lastTime = crTime;
    public int isDel, readTimes, isTop, registerCount, state, isOfficial, isHot, isPartyStart, isOver;
    public final List<File> actDateInfoFileList = new ArrayList<>();
    public final transient List<Sign> signs = new ArrayList<>();

    /** One image, ActDateInfoFile. */
    public static class File {
        public final String url;

        File(String url) {
            this.url = url;
        }
    }

    public ActDate(String id, String userId, int type) {
        this.id = id;
        this.userId = userId;
        this.type = type;
    }

    /** The user's sign-up, or null. */
    Sign sign(String userId) {
        for (Sign s : signs) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        return null;
    }
}
