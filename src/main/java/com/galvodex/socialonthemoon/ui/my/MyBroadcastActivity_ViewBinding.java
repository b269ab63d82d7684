/*
 * Binds the tab bar and main container of MyBroadcastActivity by view id after the base class
 * bindings, and clears them again on unbind.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class MyBroadcastActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MyBroadcastActivity target;

  @UiThread
  public MyBroadcastActivity_ViewBinding(MyBroadcastActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBroadcastActivity_ViewBinding(MyBroadcastActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBroadcastActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.llMainContainer = null;

    super.unbind();
  }
}
