/*
 * Holds one date as received from the server, with every scalar kept as a string, counts and flags
 * included, so readers compare against string literals such as "1" rather than numbers. Images
 * arrive in one of two shapes: fiFile is a plain list of urls, while fileList wraps each url in a
 * ListBean that is read through getFileUrl. The getters return the stored objects themselves,
 * lists included, so a caller that changes a returned list also changes the bean.
 */
package com.galvodex.socialonthemoon.entity.plaza;

import java.util.List;

/**
 * A date of the plaza v1 list. activityType "1" = official; type "1" = free sign-up, else basePrice;
 * signType "1" = the viewer signed up. fiFile (image urls) is set in the sign-up mode, else fileList.
 */
public class EngagementListBean {
    private String id;
    private String userId;
    private String headimage;
    private String nickname;
    private String gender;
    private String vipGrade;
    private String isAuth;
    private String createTime;
    private String place;
    private String activityDate;
    private String activityTime;
    private String introduce;
    private String actLableName;
    /**
     * A count sent as text, so it can be shown as it is but must be parsed before any arithmetic.
     */
    private String signCount;
    private String activityType;
    private String type;
    private String basePrice;
    private String signType;
    private String evalCount;
    /**
     * The class comment says only one of fiFile and fileList is filled for a given mode, so code
     * that reads images should expect the other one to be null or empty.
     */
    private List<String> fiFile;
    private List<ListBean> fileList;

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

    public String getVipGrade() {
        return vipGrade;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlace() {
        return place;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getActLableName() {
        return actLableName;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getType() {
        return type;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getSignType() {
        return signType;
    }

    public String getEvalCount() {
        return evalCount;
    }

    public List<String> getFiFile() {
        return fiFile;
    }

    public List<ListBean> getFileList() {
        return fileList;
    }

    /** An image of the date. */
    public static class ListBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
