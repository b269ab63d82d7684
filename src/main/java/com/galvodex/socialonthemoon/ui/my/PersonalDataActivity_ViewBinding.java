/*
 * Connects PersonalDataActivity to its layout. The constructor looks up each bound view by id and
 * assigns it to the activity's field. For the avatar, city and range rows it also attaches a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the three listeners, and it may run only once per binding.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalDataActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PersonalDataActivity target;

    /**
     * Kept so that unbind can detach the listeners set on these views.
     */
    private View headClickView;
    private View cityClickView;
    private View rangeClickView;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        // The parent binding sets up the title bar views first.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws if the id is absent, and the description names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        headClickView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.etBodyWeight = Utils.findRequiredViewAsType(source, R.id.et_body_weight, "field 'etBodyWeight'", EditText.class);
        target.etBust = Utils.findRequiredViewAsType(source, R.id.et_bust, "field 'etBust'", EditText.class);
        target.llBust = Utils.findRequiredViewAsType(source, R.id.ll_bust, "field 'llBust'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        cityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
        target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
        rangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tflStyle = Utils.findRequiredViewAsType(source, R.id.tfl_style, "field 'tflStyle'", TagFlowLayout.class);
        target.tflLike = Utils.findRequiredViewAsType(source, R.id.tfl_like, "field 'tflLike'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        PersonalDataActivity target = this.target;
        // A second unbind call fails here instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.etNickname = null;
        target.etSignature = null;
        target.etWechat = null;
        target.etAge = null;
        target.etHeight = null;
        target.etBodyWeight = null;
        target.etBust = null;
        target.llBust = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvRange = null;
        target.llRange = null;
        target.tflStyle = null;
        target.tflLike = null;

        // Listeners are removed so that the views no longer hold references to the activity
        // through this binding.
        headClickView.setOnClickListener(null);
        headClickView = null;
        cityClickView.setOnClickListener(null);
        cityClickView = null;
        rangeClickView.setOnClickListener(null);
        rangeClickView = null;

        // Parent cleanup runs last, after this class has released its own fields.
        super.unbind();
    }
}
