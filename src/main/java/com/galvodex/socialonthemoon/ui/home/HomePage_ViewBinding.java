/*
 * Binds a HomePage to its layout: it looks up six child views by id and stores them in the page's
 * fields. Clicks on the location and filter texts are routed to the page's onViewClicked. The two
 * clickable views are also kept here, so unbind can detach their listeners after it nulls the
 * page's fields. unbind may run only once.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class HomePage_ViewBinding implements Unbinder {
  private HomePage target;

  private View tvLocationView;

  private View tvFilterView;

  @UiThread
  public HomePage_ViewBinding(HomePage target) {
    // Uses the page itself as the root to search, which works because the page is a View.
    this(target, target);
  }

  @UiThread
  public HomePage_ViewBinding(final HomePage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two buttons get no listener, so no View reference is kept for them.
    target.rbSoul = Utils.findRequiredViewAsType(source, R.id.rb_soul, "field 'rbSoul'", RadioButton.class);
    target.rbSimilar = Utils.findRequiredViewAsType(source, R.id.rb_similar, "field 'rbSimilar'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage target = this.target;
    // A second unbind is rejected here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.rbSoul = null;
    target.rbSimilar = null;
    target.tvFilter = null;
    target.flContainer = null;
    target.rg = null;

    // Listeners are cleared through the saved views because the page's fields are already null.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
