/*
 * The gifts a user can send, plus the sender's balance. A nested record describes a received gift
 * and its count.
 */
package com.galvodex.socialonthemoon.entity.home;

import java.util.List;

/**
 * The gifts one can send, with the sender's balance.
 */
public class GiftListBean {
    /**
     * The balance is text, to be compared with each gift's giftPrice, also text, after parsing.
     */
    private String money;
    private List<GiftTemplateVosBean> giftTemplateVos;

    public String getMoney() {
        return money;
    }

    public List<GiftTemplateVosBean> getGiftTemplateVos() {
        return giftTemplateVos;
    }

    /**
     * One giftable item. isSelect is the only field not filled from JSON by name here; it is
     * public and has no getter.
     */
    public static class GiftTemplateVosBean {
        private String id;
        private String name;
        private String giftPrice;
        private String giftUrl;
        /**
         * Starts false and is changed directly by list code to mark the chosen gift.
         */
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }

    /** A gift a user received, with how many. */
    public static class ReceiveGiftBean {
        /**
         * num is the received count as text, for example "2" for two of that gift.
         */
        private String giftUrl;
        private String num;

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getNum() {
            return num;
        }
    }
}
