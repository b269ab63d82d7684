/*
 * Binds the activity's submit label and its two photo grids to the views in its layout, after the
 * base title bar bindings are set up by super. unbind() clears these references.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class CarCertificateActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private CarCertificateActivity target;

  @UiThread
  public CarCertificateActivity_ViewBinding(CarCertificateActivity target) {
    // When only the activity is given, the window's decor view is used as the root for view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCertificateActivity_ViewBinding(CarCertificateActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rv_license, "field 'rvLicense'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarCertificateActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.rvCar = null;
    target.rvLicense = null;

    // The subclass references are cleared first; the base class then clears its own.
    super.unbind();
  }
}
