/*
 * Fills the page's view fields from a view tree and wires two labels to its click handler, and
 * unbind reverses exactly that. The constructor is the only place the fields are set, and each
 * lookup fails at once with a message naming the field when the id is missing or the view has
 * another type. unbind may run only once, because it clears target and a second call finds it
 * null.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dingmouren.annularmenu.AnnularMenu;
import com.galvodex.socialonthemoon.R;

/**
 * Binds EngagementListV2Page's five fields and routes clicks on the filter and location labels to
 * onViewClicked.
 */
public class EngagementListV2Page_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, which is how a repeated unbind is
   * detected.
   */
  private EngagementListV2Page target;

  /**
   * Held apart from target.tvFilter and target.tvLocation so unbind can still detach the listeners
   * after it has nulled those fields.
   */
  private View tvFilterView;
  private View tvLocationView;

  @UiThread
  public EngagementListV2Page_ViewBinding(EngagementListV2Page target) {
    // The page itself is passed as the root to search, so this form works only because
    // EngagementListV2Page is a View.
    this(target, target);
  }

  @UiThread
  public EngagementListV2Page_ViewBinding(final EngagementListV2Page target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.menuAddPlaza = Utils.findRequiredViewAsType(source, R.id.siv_add_plaza, "field 'menuAddPlaza'", AnnularMenu.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Found as a plain View first because the same view both fills a field and receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    // The debouncing listener drops a second click until a runnable it posts has run, so two quick
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EngagementListV2Page target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.menuAddPlaza = null;
    target.flContainer = null;
    target.tvFilter = null;
    target.tvLocation = null;

    // The anonymous listeners capture target, so removing them here leaves the views with no path
    // back to the page.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
