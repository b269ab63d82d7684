/*
 * Fills TitleBarActivity's five annotated view fields by id from a source view and clears them
 * again on unbind. findRequiredViewAsType fails at bind time when an id is missing or has the
 * wrong type, naming the field in its message.
 */
package com.galvodex.socialonthemoon.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;

public class TitleBarActivity_ViewBinding implements Unbinder {
    //Unbinder是一个绑定视图的接口。当你在fragment的onCreateView中调用ButterKnife.bind()，
    // 返回一个Unbinder类型的对象。当你在需要在Activity或Fragment的onDestroyView()中调用Unbinder.unbind()
    // 来取消绑定，防止内存泄漏。
    private TitleBarActivity target;

    @UiThread
    public TitleBarActivity_ViewBinding(TitleBarActivity target) {//构造方法
        // Uses the window's decor view as the source, so the ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TitleBarActivity_ViewBinding(TitleBarActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot: a second call hits the null check above and
        // throws.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.tvRight = null;
        target.ivRight = null;
    }
}
