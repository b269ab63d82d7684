/*
 * Uploads a local video file to Alibaba Cloud VOD, then registers the uploaded video with the app
 * server, and reports the outcome through an UploadCompletedCallback. uploadAL builds the client,
 * its event callback and the queued file. It then calls goUpload, which requests an upload
 * certificate from the server; only when that arrives is it stored in data and the client started.
 * The client's start event reads the auth and address from data, and its success event passes
 * data's video ID to sendVedio. Each failure branch calls onFailure before onCompleted.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.UploadCertificate;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;

public class VideoUploadUtils {

    private VODUploadClient uploader;
    private UploadCertificate data;

    public VideoUploadUtils() {
    }

    public void uploadAL(final Context context, final String videoUrl, final String uploadName, final UploadCompletedCallback uploadCompletedCallback) {
        uploader = new VODUploadClientImpl(context.getApplicationContext());

        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Logger.d("onsucceed ------------------" + info.getFilePath());
                // The video ID comes from the certificate fetched in goUpload, not from info, and
                // the caller hears of success only after sendVedio's registration request
                // finishes.
                sendVedio(context, data.getVideoId(), uploadName, uploadCompletedCallback);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Logger.d("onfailed ------------------ " + info.getFilePath() + " ----code=" + code + "----message= " + message);
                // The file path is the failure argument here, while the other failure branches
                // pass an empty string.
                uploadCompletedCallback.onFailure(info.getFilePath());
                uploadCompletedCallback.onCompleted();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Logger.d("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                Logger.d("onUploadTokenExpired");
                // 上传凭证已过期，按失败处理
                uploader.resumeWithAuth("");
                uploadCompletedCallback.onFailure("");
                uploadCompletedCallback.onCompleted();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Logger.d("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                Log.i("", "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // The transfer needs the certificate's auth and address for each file; data is
                // already set here because start is called only after data is assigned.
                uploader.setUploadAuthAndAddress(info, data.getUploadAuth(), data.getUploadAddress());
                Logger.d("file path", "file path:" + info.getFilePath() + ", endpoint: " + info.getEndpoint() + ", bucket:" + info.getBucket()
                        + ", object:" + info.getObject() + ", status:" + info.getStatus());
            }
        };

        uploader.init(callback);
        // Parts are 1 × 1024 × 1024 = 1,048,576 bytes, so a 5 MiB file is sent as five parts.
        uploader.setPartSize(1 * 1024 * 1024);

        final VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(uploadName);
        // The file is only queued here with its title; nothing is transferred until goUpload's
        // certificate request succeeds and calls start.
        uploader.addFile(videoUrl, vodInfo);

        // 先获取上传凭证，成功后再开始上传
        goUpload(context, videoUrl, uploadName, null, uploadCompletedCallback);
    }

    private void goUpload(Context context, String videoUrl, String uploadName, final UploadFileInfo info, final UploadCompletedCallback uploadCompletedCallback) {
        // Asks the server for an upload certificate for this user, file path and title.
        ApiUtil.createUploadVideo(UserInfoSetting.getUserId(context), videoUrl, uploadName).enqueue(new CommonCallBack<BaseBean<UploadCertificate>>() {
            @Override
            public void onSuccessful(BaseBean<UploadCertificate> uploadCertificateBaseBean) {
                // The certificate must be stored before start, because onUploadStarted and
                // onUploadSucceed both read data.
                data = uploadCertificateBaseBean.data;
                uploader.start();
            }

            @Override
            public void onComplete() {
                // 未取得上传凭证时上传不会开始，按失败结束
                if (data == null) {
                    uploadCompletedCallback.onFailure("");
                    uploadCompletedCallback.onCompleted();
                }
            }
        });
    }

    private void sendVedio(Context context, String videoId, String uploadName, final UploadCompletedCallback uploadCompletedCallback) {
        ApiUtil.insertVideo(UserInfoSetting.getUserId(context), videoId, uploadName).enqueue(new CommonCallBack<BaseBean<String>>() {
            // Each registration request gets its own callback object, so this flag starts false
            // for every request.
            private boolean sent;//视频已登记

            @Override
            public void onSuccessful(BaseBean<String> stringBaseBean) {
                sent = true;
                ToastUtils.show("上传成功");
                uploadCompletedCallback.onSuccess("", "");
            }

            @Override
            public void onComplete() {
                // Completion is reported from onComplete, not from onSuccessful; a refused
                // registration reports onFailure first.
                if (!sent) {
                    uploadCompletedCallback.onFailure("");
                }
                uploadCompletedCallback.onCompleted();
            }
        });
    }
}
