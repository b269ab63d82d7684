/*
 * Connects an AddPlazaParty screen to its layout: the constructor finds each required view under a
 * root view, stores it in the screen's fields, and routes clicks on four rows to the screen's
 * single onViewClicked handler. unbind later undoes all of this. The four clickable views are kept
 * here because the screen has no field for two of them (the time and city rows), and their
 * listeners must still be detached. The binding must be built after the layout is set, and unbind
 * may run only once.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class AddPlazaParty_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set from construction until unbind. unbind clears it first, so a second unbind call finds null
   * and fails.
   */
  private AddPlazaParty target;

  /**
   * These four are held only so unbind can remove their listeners, each of which captures the
   * target screen.
   */
  private View themeClickView;
  private View dataCostClickView;
  private View dataTimeClickView;
  private View cityClickView;

  @UiThread
  public AddPlazaParty_ViewBinding(AddPlazaParty target) {
    // Lookups search the whole window, so the activity's content view must already be set or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlazaParty_ViewBinding(final AddPlazaParty target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the view is a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.plz_theme, "field 'themeBtn' and method 'onViewClicked'");
    target.themeBtn = Utils.castView(view, R.id.plz_theme, "field 'themeBtn'", RelativeLayout.class);
    themeClickView = view;
    // All clickable rows share onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeText = Utils.findRequiredViewAsType(source, R.id.plz_theme_text, "field 'themeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plz_data_cost, "field 'dataCostBtn' and method 'onViewClicked'");
    target.dataCostBtn = Utils.castView(view, R.id.plz_data_cost, "field 'dataCostBtn'", RelativeLayout.class);
    dataCostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataCostText = Utils.findRequiredViewAsType(source, R.id.plz_data_cost_text, "field 'dataCostText'", TextView.class);
    target.dataTimeText = Utils.findRequiredViewAsType(source, R.id.plz_data_time_text, "field 'dataTimeText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.plz_city_text, "field 'cityText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.plz_content, "field 'contentText'", EditText.class);
    target.rewardIstoll = Utils.findRequiredViewAsType(source, R.id.rg_reward_istoll, "field 'rewardIstoll'", RadioGroup.class);
    target.edRewardPrice = Utils.findRequiredViewAsType(source, R.id.et_reward_pirce, "field 'edRewardPrice'", EditText.class);
    target.istoll = Utils.findRequiredViewAsType(source, R.id.rg_istoll, "field 'istoll'", RadioGroup.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.et_pirce, "field 'edPrice'", EditText.class);
    // The time and city rows get only a click listener; the screen has no field for them.
    view = Utils.findRequiredView(source, R.id.plz_data_time, "method 'onViewClicked'");
    dataTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plz_city, "method 'onViewClicked'");
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlazaParty target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.themeBtn = null;
    target.themeText = null;
    target.dataCostBtn = null;
    target.dataCostText = null;
    target.dataTimeText = null;
    target.cityText = null;
    target.contentText = null;
    target.rewardIstoll = null;
    target.edRewardPrice = null;
    target.istoll = null;
    target.edPrice = null;

    // Removing each listener drops its reference to the screen, so a view that outlives the screen
    // does not keep the screen reachable.
    themeClickView.setOnClickListener(null);
    themeClickView = null;
    dataCostClickView.setOnClickListener(null);
    dataCostClickView = null;
    dataTimeClickView.setOnClickListener(null);
    dataTimeClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;

    super.unbind();
  }
}
