// Stand-in for Aliyun VOD upload SDK (not served here; uploads to the server replacement): only the members this app calls.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

/** Called on the main thread. */
public abstract class VODUploadCallback {
    /** Give the file its auth and address here (VODUploadClient.setUploadAuthAndAddress). */
    public abstract void onUploadStarted(UploadFileInfo info);

    public abstract void onUploadSucceed(UploadFileInfo info);

    public abstract void onUploadFailed(UploadFileInfo info, String code, String message);

    public abstract void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);

    public abstract void onUploadTokenExpired();

    public abstract void onUploadRetry(String code, String message);

    public abstract void onUploadRetryResume();
}
