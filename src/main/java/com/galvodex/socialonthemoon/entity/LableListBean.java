package com.galvodex.socialonthemoon.entity;

/**
 * A label (style, interest, job, date theme) from getListByType.
 */
public class LableListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
