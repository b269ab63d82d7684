/*
 * Binds RechargeActivity's views and click handling after the title bar parent binding. It looks
 * up the recharge text, plan list, both payment cards and both icons by id and stores them in the
 * activity's fields. Taps on the cards, icons and pay button all reach the one onViewClicked
 * through debouncing listeners. Each clicked view is also held here so unbind can remove its
 * listener after nulling the fields; unbind may run only once.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private RechargeActivity target;

    /**
     * Views whose listeners unbind must clear. tvPayClick is the only reference to the pay button,
     * since the activity has no field for it.
     */
    private View cvZfbClick;
    private View cvWechatClick;
    private View ivZfbClick;
    private View ivWechatClick;
    private View tvPayClick;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view, so the content layout must already be set or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The view is looked up once, then cast and stored in the activity field as well as here.
        // The error text names both the field and the method, so a missing id says what needed it.
        View viewZfb = Utils.findRequiredView(source, R.id.cv_zfb, "field 'cvZfb' and method 'onViewClicked'");
        target.cvZfb = Utils.castView(viewZfb, R.id.cv_zfb, "field 'cvZfb'", CardView.class);
        cvZfbClick = viewZfb;
        // A debouncing listener ignores a tap that comes right after one already handled, so a
        // quick double tap does not call onViewClicked twice.
        viewZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewWechat = Utils.findRequiredView(source, R.id.cv_wechat, "field 'cvWechat' and method 'onViewClicked'");
        target.cvWechat = Utils.castView(viewWechat, R.id.cv_wechat, "field 'cvWechat'", CardView.class);
        cvWechatClick = viewWechat;
        viewWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvZfb = Utils.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb' and method 'onViewClicked'");
        target.ivZfb = Utils.castView(viewIvZfb, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
        ivZfbClick = viewIvZfb;
        viewIvZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvWechat = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(viewIvWechat, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatClick = viewIvWechat;
        viewIvWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button is bound for clicks only.
        View viewPay = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        tvPayClick = viewPay;
        viewPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws instead of failing on the nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecharge = null;
        target.rv = null;
        target.cvZfb = null;
        target.cvWechat = null;
        target.ivZfb = null;
        target.ivWechat = null;

        // Removing the listeners drops the anonymous listeners that hold the captured target.
        cvZfbClick.setOnClickListener(null);
        cvZfbClick = null;
        cvWechatClick.setOnClickListener(null);
        cvWechatClick = null;
        ivZfbClick.setOnClickListener(null);
        ivZfbClick = null;
        ivWechatClick.setOnClickListener(null);
        ivWechatClick = null;
        tvPayClick.setOnClickListener(null);
        tvPayClick = null;

        // The parent is released last, the reverse of construction.
        super.unbind();
    }
}
