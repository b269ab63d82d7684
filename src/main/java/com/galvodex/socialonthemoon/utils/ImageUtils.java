/*
 * Loads images into ImageViews through Glide with a shared error placeholder and an optional
 * rounded-corner or circle crop. Remote variants run the path through addImageUrlHead, which
 * prefixes relative paths with the image host. Local variants pass the path unchanged.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvodex.socialonthemoon.R;

public class ImageUtils {

    /**
     * A radius of 0 skips the rounding transform; any other radius is applied in pixels by
     * RoundedCorners.
     */
    public static void loadRadiusImage(Context context, ImageView imageView, Object path, int radius) {
        RequestOptions options = getCommonRequestOptions();
        if (radius != 0) {
            options = options.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        loadImage(context, imageView, options, path);
    }

    /**
     * Same as loadRadiusImage but without adding the host prefix.
     */
    public static void loadLocalRadiusImage(Context context, ImageView imageView, Object path, int radius) {
        RequestOptions options = getCommonRequestOptions();
        if (radius != 0) {
            options = options.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
        }
        loadLocalImage(context, imageView, options, path);
    }

    public static void loadCircleImage(Context context, ImageView imageView, Object path) {
        RequestOptions options = getCommonRequestOptions();
        options.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        loadImage(context, imageView, options, path + "?x-oss-process=style/webp200");
    }

    public static void loadLocalCircleImage(Context context, ImageView imageView, Object path) {
        RequestOptions options = getCommonRequestOptions();
        options.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        loadLocalImage(context, imageView, options, path);
    }

    /**
     * 通过url拼接文件服务器
     */
    public static String addImageUrlHead(String imgUrl) {
        if ("".equals(imgUrl) || imgUrl == null) {
            return "";
        } else if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            return imgUrl;
        } else if (imgUrl.contains("drawable://") || imgUrl.contains("file://")) {
            return imgUrl;
        }
        return "http://images.example/" + imgUrl;
    }

    /**
     * 通过url拼接文件服务器
     */
    public static String addImageUrlHead(String imgUrl, Integer type) {
        // type 1 and 2 pick a size suffix; null or any other value, or an empty path, adds none.
        if (type != null && imgUrl != null && !imgUrl.isEmpty()) {
            if (type == 1) {
                imgUrl = imgUrl + "?x-oss-process=style/webp200";
            } else if (type == 2) {
                imgUrl = imgUrl + "?x-oss-process=style/webp720";
            }
        }
        // The suffix is already attached here, so a relative path gets both the suffix and the
        // host prefix.
        if ("".equals(imgUrl) || imgUrl == null) {
            return "";
        } else if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            return imgUrl;
        } else if (imgUrl.contains("drawable://") || imgUrl.contains("file://")) {
            return imgUrl;
        }
        return "http://images.example/" + imgUrl;
    }

    private static void loadImage(Context context, ImageView imageView, RequestOptions options, Object path) {
        // The path is turned into text with String.valueOf before the host prefix is checked.
        Glide.with(context).load(addImageUrlHead(String.valueOf(path))).apply(options).into(imageView);
    }

    private static void loadLocalImage(Context context, ImageView imageView, RequestOptions options, Object path) {
        Glide.with(context).load(String.valueOf(path)).apply(options).into(imageView);
    }

    /**
     * A new options object on every call, so one caller's transforms do not carry over to another.
     */
    public static RequestOptions getCommonRequestOptions() {
        return new RequestOptions()
                .error(R.drawable.rc_sticker_load_fail);//这个error属性，我们一般用来设置下载失败时显示的图片
    }
}
