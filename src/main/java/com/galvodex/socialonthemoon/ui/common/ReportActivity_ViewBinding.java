/*
 * Connects ReportActivity's four reason rows and four check icons to views found in a source view,
 * after the base binding has run. The one-argument constructor uses the activity window's decor
 * view as the source. Each row's clicks go through a DebouncingOnClickListener to onViewClicked,
 * and the row views are kept so that unbind can detach those listeners later. unbind clears every
 * field it set, removes the listeners and then calls the base unbind. A second call throws.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class ReportActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private ReportActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these same views.
     */
    private View rl1View;
    private View rl2View;
    private View rl3View;
    private View rl4View;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and its message includes the description
        // text. castView checks the type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
        target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        rl1View = view;
        // The debouncing listener drops a click that follows too soon after another one. It passes
        // the clicked row to onViewClicked, which switches on the row's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
        target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        rl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
        target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
        rl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
        target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
        rl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The icons have no click handler, so each is looked up and cast in one call.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A null target means unbind has already run, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
        target.rl4 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;

        // Clearing the listeners stops these views from reaching the activity through the
        // anonymous listeners' captured target.
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
        rl3View.setOnClickListener(null);
        rl3View = null;
        rl4View.setOnClickListener(null);
        rl4View = null;
        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
