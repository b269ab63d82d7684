package com.galvodex.socialonthemoon.entity.my;

/**
 * Answer of a paid look: type "1" = may chat; wechat = the WeChat id.
 */
public class SeeInfoByPayBean {
    private String type;
    private String wechat;

    public String getType() {
        return type;
    }

    public String getWechat() {
        return wechat;
    }
}
