/*
 * Implemented by callers of UploadService, which calls onSuccess or onFailure once and then
 * onCompleted.
 */
package com.galvodex.socialonthemoon.http;

/**
 * 文件上传结果，每个文件以 onCompleted 结束
 */
public interface UploadCompletedCallback {
    void onSuccess(String url, String extra);

    void onFailure(String message);

    void onCompleted();
}
