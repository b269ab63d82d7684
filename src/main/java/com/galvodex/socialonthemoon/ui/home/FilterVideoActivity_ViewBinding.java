/*
 * Connects FilterVideoActivity's annotated fields to the views in its layout, wires the confirm
 * button to onViewClicked, and undoes all of it in unbind. The base binding runs first, so the
 * title bar views are bound before this class's fields. The confirm view is held so its listener
 * can be removed later.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterVideoActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FilterVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View tvConfirmView;

  @UiThread
  public FilterVideoActivity_ViewBinding(FilterVideoActivity target) {
    // Binding an activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterVideoActivity_ViewBinding(final FilterVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout or the view has another type, and the
    // quoted text names the field in that error.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a repeat click that lands right after the first, so one tap
    // saves and closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rsbLeft = Utils.findRequiredViewAsType(source, R.id.rsb_left, "field 'rsbLeft'", TextView.class);
    target.rsbAge = Utils.findRequiredViewAsType(source, R.id.rsb_age, "field 'rsbAge'", RangeSeekBar.class);
    target.rsbRight = Utils.findRequiredViewAsType(source, R.id.rsb_right, "field 'rsbRight'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tvTagTitle'", TextView.class);
    target.tflTag = Utils.findRequiredViewAsType(source, R.id.tfl_tag, "field 'tflTag'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    FilterVideoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMan = null;
    target.rbFemale = null;
    target.rbAll = null;
    target.tvConfirm = null;
    target.rsbLeft = null;
    target.rsbAge = null;
    target.rsbRight = null;
    target.rg = null;
    target.tvTagTitle = null;
    target.tflTag = null;

    // The anonymous listener holds the activity, so removing it lets the activity be released.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
