/*
 * Binds the certification hub's two cards and routes their clicks to onViewClicked. Each card's
 * view is also kept in a private field, so that unbind() can remove its listener and release it
 * along with the activity's field references.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class CertificateAuthorityActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private CertificateAuthorityActivity target;

  /**
   * These references exist only so unbind() can detach the listeners it attached.
   */
  private View cvRechargeView;
  private View cvCarView;

  @UiThread
  public CertificateAuthorityActivity_ViewBinding(CertificateAuthorityActivity target) {
    // Lookups start from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateAuthorityActivity_ViewBinding(final CertificateAuthorityActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.cv_recharge, "field 'cvRecharge' and method 'onViewClicked'");
    target.cvRecharge = Utils.castView(view, R.id.cv_recharge, "field 'cvRecharge'", CardView.class);
    cvRechargeView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap triggers
    // a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The car card gets the same handler, and onViewClicked tells the two cards apart by id.
    view = Utils.findRequiredView(source, R.id.cv_car, "field 'cvCar' and method 'onViewClicked'");
    target.cvCar = Utils.castView(view, R.id.cv_car, "field 'cvCar'", CardView.class);
    cvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateAuthorityActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRecharge = null;
    target.cvCar = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener.
    cvRechargeView.setOnClickListener(null);
    cvRechargeView = null;
    cvCarView.setOnClickListener(null);
    cvCarView = null;

    super.unbind();
  }
}
