/*
 * Binds EngagementListPage's container, release button, location label and filter label from the
 * page's own view tree. It also connects the three clickable views to the page's handlers. The
 * release button calls the no-argument onViewClicked, while location and filter call the overload
 * that switches on the view id. unbind clears fields and listeners and can succeed only once.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class EngagementListPage_ViewBinding implements Unbinder {
  private EngagementListPage target;

  private View ivReleaseView;
  private View tvLocationView;
  private View tvFilterView;

  @UiThread
  public EngagementListPage_ViewBinding(EngagementListPage target) {
    // The page is itself a view, so it serves as the search root. Its layout must be inflated into
    // it before this runs, or the required lookups throw.
    this(target, target);
  }

  @UiThread
  public EngagementListPage_ViewBinding(final EngagementListPage target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    ivReleaseView = view;
    // Debouncing keeps a rapid double tap from sending two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngagementListPage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivRelease = null;
    target.tvLocation = null;
    target.tvFilter = null;

    // Removing the listeners drops the views' references back to the page held through the
    // anonymous classes.
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
