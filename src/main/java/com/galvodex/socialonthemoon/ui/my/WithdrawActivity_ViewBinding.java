/*
 * Binds WithdrawActivity's views by id and wires its submit click to onViewClicked. The base class
 * binding runs first, so the title bar views are bound before these fields. unbind clears every
 * field and the click listener. It marks the binding as spent, and a second unbind throws.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends TitleBarActivity_ViewBinding {

    private WithdrawActivity target;
    private View             viewSubmit;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the root, so every view of the activity can be found by
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or has the
        // wrong type.
        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'",
                TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        // One lookup serves both the field and the click handler; keeping it in viewSubmit lets
        // unbind detach the listener without searching again.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // The debouncing listener drops repeat taps that come too quickly, which keeps one press
        // from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoneyNum = null;
        target.tvRmb = null;
        target.etAccount = null;
        target.etName = null;
        target.etNum = null;
        target.tvSubmit = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The base class is unbound last, after this class has cleared its own fields and
        // listener.
        super.unbind();
    }
}
