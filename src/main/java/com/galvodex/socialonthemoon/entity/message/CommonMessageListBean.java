/*
 * A notice record for several kinds of notice. Which fields are filled depends on type. Everything
 * is text as sent, including both timestamps.
 */
package com.galvodex.socialonthemoon.entity.message;

/**
 * A follow, evaluation, gift or sign-up notice. type "3" marks an activity notice; num is the gift count.
 */
public class CommonMessageListBean {
    private String userId;
    private String headimage;
    private String nickname;
    private String gender;
    private String content;
    private String type;
    /**
     * Two separate ids are kept, baseId and actBaseId, each with its own getter.
     */
    private String baseId;
    private String actBaseId;
    private String lableName;
    private String giftUrl;
    /**
     * The gift count as text, for example "5" when five were sent.
     */
    private String num;
    /**
     * createTime and updateTime are both kept, unparsed.
     */
    private String createTime;
    private String updateTime;

    public String getUserId() {
        return userId;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getBaseId() {
        return baseId;
    }

    public String getActBaseId() {
        return actBaseId;
    }

    public String getLableName() {
        return lableName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getNum() {
        return num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
