/*
 * Fills StatureInfoView's annotated fields with views found under a source view, and routes clicks
 * on the price text and the broadcast row to onViewClicked; unbind undoes all of it. Every lookup
 * is required, so if the layout lacks any listed id, construction fails with a message that names
 * the field. The two clickable views are kept in fields so unbind can remove their listeners.
 * unbind works once per binding, and a second call throws IllegalStateException.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StatureInfoView_ViewBinding implements Unbinder {
  private StatureInfoView target;

  private View view2131297272;

  private View view2131297033;

  @UiThread
  public StatureInfoView_ViewBinding(StatureInfoView target) {
    // Uses the target itself as the root to search, for a view that is its own layout root.
    this(target, target);
  }

  @UiThread
  public StatureInfoView_ViewBinding(final StatureInfoView target, View source) {
    this.target = target;

    // Reused for each id that needs both a field and a click listener.
    View view;
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tgfStyle = Utils.findRequiredViewAsType(source, R.id.tfl_style, "field 'tgfStyle'", TagFlowLayout.class);
    target.tgfLike = Utils.findRequiredViewAsType(source, R.id.tfl_like, "field 'tgfLike'", TagFlowLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.tvBust = Utils.findRequiredViewAsType(source, R.id.tv_bust, "field 'tvBust'", TextView.class);
    target.llBust = Utils.findRequiredViewAsType(source, R.id.ll_bust, "field 'llBust'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Looked up untyped first, so the same View can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_photo_price, "field 'tvPhotoPrice' and method 'onViewClicked'");
    target.tvPhotoPrice = Utils.castView(view, R.id.tv_photo_price, "field 'tvPhotoPrice'", TextView.class);
    view2131297272 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps do not
    // run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_Pay, "field 'llPay'", LinearLayout.class);
    target.tvPhotoPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_pay_title, "field 'tvPhotoPayTitle'", TextView.class);
    target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tvBroadcast'", TextView.class);
    target.tvHW = Utils.findRequiredViewAsType(source, R.id.tv_h_w, "field 'tvHW'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_broadcast, "field 'rlBroadcast' and method 'onViewClicked'");
    target.rlBroadcast = Utils.castView(view, R.id.rl_broadcast, "field 'rlBroadcast'", RelativeLayout.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.lyNogift = Utils.findRequiredViewAsType(source, R.id.ly_no_gift, "field 'lyNogift'", LinearLayout.class);
    target.rlGiftMore = Utils.findRequiredViewAsType(source, R.id.rl_gift_more, "field 'rlGiftMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatureInfoView target = this.target;
    // target is nulled right after this check, so a repeated unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view's references to its children.
    target.tvIntroduction = null;
    target.tvRange = null;
    target.tgfStyle = null;
    target.tgfLike = null;
    target.tvHeight = null;
    target.llHeight = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tvBust = null;
    target.llBust = null;
    target.rv = null;
    target.tvPhotoPrice = null;
    target.llPay = null;
    target.tvPhotoPayTitle = null;
    target.tvBroadcast = null;
    target.tvHW = null;
    target.rlBroadcast = null;
    target.rvGift = null;
    target.lyNogift = null;
    target.rlGiftMore = null;

    // Removing the listeners breaks the link from these views back to target.
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
  }
}
