package com.galvodex.socialonthemoon.entity.my;

/**
 * A user of the charm (income) or spending ranking, with the sum ranked.
 */
public class CharmListBean {
    private String id;
    private String headimage;
    private String nickname;
    private String allMoney;

    public String getId() {
        return id;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAllMoney() {
        return allMoney;
    }
}
