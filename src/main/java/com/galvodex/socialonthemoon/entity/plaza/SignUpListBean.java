/*
 * Holds one sign-up to a date as strings, including the offered price and the state code. state is
 * the only field that can change after the bean is built, so a list can update one row's state in
 * place while the other values stay as received.
 */
package com.galvodex.socialonthemoon.entity.plaza;

/**
 * A sign-up to a date, with the price offered. state "1" pending, "2" agreed, "3" refused.
 */
public class SignUpListBean {
    private String id;
    private String userId;
    private String headimage;
    private String nickname;
    private String gender;
    private String createTime;
    private String price;
    private String state;

    public String getId() {
        return id;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
