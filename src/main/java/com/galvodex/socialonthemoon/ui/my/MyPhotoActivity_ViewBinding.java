/*
 * Binds the photo screen's views from a root view into the activity's fields and sends clicks on
 * the upload, set and right text views to the activity's single onViewClicked handler. The
 * constructor looks up each id under the root and fails at once if a view is missing or has the
 * wrong type. The three clickable views are kept here so unbind can detach their listeners. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind call finds null and throws.
     */
    private MyPhotoActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View tvUploadView;

    private View tvSetView;

    private View tvRightView;

    @UiThread
    public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is not found under source or the
        // view is not an ImageView.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        View view;
        // Looked up as a plain View first so one reference can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
        tvUploadView = view;
        // ButterKnife's debouncing ignores further clicks on debounced views until the re-enable
        // posted by the current click runs, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share this handler, so it has to tell them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
        target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
        tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotoActivity target = this.target;
        // Guards against a double unbind; target is cleared on the next line so this check fires
        // on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rg = null;
        target.llContainer = null;
        target.flContainer = null;
        target.tvUpload = null;
        target.tvSet = null;
        target.llBottom = null;
        target.tvRight = null;

        // Removing the listeners drops the anonymous classes' references to target, so these views
        // no longer keep the activity reachable.
        tvUploadView.setOnClickListener(null);
        tvUploadView = null;
        tvSetView.setOnClickListener(null);
        tvSetView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
