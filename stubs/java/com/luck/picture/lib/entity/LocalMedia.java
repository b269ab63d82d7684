// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A picked media file. */
public class LocalMedia implements Serializable {
    private final String path;
    private final int pictureType;
    private final String cutPath;
    private final String compressPath;

    /** No crop or compression runs here: when asked for, the cut/compressed path is the original file. */
    public LocalMedia(String path, int pictureType, boolean cut, boolean compressed) {
        this.path = path;
        this.pictureType = pictureType;
        this.cutPath = cut ? path : null;
        this.compressPath = compressed ? path : null;
    }

    public String getPath() {
        return path;
    }

    /** PictureConfig.TYPE_IMAGE or TYPE_VIDEO. */
    public int getPictureType() {
        return pictureType;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
