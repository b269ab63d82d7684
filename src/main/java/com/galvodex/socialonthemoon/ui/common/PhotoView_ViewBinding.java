/*
 * Binds PhotoView's list, pay title, price and pay bar fields by id from the view's own tree, and
 * nulls them again in unbind, which may run only once.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class PhotoView_ViewBinding implements Unbinder {
  private PhotoView target;

  @UiThread
  public PhotoView_ViewBinding(PhotoView target) {
    // The view itself is the source, so ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public PhotoView_ViewBinding(PhotoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPhotoPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_pay_title, "field 'tvPhotoPayTitle'", TextView.class);
    target.tvPhotoPrice = Utils.findRequiredViewAsType(source, R.id.tv_photo_price, "field 'tvPhotoPrice'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_Pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvPhotoPayTitle = null;
    target.tvPhotoPrice = null;
    target.llPay = null;
  }
}
