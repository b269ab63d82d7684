// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Entry point: opens the picker (PictureSelectorActivity) or its preview of one picked file. */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The preview has a single look here, so the style is not used. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        preview(medias.get(position).getPath(), PictureConfig.TYPE_IMAGE, (position + 1) + "/" + medias.size());
    }

    public void externalPictureVideo(String path) {
        preview(path, PictureConfig.TYPE_VIDEO, "");
    }

    public void externalPictureAudio(String path) {
        preview(path, PictureConfig.TYPE_AUDIO, "");
    }

    private void preview(String path, int type, String label) {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.PREVIEW_PATH, path)
                .putExtra(PictureSelectorActivity.PREVIEW_TYPE, type)
                .putExtra(PictureSelectorActivity.PREVIEW_LABEL, label));
    }

    /** The files picked in PictureSelectorActivity; empty when there is no result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return list == null ? new ArrayList<>() : (List<LocalMedia>) list;
    }
}
