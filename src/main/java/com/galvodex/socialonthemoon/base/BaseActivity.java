/*
 * Base for screens, with onCreate fixing the order: content view, then addChildView, then the
 * ButterKnife bind, then init. Its helpers start activities that carry a string under the
 * "intent_type" extra, which getIntentData reads back. A single progress dialog is created on
 * first use and reused. onDestroy hides that dialog and unbinds the views.
 */
package com.galvodex.socialonthemoon.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基本父Activity：设置布局 → addChildView → 绑定控件 → init
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * context and activity both refer to this instance, assigned in onCreate before any subclass
     * hook runs.
     */
    protected Context context;
    protected Activity activity;
    protected Resources resource;
    private Unbinder unbinder;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        resource = getResources();
        // 0 means the subclass builds its content itself (in addChildView).
        if (setLayoutId() != 0) {
            // setLayoutId is called twice, so it must return the same id both times.
            setContentView(setLayoutId());
        }
        addChildView();
        // Binding runs after addChildView, so views that method adds are bound too, and init can
        // use every bound field.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Returning 0 skips setContentView; the subclass then builds its content in addChildView.
     */
    protected abstract int setLayoutId();

    protected abstract void init();

    /**
     * Runs after the content view is set and before the views are bound.
     */
    protected void addChildView() {
    }

    /**
     * Returns null when the activity was started without the "intent_type" extra, as
     * openActivity(Class) does.
     */
    protected String getIntentData() {
        return getIntent().getStringExtra("intent_type");
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void openActivity(Class<?> cls, String type) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("intent_type", type);
        startActivity(intent);
    }

    /**
     * clearTask 为 true 时清空之前的页面栈
     */
    protected void openSingleActivity(Class<?> cls, String type, boolean clearTask) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("intent_type", type);
        if (clearTask) {
            // With both flags the target starts a fresh task and becomes its only activity, so
            // Back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    protected void showDialog(String msg) {
        // One dialog per activity: it is built on first use, made non-cancelable so Back cannot
        // dismiss it, and only its message changes on later calls.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    protected void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity is destroyed keeps the dialog window from outliving it.
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
