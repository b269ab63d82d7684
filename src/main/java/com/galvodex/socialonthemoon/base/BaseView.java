/*
 * Base FrameLayout for screen sections: it starts invisible, inflates the subclass layout into
 * itself, binds views with ButterKnife and registers itself on the default EventBus. Registration
 * is dropped when the view leaves the window and restored on reattach. The isRegistered check
 * keeps the constructor's registration from being repeated. visible, gone and invisible set the
 * visibility and then call the matching subclass hook, so those hooks fire only through these
 * methods. The empty onMessageEvent gives every subclass a subscriber method, which EventBus needs
 * in order to register.
 */
package com.galvodex.socialonthemoon.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvodex.socialonthemoon.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基本父View
 */
public abstract class BaseView extends FrameLayout implements RequestDataListener {

    protected final Context context;

    public BaseView(@NonNull Context context) {//构造方法
        super(context);
        this.context = context;
        //初始为不可见
            setVisibility(INVISIBLE);
        // A layout id of 0 skips inflation. getLayoutId is called from this constructor, before
        // any subclass fields are set.
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
            //context 加载的视图  getLayoutId() 对应的布局文件id  this对应的 父布局
        }
        // Binding must follow inflation so that the bound ids already exist as children.
        ButterKnife.bind(this);
        //注册 EventBus
        EventBus.getDefault().register(this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    protected abstract int getLayoutId();//抽象方法，子类返回布局文件id

    public void onDestroy(){

    }//空实现，销毁东西的方法，子类可重写

    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    protected void startActivity(Class<?> cls,String type) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("intent_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached earlier (e.g. a pager page put back) registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);//离开窗口时解除监听注册，重新接入时再注册
        super.onDetachedFromWindow();
    }

    public void visible() {
        setVisibility(VISIBLE);
        onVisible();
    }

    public void gone() {
        setVisibility(GONE);
        onGone();
    }

    public void invisible() {
        setVisibility(INVISIBLE);
        onInvisible();
    }

    protected abstract void onVisible();//由子类实现

    protected abstract void onGone();//由子类实现

    protected abstract void onInvisible();//由子类实现

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean isGone() {
        return getVisibility() == GONE;
    }

    public boolean isInvisible() {
        return getVisibility() == INVISIBLE;
    }

    /**
     * Returns null unless a subclass overrides it, so callers must check the result.
     */
    public BaseQuickAdapter getAdapter() {//空实现
        return null;
    }

    // 用于 EventBus 回调函数
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    }
