/*
 * Binds the activity's views. The constructor finds each required view by id inside the source
 * view and stores it on the activity. It also routes tv_date and tv_time clicks to onViewClicked
 * through debouncing listeners, after the parent binding has handled its own views. unbind
 * reverses this: it nulls every field and detaches the two click listeners.
 */
package com.galvodex.socialonthemoon.ui.plaza;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReleasePlazaActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Cleared on unbind; a null value marks this binding as already released.
     */
    private ReleasePlazaActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View tvDateView;
    private View tvTimeView;

    @UiThread
    public ReleasePlazaActivity_ViewBinding(ReleasePlazaActivity target) {
        // Uses the window's decor view as the root in which to look up the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleasePlazaActivity_ViewBinding(ReleasePlazaActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.etPirce = Utils.findRequiredViewAsType(source, R.id.et_pirce, "field 'etPirce'", EditText.class);
        target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
        View view;
        // The message names both the field and the click method, so an error from a missing id
        // points at both uses of this view.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.rgIstoll = Utils.findRequiredViewAsType(source, R.id.rg_istoll, "field 'rgIstoll'", RadioGroup.class);
        target.tflTag = Utils.findRequiredViewAsType(source, R.id.tfl_tag, "field 'tflTag'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        ReleasePlazaActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etPirce = null;
        target.etTheme = null;
        target.etContent = null;
        target.etPlace = null;
        target.tvDate = null;
        target.tvTime = null;
        target.etNum = null;
        target.rgIstoll = null;
        target.tflTag = null;

        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;

        // The parent's bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
