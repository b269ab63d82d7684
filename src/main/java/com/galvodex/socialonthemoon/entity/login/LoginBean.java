/*
 * The signed-in user's id, phone, token, rytoken and basic profile. It has no setters, so changing
 * a value means writing new JSON and parsing it again.
 */
package com.galvodex.socialonthemoon.entity.login;

/**
 * The logged-in user, kept as JSON in the preferences.
 */
public class LoginBean {
    private String id;
    private String phone;
    /**
     * token and rytoken are separate values and are read through separate getters.
     */
    private String token;
    private String rytoken;
    private String nickname;
    private String headimage;
    private String gender;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getRytoken() {
        return rytoken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getGender() {
        return gender;
    }
}
