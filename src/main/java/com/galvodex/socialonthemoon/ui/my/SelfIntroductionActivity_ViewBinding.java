/*
 * Binds SelfIntroductionActivity's text field and counter from the inflated view after the parent
 * title bar binding. unbind nulls both fields and throws if it is called again.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class SelfIntroductionActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private SelfIntroductionActivity target;

    @UiThread
    public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target) {
        // Searches the window's decor view, so the content layout must be set first or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SelfIntroductionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.tvNum = null;

        super.unbind();
    }
}
