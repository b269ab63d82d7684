/*
 * A user row shared by several lists. Every field is text as sent, and only islike can be changed,
 * so a follow or unfollow updates the row without reloading.
 */
package com.galvodex.socialonthemoon.entity.home;

/**
 * A user in a list (nearby, visitors, group members). islike is "1" followed, "2" not.
 */
public class IsomerismListBean {
    private String id;
    private String headimage;
    private String nickname;
    private String gender;
    private String age;
    private String occupation;
    private String whereCity;
    /**
     * distance and onLineTime are display text as sent; this class does no unit or time
     * conversion.
     */
    private String distance;
    private String onLineTime;
    private String photoCount;
    private String vipGrade;
    /**
     * isAuth and vipGrade are raw text flags whose values are not defined in this class.
     */
    private String isAuth;
    private String islike;

    public String getId() {
        return id;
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

    public String getAge() {
        return age;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getWhereCity() {
        return whereCity;
    }

    public String getDistance() {
        return distance;
    }

    public String getOnLineTime() {
        return onLineTime;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        // Set to "1" after following and "2" after unfollowing.
        this.islike = islike;
    }
}
