/*
 * A read-only system notice with title, content and creation time, all as text.
 */
package com.galvodex.socialonthemoon.entity.message;

/**
 * A system notice.
 */
public class SystemMessageListBean {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
