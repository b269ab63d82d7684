/*
 * Holds one VIP plan from the server, with every value kept as a string; the public isSelect flag
 * has no accessor and stays false until outside code sets it.
 */
package com.galvodex.socialonthemoon.entity.my;

/**
 * A VIP plan.
 */
public class VipRechargeTemplateBean {
    private String id;
    private String title;
    private String time;
    private String price;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
