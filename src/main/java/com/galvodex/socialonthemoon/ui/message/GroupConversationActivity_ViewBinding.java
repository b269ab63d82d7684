/*
 * Fills the seven view fields of GroupConversationActivity from their layout ids and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. Each lookup uses
 * findRequiredViewAsType, which throws if the id is absent or the view is not of the expected
 * class, naming the field in the message. unbind drops the target first and then nulls every
 * field, so the activity no longer holds those views; a second unbind throws
 * IllegalStateException.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class GroupConversationActivity_ViewBinding implements Unbinder {
  private GroupConversationActivity target;

  @UiThread
  public GroupConversationActivity_ViewBinding(GroupConversationActivity target) {
    // The decor view contains the whole window, so every bound id in activity_group_conversation
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupConversationActivity_ViewBinding(GroupConversationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_act_theme, "field 'tvTheme'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    // The date info row is bound as a LinearLayout; a different view class under this id would
    // make the lookup throw.
    target.llDateInfo = Utils.findRequiredViewAsType(source, R.id.ll_date_info, "field 'llDateInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupConversationActivity target = this.target;
    // A null target means unbind already ran once, so a repeated call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvTheme = null;
    target.tvTime = null;
    target.tvIdentity = null;
    target.llDateInfo = null;
  }
}
