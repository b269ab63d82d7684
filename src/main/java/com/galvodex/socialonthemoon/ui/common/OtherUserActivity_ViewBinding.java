/*
 * Binds the views of an OtherUserActivity layout into the activity's fields and sends clicks on
 * five of them to its onViewClicked method, after the parent TitleBarActivity binding has done its
 * own binding. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which
 * throw if an id is missing or has the wrong type, naming the quoted field in the message. The
 * five clickable views are also kept here so that unbind can detach their listeners. Unbind may
 * run only once; it clears the activity's fields and then hands off to the parent's unbind.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class OtherUserActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound. Unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OtherUserActivity target;

  /**
   * These view fields exist only so that unbind can remove the click listeners set in the
   * constructor. The activity's own fields are nulled separately.
   */
  private View viewIvLike;

  private View viewTvCertificateVideo;

  private View viewTvEvaluate;

  private View viewTvPrivateChat;

  private View viewTvWechat;

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window rather
    // than in one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserActivity_ViewBinding(final OtherUserActivity target, View source) {
    // The parent binding runs first, so the title-bar views are bound before this activity's own
    // views.
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    // Reused for each clickable view. Each one is found as a plain View, cast for the typed field,
    // stored for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. All
    // five clickable views forward to the same onViewClicked, which has to tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.tv_tag_more, "field 'tvTagMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certificate_video, "field 'tvCertificateVideo' and method 'onViewClicked'");
    target.tvCertificateVideo = Utils.castView(view, R.id.tv_certificate_video, "field 'tvCertificateVideo'", TextView.class);
    viewTvCertificateVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "field 'tvPrivateChat' and method 'onViewClicked'");
    target.tvPrivateChat = Utils.castView(view, R.id.tv_private_chat, "field 'tvPrivateChat'", TextView.class);
    viewTvPrivateChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Bound as a plain View, because no type is requested for line.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OtherUserActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvPhotoNum = null;
    target.tvLocation = null;
    target.tvOnline = null;
    target.ivLike = null;
    target.rlUserInfo = null;
    target.tvTag = null;
    target.tvTagMore = null;
    target.tvCertificateVideo = null;
    target.tvEvaluate = null;
    target.tvPrivateChat = null;
    target.tvWechat = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.line = null;
    target.flContainer = null;

    // Listeners are removed through the held views rather than the activity fields, which are
    // already null at this point.
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvCertificateVideo.setOnClickListener(null);
    viewTvCertificateVideo = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewTvPrivateChat.setOnClickListener(null);
    viewTvPrivateChat = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
