/*
 * Binds a FoundSimilarPage to its layout: it looks up five child views by id, stores them in the
 * page's fields and routes clicks on three images and the "more" text to the page's single
 * onViewClicked, which tells them apart by the view passed in. The four clickable views are also
 * kept here, so unbind can detach their listeners after it has nulled the page's fields. The
 * constructor must run once before unbind, and unbind may run only once.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class FoundSimilarPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FoundSimilarPage target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View ivThreeView;

  private View ivOneView;

  private View ivTwoView;

  private View tvMoreView;

  @UiThread
  public FoundSimilarPage_ViewBinding(FoundSimilarPage target) {
    // Uses the page itself as the root to search, which works because the page is a View.
    this(target, target);
  }

  @UiThread
  public FoundSimilarPage_ViewBinding(final FoundSimilarPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
    ivThreeView = view;
    // The debouncing listener drops a click that arrives right after another before it reaches the
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
    ivOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onViewClicked'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    ivTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container gets no listener, so no View reference is kept for it.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundSimilarPage target = this.target;
    // Reading target into a local first lets the null check reject a repeated unbind before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThree = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.tvMore = null;
    target.llContainer = null;

    // Listeners are cleared through the saved views because the page's own fields are already null
    // at this point.
    ivThreeView.setOnClickListener(null);
    ivThreeView = null;
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    ivTwoView.setOnClickListener(null);
    ivTwoView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
