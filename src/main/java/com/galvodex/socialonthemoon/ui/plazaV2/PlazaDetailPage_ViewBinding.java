/*
 * Binds the views of the plaza detail page to the matching fields of a PlazaDetailPage and clears
 * them again. The parent TitleBarActivity binding is set up first in the constructor and torn down
 * last in unbind, so the two cover the title bar and this page's own views as one unit. Each
 * lookup is required, so the layout must contain every listed id.
 */
package com.galvodex.socialonthemoon.ui.plazaV2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

/**
 * Holds the bound page until unbind, which releases it once; a second unbind is an error.
 */
public class PlazaDetailPage_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; it doubles as the flag that detects a repeated
   * unbind.
   */
  private PlazaDetailPage target;

  @UiThread
  public PlazaDetailPage_ViewBinding(PlazaDetailPage target) {
    // Binds against the activity's whole window, so any id anywhere in the decor view tree can
    // match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlazaDetailPage_ViewBinding(PlazaDetailPage target, View source) {
    // The parent binds its title-bar fields before this class binds the page's own fields.
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception naming the quoted field when the id is missing
    // from the layout or the view has another type, so the page never gets a null here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.plzUserInfo = Utils.findRequiredViewAsType(source, R.id.plz_user_info, "field 'plzUserInfo'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The id and the field name differ (tv_act_theme feeds tvTheme), so renaming either side needs
    // care.
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_act_theme, "field 'tvTheme'", TextView.class);
    // The field name drops the tv prefix that the id keeps.
    target.placeTime = Utils.findRequiredViewAsType(source, R.id.tv_place_time, "field 'placeTime'", TextView.class);
    target.dateGender = Utils.findRequiredViewAsType(source, R.id.tv_date_gender, "field 'dateGender'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tvOfficial'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvDateLength = Utils.findRequiredViewAsType(source, R.id.tv_date_length, "field 'tvDateLength'", TextView.class);
    target.tvWhoBuy = Utils.findRequiredViewAsType(source, R.id.tv_who_buy, "field 'tvWhoBuy'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvManCost = Utils.findRequiredViewAsType(source, R.id.tv_man_cost, "field 'tvManCost'", TextView.class);
    target.tvWomanReward = Utils.findRequiredViewAsType(source, R.id.tv_woman_reward, "field 'tvWomanReward'", TextView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    target.tvUsers = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tvUsers'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.llManCost = Utils.findRequiredViewAsType(source, R.id.ll_man_cost, "field 'llManCost'", LinearLayout.class);
    target.llWomanReward = Utils.findRequiredViewAsType(source, R.id.ll_woman_reward, "field 'llWomanReward'", LinearLayout.class);
    target.llDateGender = Utils.findRequiredViewAsType(source, R.id.ll_date_gender, "field 'llDateGender'", LinearLayout.class);
    target.llDateLength = Utils.findRequiredViewAsType(source, R.id.ll_date_length, "field 'llDateLength'", LinearLayout.class);
    // The nine-grid image view is looked up under ngl_images although the field is named
    // mNglContent.
    target.mNglContent = Utils.findRequiredViewAsType(source, R.id.ngl_images, "field 'mNglContent'", NineGridImageView.class);
  }

  @Override
  public void unbind() {
    PlazaDetailPage target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object is marked unbound even though the page is still
    // reachable through the local copy.
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.plzUserInfo = null;
    target.tvTime = null;
    target.tvTheme = null;
    target.placeTime = null;
    target.dateGender = null;
    target.tvContent = null;
    target.tvOfficial = null;
    target.tvIdentity = null;
    target.tvDateLength = null;
    target.tvWhoBuy = null;
    target.tvDateTime = null;
    target.tvManCost = null;
    target.tvWomanReward = null;
    target.tvSignUp = null;
    target.tvUsers = null;
    target.tvStart = null;
    target.llManCost = null;
    target.llWomanReward = null;
    target.llDateGender = null;
    target.llDateLength = null;
    target.mNglContent = null;

    // The parent's fields are released only after this class's own fields.
    super.unbind();
  }
}
