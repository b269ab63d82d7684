/*
 * Sends one file as a multipart form to HOST + file/upload and reads the reply as a BaseBean whose
 * data is the stored file's url. The request runs on OkHttp's own threads. Both the failure path
 * and the response path end in finish, which posts to the main looper so every callback method
 * runs on the UI thread. A reply that cannot be parsed, or that has a code other than 200, becomes
 * onFailure with the server message or a fixed text.
 */
package com.galvodex.socialonthemoon.http;

import android.os.Handler;
import android.os.Looper;

import com.galvodex.socialonthemoon.entity.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传到服务器的 /file/upload，成功后回调文件的地址；回调在主线程，每个文件都以 onCompleted 结束
 */
public class UploadService {

    public enum FileType {image, video}

    public enum FilePlace {PHOTO, HEAD}

    /**
     * One client serves every upload, so its connection pool and threads are reused from call to
     * call.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void uploadFile(FileType type, FilePlace place, File file, UploadCompletedCallback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type.name())
                .addFormDataPart("place", place.name())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type == FileType.image ? "image/*" : "video/*"), file))
                .build();
        Request request = new Request.Builder().url(ApiUtil.HOST + "file/upload").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, "上传失败，请检查网络", callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseBean<String> bean = null;
                try {
                    // Malformed or non-JSON text makes Gson throw a RuntimeException, which is
                    // swallowed; bean then stays null and the upload is reported as failed.
                    bean = new Gson().fromJson(response.body().string(), new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (RuntimeException ignored) {
                }
                if (bean != null && bean.getCode() == CommonCallBack.CODE_OK) {
                    finish(bean.data, null, callback);
                } else {
                    finish(null, bean == null ? "上传失败" : bean.getMsg(), callback);
                }
            }
        });
    }

    private static void finish(String url, String error, UploadCompletedCallback callback) {
        handler.post(() -> {
            if (url != null) {
                // extra is always an empty string here.
                callback.onSuccess(url, "");
            } else {
                callback.onFailure(error);
            }
            callback.onCompleted();
        });
    }
}
