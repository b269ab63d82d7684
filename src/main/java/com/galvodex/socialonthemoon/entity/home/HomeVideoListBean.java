/*
 * A video item that is read-only except for the two counts and islike. Those setters let the item
 * change in place when the viewer likes or comments. All counts are text, so a caller moving "10"
 * likes to "11" parses, adds and writes the string back.
 */
package com.galvodex.socialonthemoon.entity.home;

/**
 * A video of the feed or of a user's list. Counts are numbers held as text; islike is "1" liked, "2" not.
 */
public class HomeVideoListBean {
    private String id;
    private String userId;
    private String fileUrl;
    private String screenshotUrl;
    private String headimage;
    private String nickname;
    private String title;
    private String videoEvaCount;
    private String videoLikeCount;
    private String islike;
    /**
     * Public, with no getter. It defaults to false and is set by list code, not by the JSON.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoEvaCount() {
        return videoEvaCount;
    }

    /**
     * Takes the new comment count as text, for example "4" after one more comment on "3".
     */
    public void setVideoEvaCount(String videoEvaCount) {
        this.videoEvaCount = videoEvaCount;
    }

    public String getVideoLikeCount() {
        return videoLikeCount;
    }

    public void setVideoLikeCount(String videoLikeCount) {
        this.videoLikeCount = videoLikeCount;
    }

    public String getIslike() {
        return islike;
    }

    /**
     * Toggling a like sets "1", and removing it sets "2"; the like count is updated separately.
     */
    public void setIslike(String islike) {
        this.islike = islike;
    }
}
