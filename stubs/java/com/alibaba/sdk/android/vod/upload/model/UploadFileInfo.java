// Stand-in for Aliyun VOD upload SDK (not served here; uploads to the server replacement): only the members this app calls.
package com.alibaba.sdk.android.vod.upload.model;

/** A queued file: its path, its VodInfo, where it goes and its state (INIT, UPLOADING, SUCCESS, FAIL). */
public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    private String endpoint;
    private String status = "INIT";

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    /** The upload URL. */
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /** Uploads go to one URL here, so there is no bucket. */
    public String getBucket() {
        return "";
    }

    /** The name the file is stored under. */
    public String getObject() {
        return new java.io.File(filePath).getName();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
