/*
 * Write-only record of one sent gift, with setters but no getters. It records the count, the
 * sender and receiver ids and names, and the gift's id, name, price and image URL. Every value is
 * held as text, as given.
 */
package com.galvodex.socialonthemoon.bean;

/**
 * A gift that was sent, handed to GiftPopup's callback.
 */
public class GiftSendBean {
    /**
     * The count is text, like giftPrice, so a caller sending 3 gifts sets "3".
     */
    private String count;
    private String toUserId;
    private String toUserName;
    private String fromUserId;
    private String fromUserName;
    private String giftPrice;
    private String giftUrl;
    /**
     * id, name, giftPrice and giftUrl are the same four gift fields that
     * GiftListBean.GiftTemplateVosBean carries.
     */
    private String id;
    private String name;

    public void setCount(String count) {
        this.count = count;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
