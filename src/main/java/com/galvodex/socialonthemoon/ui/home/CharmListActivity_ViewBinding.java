/*
 * Butter Knife view binding for CharmListActivity. The constructor looks up the view for each
 * bound field in the given root and assigns it. findRequiredViewAsType fails when a view is
 * missing or has another type. unbind clears the target reference and all six fields.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class CharmListActivity_ViewBinding implements Unbinder {
  private CharmListActivity target;

  @UiThread
  public CharmListActivity_ViewBinding(CharmListActivity target) {
    // The default root is the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmListActivity_ViewBinding(CharmListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmListActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the activity is no longer referenced once unbinding
    // starts.
    this.target = null;

    target.ivBack = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.tvType = null;
    target.llContainer = null;
  }
}
