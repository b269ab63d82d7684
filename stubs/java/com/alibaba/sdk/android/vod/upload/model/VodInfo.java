// Stand-in for Aliyun VOD upload SDK (not served here; uploads to the server replacement): only the members this app calls.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
