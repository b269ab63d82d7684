/*
 * Fills VideoDatePage's RecyclerView field from a view lookup when constructed, and clears it on
 * unbind, so the field holds a view only between those two calls.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

/**
 * Binds VideoDatePage's list. A missing id or a view of the wrong type throws during construction.
 */
public class VideoDatePage_ViewBinding implements Unbinder {
  private VideoDatePage target;

  @UiThread
  public VideoDatePage_ViewBinding(VideoDatePage target) {
    // The page itself serves as the root for the id lookup.
    this(target, target);
  }

  @UiThread
  public VideoDatePage_ViewBinding(VideoDatePage target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDatePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the field makes any repeated unbind call throw.
    this.target = null;

    target.rv = null;
  }
}
