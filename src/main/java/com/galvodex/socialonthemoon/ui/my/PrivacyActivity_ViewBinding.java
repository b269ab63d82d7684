/*
 * Connects PrivacyActivity's views to the inflated layout. The constructor looks up the two image
 * views and two row layouts by id and stores them in the activity's fields. Taps on either row
 * reach the activity's onViewClicked through a debouncing listener. unbind reverses all of this,
 * nulling the fields and detaching the listeners, and may run only once. The parent binding is
 * bound first and released last.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class PrivacyActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private PrivacyActivity target;

    /**
     * The row views are kept here so unbind can still detach their listeners after the activity's
     * fields are nulled.
     */
    private View rlOpenClick;
    private View rlCloseClick;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        // The parent binding handles the title bar views before this class binds its own.
        super(target, source);

        this.target = target;

        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        View viewOpen = Utils.findRequiredView(source, R.id.rl_open, "field 'rlOpen' and method 'onViewClicked'");
        target.rlOpen = Utils.castView(viewOpen, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
        rlOpenClick = viewOpen;
        // Both rows share one onViewClicked, which receives the tapped row and can switch on its
        // id.
        viewOpen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        View viewClose = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
        target.rlClose = Utils.castView(viewClose, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        rlCloseClick = viewClose;
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // A second unbind throws here rather than failing later on the already-nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpen = null;
        target.rlOpen = null;
        target.ivClose = null;
        target.rlClose = null;

        // Removing the listeners drops the anonymous listeners that hold the captured target.
        rlOpenClick.setOnClickListener(null);
        rlOpenClick = null;
        rlCloseClick.setOnClickListener(null);
        rlCloseClick = null;

        // The parent is released last, mirroring the constructor, where it is bound first.
        super.unbind();
    }
}
