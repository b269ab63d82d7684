// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** The preview type of a picked file; anything that is not a video or audio shows as an image. */
    public static int pictureToVideo(int pictureType) {
        return pictureType == PictureConfig.TYPE_VIDEO || pictureType == PictureConfig.TYPE_AUDIO ? pictureType : PictureConfig.TYPE_IMAGE;
    }
}
