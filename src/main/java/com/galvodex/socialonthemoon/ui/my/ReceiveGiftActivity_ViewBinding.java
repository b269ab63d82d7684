/*
 * Binds ReceiveGiftActivity's gift grid and empty-state layout from the inflated view after the
 * title bar parent binding. unbind nulls both fields and throws if it is called a second time.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class ReceiveGiftActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private ReceiveGiftActivity target;

    @UiThread
    public ReceiveGiftActivity_ViewBinding(ReceiveGiftActivity target) {
        // Uses the window's decor view, so it must run after the content layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveGiftActivity_ViewBinding(ReceiveGiftActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
        target.lyNogift = Utils.findRequiredViewAsType(source, R.id.ly_no_gift, "field 'lyNogift'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReceiveGiftActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGift = null;
        target.lyNogift = null;

        super.unbind();
    }
}
