package com.galvodex.socialonthemoon.entity.my;

/**
 * A coin recharge option: money is the coins, price what it costs.
 */
public class RechargeListBean {
    private String id;
    private String money;
    private String price;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }
}
