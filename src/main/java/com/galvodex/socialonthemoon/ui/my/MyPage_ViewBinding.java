/*
 * Wires MyPage's annotated fields and click handler to the views inside a given root, following
 * the ButterKnife Unbinder contract. The constructor looks up each id under source, checks its
 * type and stores it into the matching MyPage field. For the eighteen clickable ids it also
 * installs a DebouncingOnClickListener that forwards the tapped view to onViewClicked, and keeps
 * that view in its own field. unbind reverses both steps through those kept references. The stored
 * target doubles as a flag, so a second unbind fails.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

/**
 * Holds the page and one reference per clicked view. Those views stay reachable here even when
 * MyPage has no field for them, as with rl_my_black or ll_my_date.
 */
public class MyPage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a repeated call.
   */
  private MyPage target;

  /**
   * Each of these holds the view a listener was set on, so unbind can detach every listener
   * without another lookup.
   */
  private View tvCertificateVideoView;
  private View rlCertificateAuthorityView;
  private View rlVipCenterView;
  private View rlWalletView;
  private View rlMyPhotoView;
  private View rlMyEvaluationView;
  private View rlMyLikeView;
  private View rlChangePasswordView;
  private View rlPrivacyView;
  private View tvLogOutView;
  private View rlUserInfoView;
  private View rlMyBlackView;
  private View rlSetView;
  private View llMyDateView;
  private View llMySignView;
  private View llMyCareView;
  private View llMyGiftView;
  private View llLookMeView;

  @UiThread
  public MyPage_ViewBinding(MyPage target) {
    // Uses the page itself as the lookup root, which works because MyPage is a View; ids are
    // searched within its own hierarchy.
    this(target, target);
  }

  /**
   * Must run on the UI thread, as the annotation marks. Any listed id missing under source, or a
   * view of the wrong class, makes the library throw at once, naming the field or method from the
   * description string. A layout change therefore fails here rather than leaving a null field to
   * fail later.
   */
  @UiThread
  public MyPage_ViewBinding(final MyPage target, View source) {
    this.target = target;

    // Display fields are looked up and cast in one call and get no listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.tv_tag_more, "field 'tvTagMore'", TextView.class);
    // One local is reused for every clickable view: fetched untyped, cast into its field when
    // MyPage has one, then remembered and given a listener.
    View view;
    // The description names both the field and the handler, so an error message points at
    // whichever annotation expects this id.
    view = Utils.findRequiredView(source, R.id.tv_certificate_video, "field 'tvCertificateVideo' and method 'onViewClicked'");
    target.tvCertificateVideo = Utils.castView(view, R.id.tv_certificate_video, "field 'tvCertificateVideo'", TextView.class);
    tvCertificateVideoView = view;
    // The debouncing listener ignores taps that follow quickly after one it has just accepted.
    // This helps keep a double tap from starting the same screen twice or sending logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certificate_authority, "field 'rlCertificateAuthority' and method 'onViewClicked'");
    target.rlCertificateAuthority = Utils.castView(view, R.id.rl_certificate_authority, "field 'rlCertificateAuthority'", RelativeLayout.class);
    rlCertificateAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three more display-only fields. Each lookup is independent, so their place between the
    // clickable rows does not matter.
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_center, "field 'rlVipCenter' and method 'onViewClicked'");
    target.rlVipCenter = Utils.castView(view, R.id.rl_vip_center, "field 'rlVipCenter'", RelativeLayout.class);
    rlVipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_photo, "field 'rlMyPhoto' and method 'onViewClicked'");
    target.rlMyPhoto = Utils.castView(view, R.id.rl_my_photo, "field 'rlMyPhoto'", RelativeLayout.class);
    rlMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_evaluation, "field 'rlMyEvaluation' and method 'onViewClicked'");
    target.rlMyEvaluation = Utils.castView(view, R.id.rl_my_evaluation, "field 'rlMyEvaluation'", RelativeLayout.class);
    rlMyEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_like, "field 'rlMyLike' and method 'onViewClicked'");
    target.rlMyLike = Utils.castView(view, R.id.rl_my_like, "field 'rlMyLike'", RelativeLayout.class);
    rlMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five counter views filled by the counts reply in MyPage are display-only.
    target.tvDateCount = Utils.findRequiredViewAsType(source, R.id.tv_my_date_count, "field 'tvDateCount'", TextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_my_sign_count, "field 'tvSignCount'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.tvCareCount = Utils.findRequiredViewAsType(source, R.id.tv_my_care_count, "field 'tvCareCount'", TextView.class);
    target.tvLookMeCount = Utils.findRequiredViewAsType(source, R.id.tv_look_me_count, "field 'tvLookMeCount'", TextView.class);
    // From here on, ids have a click handler but no MyPage field. Only the listener is set, and
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_my_black, "method 'onViewClicked'");
    rlMyBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_date, "method 'onViewClicked'");
    llMyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sign, "method 'onViewClicked'");
    llMySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_care, "method 'onViewClicked'");
    llMyCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'onViewClicked'");
    llMyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_me, "method 'onViewClicked'");
    llLookMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPage target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this is what makes the check above trip on a repeat call.
    this.target = null;

    // Nulls the same 27 fields the constructor assigned, so the views can be collected while the
    // page object lives on. Any MyPage code that reads a view after this sees null.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvPhotoNum = null;
    target.tvLocation = null;
    target.tvOnline = null;
    target.ivLike = null;
    target.tvTag = null;
    target.tvTagMore = null;
    target.tvCertificateVideo = null;
    target.rlCertificateAuthority = null;
    target.tvVipTime = null;
    target.tvVipLevel = null;
    target.tvWallet = null;
    target.rlVipCenter = null;
    target.rlWallet = null;
    target.rlMyPhoto = null;
    target.rlMyEvaluation = null;
    target.rlMyLike = null;
    target.rlChangePassword = null;
    target.rlPrivacy = null;
    target.tvLogOut = null;
    target.rlUserInfo = null;
    target.tvDateCount = null;
    target.tvSignCount = null;
    target.tvGiftCount = null;
    target.tvCareCount = null;
    target.tvLookMeCount = null;

    // Listeners are detached through the kept references, including the seven views MyPage never
    // stored in a field. Each reference is then dropped too.
    tvCertificateVideoView.setOnClickListener(null);
    tvCertificateVideoView = null;
    rlCertificateAuthorityView.setOnClickListener(null);
    rlCertificateAuthorityView = null;
    rlVipCenterView.setOnClickListener(null);
    rlVipCenterView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlMyPhotoView.setOnClickListener(null);
    rlMyPhotoView = null;
    rlMyEvaluationView.setOnClickListener(null);
    rlMyEvaluationView = null;
    rlMyLikeView.setOnClickListener(null);
    rlMyLikeView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlMyBlackView.setOnClickListener(null);
    rlMyBlackView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    llMyDateView.setOnClickListener(null);
    llMyDateView = null;
    llMySignView.setOnClickListener(null);
    llMySignView = null;
    llMyCareView.setOnClickListener(null);
    llMyCareView = null;
    llMyGiftView.setOnClickListener(null);
    llMyGiftView = null;
    llLookMeView.setOnClickListener(null);
    llLookMeView = null;
  }
}
