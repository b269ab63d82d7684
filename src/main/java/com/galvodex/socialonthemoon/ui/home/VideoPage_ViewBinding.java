/*
 * Fills VideoPage's RecyclerView and SmartRefreshLayout fields from view lookups at construction,
 * and clears both on unbind. Lookups run in order, so if refreshLayout is missing, rv has already
 * been assigned when the exception is thrown.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds VideoPage's two fields. A missing id or a view of the wrong type throws during construction.
 */
public class VideoPage_ViewBinding implements Unbinder {
  private VideoPage target;

  @UiThread
  public VideoPage_ViewBinding(VideoPage target) {
    // The page itself is the search root for both ids.
    this(target, target);
  }

  @UiThread
  public VideoPage_ViewBinding(VideoPage target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held target is cleared before the fields, so a second unbind throws rather than running
    // again.
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
