/*
 * Holds four counts as strings, each null until its setter runs; nothing here parses them, so
 * callers must convert them to numbers and handle null or non-numeric text.
 */
package com.galvodex.socialonthemoon.entity.message;

public class UnreadMessageNumBean {

    /**
     * Counts are kept exactly as given, so a value such as "3" comes back as the same text.
     */
    private String signNum;
    private String followNum;
    private String giftNum;
    private String evaluateNum;

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }
}
