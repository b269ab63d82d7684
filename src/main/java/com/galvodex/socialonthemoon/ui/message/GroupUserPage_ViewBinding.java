/*
 * Binds GroupUserPage's ivRight field to the R.id.iv_right view after the parent binding sets up
 * its own views, and clears it on unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class GroupUserPage_ViewBinding extends TitleBarActivity_ViewBinding {
  private GroupUserPage target;

  @UiThread
  public GroupUserPage_ViewBinding(GroupUserPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUserPage_ViewBinding(GroupUserPage target, View source) {
    super(target, source);

    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupUserPage target = this.target;
    // A second unbind call fails here, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;

    super.unbind();
  }
}
