/*
 * Holds five counts as strings behind plain getters and setters; no value is parsed or checked, so
 * each getter returns exactly what was set, or null if nothing was.
 */
package com.galvodex.socialonthemoon.entity.my;

public class UserInfoNumber {

    /**
     * Because these are strings, summing or comparing them needs a parse first, and as text "10"
     * sorts before "9".
     */
    private String followedNum;
    private String signNum;
    private String giftNum;
    private String lookMeNum;
    private String dateNum;

    public String getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(String followedNum) {
        this.followedNum = followedNum;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getLookMeNum() {
        return lookMeNum;
    }

    public void setLookMeNum(String lookMeNum) {
        this.lookMeNum = lookMeNum;
    }

    public String getDateNum() {
        return dateNum;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }
}
