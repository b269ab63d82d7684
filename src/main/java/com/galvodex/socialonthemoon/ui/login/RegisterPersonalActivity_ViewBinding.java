/*
 * Links RegisterPersonalActivity's annotated fields to views found by id under a root view, and
 * attaches click listeners to four of them that forward to onViewClicked. The base binding is set
 * up first through super, then this class binds its own views. unbind clears every field and
 * listener it set and then lets the base clear its own; calling it a second time throws.
 */
package com.galvodex.socialonthemoon.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Extends the base binding so that the title bar views are bound by the parent constructor before
 * this activity's views.
 */
public class RegisterPersonalActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private RegisterPersonalActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivHeadView;
  private View llCityView;
  private View llRangeView;
  private View tvDoneView;

  @UiThread
  public RegisterPersonalActivity_ViewBinding(RegisterPersonalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPersonalActivity_ViewBinding(final RegisterPersonalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message naming the field and method
    // becomes part of that error.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the given type, throwing with the message if it is missing or
    // of the wrong type.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    llRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etStature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'etStature'", EditText.class);
    target.llStature = Utils.findRequiredViewAsType(source, R.id.ll_stature, "field 'llStature'", LinearLayout.class);
    target.tflStyle = Utils.findRequiredViewAsType(source, R.id.tfl_style, "field 'tflStyle'", TagFlowLayout.class);
    target.tflLike = Utils.findRequiredViewAsType(source, R.id.tfl_like, "field 'tflLike'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterPersonalActivity target = this.target;
    // A second unbind fails here instead of running into the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity stop holding views after unbinding.
    target.ivHead = null;
    target.etNickname = null;
    target.etAge = null;
    target.etWechat = null;
    target.llCity = null;
    target.llRange = null;
    target.tvCity = null;
    target.tvRange = null;
    target.tvDone = null;
    target.rgGender = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etStature = null;
    target.llStature = null;
    target.tflStyle = null;
    target.tflLike = null;
    target.etContent = null;

    // Each listener is removed first, because the anonymous listener holds the target activity and
    // would otherwise keep it reachable through the view.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llRangeView.setOnClickListener(null);
    llRangeView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;

    // Runs last, so the base binding releases its title bar views only after this class has
    // finished.
    super.unbind();
  }
}
