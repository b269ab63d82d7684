/*
 * Binds SingleVideoPlayActivity's SurfaceView and play-icon fields from a source view, which
 * defaults to the window's decor view. unbind clears both fields.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class SingleVideoPlayActivity_ViewBinding implements Unbinder {
    private SingleVideoPlayActivity target;

    @UiThread
    public SingleVideoPlayActivity_ViewBinding(SingleVideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleVideoPlayActivity_ViewBinding(SingleVideoPlayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or has the wrong type.
        target.videoTextureview = Utils.findRequiredViewAsType(source, R.id.video_textureview, "field 'videoTextureview'", SurfaceView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleVideoPlayActivity target = this.target;
        // A null target means unbind has already run, so a second call throws and touches no
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoTextureview = null;
        target.ivPlayIcon = null;
    }
}
