/*
 * Read-only comment record filled from JSON by field name. Every value, createTime included, is
 * kept as the text the server sent.
 */
package com.galvodex.socialonthemoon.entity.home;

/**
 * A comment on a video, or a reply to a comment.
 */
public class CommentListBean {
    private String userId;
    private String headimage;
    private String nickname;
    /**
     * gender is left as the raw text sent; its values are not defined here.
     */
    private String gender;
    private String content;
    /**
     * Kept as text and not parsed into a date here.
     */
    private String createTime;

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

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
