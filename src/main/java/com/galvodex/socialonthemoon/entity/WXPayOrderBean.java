package com.galvodex.socialonthemoon.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order made by the server, passed unchanged to the WeChat SDK.
 */
public class WXPayOrderBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /** "package" is a Java keyword */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
