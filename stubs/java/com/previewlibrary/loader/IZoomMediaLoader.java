// Stand-in for the image preview library (not served here): only the members this app calls.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app's image loader, which the preview screen uses. */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);

    /** Called when the preview screen closes. */
    void clearMemory(Context context);
}
