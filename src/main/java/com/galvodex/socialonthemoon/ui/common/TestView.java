/*
 * Minimal BaseView that only supplies R.layout.test_view; requestData and the three visibility
 * callbacks are empty, so it loads no data and just shows that layout.
 */
package com.galvodex.socialonthemoon.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;

public class TestView extends BaseView {
    public TestView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_view;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onGone() {

    }
}
