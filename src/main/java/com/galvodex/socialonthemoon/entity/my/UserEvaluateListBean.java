package com.galvodex.socialonthemoon.entity.my;

/**
 * An evaluation label with how many gave it to the user.
 */
public class UserEvaluateListBean {
    private String id;
    private String name;
    private String num;
    public boolean isClicked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
