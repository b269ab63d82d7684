/*
 * A full user profile. Scalar fields are text as sent, and labels arrive both as joined text and
 * as lists. Nested PhotoListBean entries describe the album. Setters exist only for the flags the
 * viewer's actions change: album opened, WeChat looked up, chat allowed, followed, and a photo's
 * seen state. So the held profile can be updated in place without fetching it again.
 */
package com.galvodex.socialonthemoon.entity.my;

import com.galvodex.socialonthemoon.entity.TagBean;

import java.util.List;

/**
 * A user's profile as others (or the user) see it. Flags are text: isOpenPhoto "1" = album opened,
 * isWeixinAuth "0" = WeChat id not verified, islike "1" = followed by the viewer; styleLable/interLable
 * join the label names.
 */
public class OtherUserInfoBean {
    private String id;
    private String nickname;
    private String headimage;
    private String gender;
    private String age;
    private String vocationName;
    private String authLableName;
    private String authLableRemark;
    private String authVideoUrl;
    /**
     * Body figures are plain text and are not parsed here.
     */
    private String height;
    private String weight;
    private String stature;
    private String signature;
    private String wechat;
    private String whereCity;
    private String trystCity;
    private String photoNum;
    private String money;
    private String vipGrade;
    private String vipDescribe;
    /**
     * The joined label text and the TagBean lists below are separate fields, so one can be present
     * without the other.
     */
    private String styleLable;
    private String interLable;
    private List<TagBean> styleLableList;
    private List<TagBean> interestLableList;
    private List<PhotoListBean> photoList;
    /**
     * photoPrice, weixinPrice and siliaoPrice are prices held as text.
     */
    private String photoPrice;
    private String isOpenPhoto;
    private String isWeixinAuth;
    private String weixinPrice;
    private String siliaoPrice;
    private String isLookWechat;
    /**
     * isLookWechat and isChat have setters but no getters here.
     */
    private String isChat;
    private String islike;

    public String getId() {
        return id;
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

    public String getAge() {
        return age;
    }

    public String getVocationName() {
        return vocationName;
    }

    public String getAuthLableName() {
        return authLableName;
    }

    public String getAuthLableRemark() {
        return authLableRemark;
    }

    public String getAuthVideoUrl() {
        return authVideoUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getStature() {
        return stature;
    }

    public String getSignature() {
        return signature;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWhereCity() {
        return whereCity;
    }

    public String getTrystCity() {
        return trystCity;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public String getMoney() {
        return money;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public String getVipDescribe() {
        return vipDescribe;
    }

    public String getStyleLable() {
        return styleLable;
    }

    public String getInterLable() {
        return interLable;
    }

    public List<TagBean> getStyleLableList() {
        return styleLableList;
    }

    public List<TagBean> getInterestLableList() {
        return interestLableList;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public String getPhotoPrice() {
        return photoPrice;
    }

    public String getIsOpenPhoto() {
        return isOpenPhoto;
    }

    /**
     * Lets the held profile record "1" once the album is opened.
     */
    public void setIsOpenPhoto(String isOpenPhoto) {
        this.isOpenPhoto = isOpenPhoto;
    }

    public String getIsWeixinAuth() {
        return isWeixinAuth;
    }

    public String getWeixinPrice() {
        return weixinPrice;
    }

    public String getSiliaoPrice() {
        return siliaoPrice;
    }

    public void setIsLookWechat(String isLookWechat) {
        this.isLookWechat = isLookWechat;
    }

    public void setIsChat(String isChat) {
        this.isChat = isChat;
    }

    public String getIslike() {
        return islike;
    }

    /**
     * "1" after the viewer follows, and anything else after unfollowing.
     */
    public void setIslike(String islike) {
        this.islike = islike;
    }

    /** A photo: state "1" burn after reading, "2" plain; isLook "2" = already seen; lookTime in seconds. */
    public static class PhotoListBean {
        /**
         * One album photo, whose state decides between burn-after-reading and plain display.
         * isSelect is a public UI flag, not read from JSON by name here.
         */
        private String id;
        private String fileUrl;
        private String state;
        private String isLook;
        private String lookTime;
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getState() {
            return state;
        }

        public String getIsLook() {
            return isLook;
        }

        /**
         * Setting "2" marks the photo as already seen in the held list.
         */
        public void setIsLook(String isLook) {
            this.isLook = isLook;
        }

        /**
         * Seconds as text; "5" means a five-second view, and callers parse it before counting
         * down.
         */
        public String getLookTime() {
            return lookTime;
        }
    }
}
