/*
 * Opens the PictureSelector gallery with four preset configurations that share most settings:
 * image multi-select, image multi-select with compression, image multi-select with square
 * cropping, and single video selection. Each method needs at least one item, allows up to
 * limitnum, offers a camera entry and shows thumbnails at 160 by 160. It passes the caller's
 * selectlist as the preselected media. Results come back to the activity's onActivityResult under
 * the given requestCode, so callers must pick distinct codes to tell the launches apart.
 */
package com.galvodex.socialonthemoon.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SelectLocaResUtils {

    /**
     * Plain image selection with no cropping or compression, and GIFs excluded. Because cropping
     * is off, the cropWH ratio has no effect here.
     */
    public static void goImage(Activity activity, int limitnum, List<LocalMedia> selectlist, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(limitnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectlist)
                .minimumCompressSize(100)
                .cropWH(1, 1)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * Same as goImage except compression is turned on and kb is passed as the crop compression
     * quality. The minimum compress size of 100 still applies.
     */
    public static void goImageAndCompress(Activity activity, int limitnum, List<LocalMedia> selectlist, int requestCode,Integer kb) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(limitnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .cropCompressQuality(kb)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectlist)
                .minimumCompressSize(100)
                .cropWH(1, 1)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * Cropping is on with a fixed 1:1 aspect ratio and a draggable crop frame. The frame is drawn
     * but the grid is hidden, and compression stays off.
     */
    public static void goCropImage(Activity activity, int limitnum, List<LocalMedia> selectlist, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(limitnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(false)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectlist)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * Shows only videos and uses SINGLE selection mode, so only one video is returned. Gallery
     * choices and camera recordings are both limited to 30 seconds.
     */
    public static void goVideo(Activity activity, int limitnum, List<LocalMedia> selectlist, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(limitnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectlist)
                .minimumCompressSize(100)
                .videoMaxSecond(30)
                .recordVideoSecond(30)
                .forResult(requestCode);
    }
}
