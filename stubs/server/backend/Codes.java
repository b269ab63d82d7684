// Stand-in for the app's backend, which can't be had here: the answer codes of its envelope.
package backend;

/**
 * Every code the server answers with. 2036 and 2047 are soft successes: the app's callers get them in onSuccessful.
 */
public final class Codes {
    public static final int OK = 200;
    /** Refused; msg says why in readable words. */
    public static final int FAIL = 400;
    public static final int NOT_LOGIN = 401;
    /** Balance too low. */
    public static final int NO_MONEY = 402;
    /** Not certified. */
    public static final int NO_PERMISSION = 403;
    /** The user is hidden or blacklisted. */
    public static final int CANT_LOOK = 404;
    /** Free WeChat views used up: must pay. */
    public static final int FREE_WECHAT_USED = 2036;
    /** Already signed up. */
    public static final int ALREADY_SIGNED = 2047;

    private Codes() {
    }
}
