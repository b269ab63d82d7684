/*
 * Base fragment that inflates getLayoutId without attaching it to the container, binds ButterKnife
 * to that view, then calls initView. Bound fields are therefore ready inside initView. The binding
 * is released in onDestroyView, so view fields must not be used after that.
 */
package com.galvodex.socialonthemoon.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基本父Fragment：加载布局 → 绑定控件 → initView
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is the host activity and is refreshed each time the view is created.
        context = getActivity();
        // Passing false leaves it to the fragment manager to attach the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(inflater, container, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Uses the same "intent_type" key that BaseActivity.getIntentData reads in the started screen.
     */
    protected void forward(Activity activity, Class<?> cls, String type) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("intent_type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
