/*
 * Mutable holder for four string values (a video id, an upload address, a request id and an upload
 * auth), each read and written through its own getter and setter, with toString printing all four.
 */
package com.galvodex.socialonthemoon.entity;

public class UploadCertificate {
    private String VideoId;
    private String UploadAddress;
    private String RequestId;
    private String UploadAuth;

    public String getVideoId() {
        return VideoId;
    }

    /**
     * The parameter name differs from the field only in case, so the plain assignment writes the
     * field without needing this.
     */
    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        UploadAddress = uploadAddress;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        UploadAuth = uploadAuth;
    }

    @Override
    public String toString() {
        return "UploadCertificate{" +
                "VideoId='" + VideoId + '\'' +
                ", UploadAddress='" + UploadAddress + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", UploadAuth='" + UploadAuth + '\'' +
                '}';
    }
}
