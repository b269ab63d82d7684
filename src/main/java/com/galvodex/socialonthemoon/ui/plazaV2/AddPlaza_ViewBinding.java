/*
 * Binds an AddPlaza screen's layout to the screen: the constructor resolves every required view
 * from a root view, assigns the screen's fields, and attaches a click listener to six rows that
 * all call the screen's onViewClicked. unbind clears the same fields, detaches the six listeners
 * and then lets the parent clear its part. The click views are stored here because two of them,
 * the time and city rows, are not kept by the screen. Construction needs the layout already in
 * place, and unbind can run only once before it throws.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class AddPlaza_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Non-null between construction and the first unbind. Nulling it is what marks the binding as
   * cleared.
   */
  private AddPlaza target;

  /**
   * References kept only for unbind. Each view's listener holds the final target, so these must be
   * detached to release the screen.
   */
  private View themeClickView;
  private View dataGenderClickView;
  private View dataLengthClickView;
  private View dataCostClickView;
  private View dataTimeClickView;
  private View cityClickView;

  @UiThread
  public AddPlaza_ViewBinding(AddPlaza target) {
    // Uses the window's decor view as the search root, which works only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlaza_ViewBinding(final AddPlaza target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException when the id is absent, and
    // throws when the view is not of the given class, so layout and field types must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.plz_theme, "field 'themeBtn' and method 'onViewClicked'");
    target.themeBtn = Utils.castView(view, R.id.plz_theme, "field 'themeBtn'", RelativeLayout.class);
    themeClickView = view;
    // Every clickable row, including gender and length, reports to the same onViewClicked, which
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeText = Utils.findRequiredViewAsType(source, R.id.plz_theme_text, "field 'themeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plz_data_gender, "field 'dataGenderBtn' and method 'onViewClicked'");
    target.dataGenderBtn = Utils.castView(view, R.id.plz_data_gender, "field 'dataGenderBtn'", RelativeLayout.class);
    dataGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataGenderText = Utils.findRequiredViewAsType(source, R.id.plz_data_gender_text, "field 'dataGenderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plz_data_length, "field 'dataLengthBtn' and method 'onViewClicked'");
    target.dataLengthBtn = Utils.castView(view, R.id.plz_data_length, "field 'dataLengthBtn'", RelativeLayout.class);
    dataLengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataLengthText = Utils.findRequiredViewAsType(source, R.id.plz_data_length_text, "field 'dataLengthText'", TextView.class);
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
    // The scroll view is bound as a field only and gets no click handling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'scrollView'", ScrollView.class);
    // These two rows are looked up only to attach clicks; the screen keeps no reference to them.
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
    AddPlaza target = this.target;
    // A repeated unbind stops here, before touching the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.themeBtn = null;
    target.themeText = null;
    target.dataGenderBtn = null;
    target.dataGenderText = null;
    target.dataLengthBtn = null;
    target.dataLengthText = null;
    target.dataCostBtn = null;
    target.dataCostText = null;
    target.dataTimeText = null;
    target.cityText = null;
    target.contentText = null;
    target.scrollView = null;

    // Setting a null listener releases the captured screen from views that may outlive it. The
    // field is then cleared so this binding holds nothing either.
    themeClickView.setOnClickListener(null);
    themeClickView = null;
    dataGenderClickView.setOnClickListener(null);
    dataGenderClickView = null;
    dataLengthClickView.setOnClickListener(null);
    dataLengthClickView = null;
    dataCostClickView.setOnClickListener(null);
    dataCostClickView = null;
    dataTimeClickView.setOnClickListener(null);
    dataTimeClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;

    // The parent clears its own bindings only after this class has cleared its fields and
    // listeners.
    super.unbind();
  }
}
