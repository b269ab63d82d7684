// Stand-in for the app's backend, which can't be had here: one sign-up to a plaza activity, date or party.
package backend;

/**
 * Field names are ActSign's (plaza v2) and SignUpListBean's (plaza v1). state, v1: "1" pending, "2" agreed,
 * "3" refused; v2 (the signer's signType): "1" signed up, "3" accepted, "4" refused or removed from the party.
 */
public class Sign {
    public final String id;
    public final String userId;
    public final String actBaseId;
    public String state = "1";
    public final String createTime = Store.now();
    /** Coins the signer paid; the server holds them until the sign-up is settled or refunded. */
    public int price;
    /** A woman's party reward: promised at sign-up, held from the owner's coins once the party starts. */
    public transient int reward;
    /** The party was held ("1") or not ("2"), as this signer confirmed; null until then. */
    public transient String confirm;

    public Sign(String id, String userId, String actBaseId) {
        this.id = id;
        this.userId = userId;
        this.actBaseId = actBaseId;
    }

    /** A current party member (signed up, not removed). */
    boolean member() {
        return state.equals("1") || state.equals("3");
    }
}
