/*
 * Binds the wallet screen's balance text, recharge and withdraw buttons and the right title bar
 * icon into MyWalletActivity, on top of the title bar bindings made by the parent class. Both
 * buttons forward clicks to onViewClicked, which switches on the view id. unbind clears this
 * class's fields and listeners first, then hands over to the parent's unbind.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class MyWalletActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Separate from the parent's own target reference so this class can null its own fields; null
     * after unbind.
     */
    private MyWalletActivity target;

    private View rechargeView;
    private View withdrawView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // The root is the decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        // The parent binds its title bar views first, before this class looks up its own.
        super(target, source);

        this.target = target;

        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
        View view;
        // Throws IllegalStateException if tv_recharge is missing, since both the field and the
        // click listener depend on it.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound here rather than by the parent because the ivRight field is declared in
        // MyWalletActivity.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second unbind throws here, before anything in the parent's bindings is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoneyNum = null;
        target.tvRecharge = null;
        target.tvWithdraw = null;
        target.ivRight = null;

        rechargeView.setOnClickListener(null);
        rechargeView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;

        // Called last, so the parent clears its fields only after this class has removed its
        // listeners.
        super.unbind();
    }
}
