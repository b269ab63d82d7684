/*
 * Binds the recharge screen's grid, tip views, payment icons and cards, and confirm button. The
 * two payment cards and the confirm button get debounced listeners that call onViewClicked.
 * unbind() removes those listeners and clears every field it set on the activity.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class CrescentCoinRechargeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private CrescentCoinRechargeActivity target;

  private View cvZfbView;
  private View cvWechatView;
  private View tvConfirmView;

  @UiThread
  public CrescentCoinRechargeActivity_ViewBinding(CrescentCoinRechargeActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrescentCoinRechargeActivity_ViewBinding(final CrescentCoinRechargeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views that only need a field are found and type-checked in one call, which throws if the id
    // is missing or the type differs.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    // Clickable views are found first as plain views, because the same view is needed both for the
    // typed field and for attaching the listener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.cv_zfb, "field 'cvZfb' and method 'onViewClicked'");
    target.cvZfb = Utils.castView(view, R.id.cv_zfb, "field 'cvZfb'", CardView.class);
    // The view is kept here so unbind() can detach its listener later.
    cvZfbView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from selecting
    // twice or starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    // The WeChat card follows the same find, cast, store and listen steps as the Alipay card.
    view = Utils.findRequiredView(source, R.id.cv_wechat, "field 'cvWechat' and method 'onViewClicked'");
    target.cvWechat = Utils.castView(view, R.id.cv_wechat, "field 'cvWechat'", CardView.class);
    cvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes through the same handler, which calls goPay() for this id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrescentCoinRechargeActivity target = this.target;
    // A second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, whether it had a listener or not.
    target.rv = null;
    target.ivTip = null;
    target.tvTip = null;
    target.ivZfb = null;
    target.cvZfb = null;
    target.ivWechat = null;
    target.cvWechat = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    cvZfbView.setOnClickListener(null);
    cvZfbView = null;
    cvWechatView.setOnClickListener(null);
    cvWechatView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
