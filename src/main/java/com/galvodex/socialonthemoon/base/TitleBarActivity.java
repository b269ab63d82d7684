/*
 * Activity base that supplies a shared title-bar frame. setLayoutId gives the frame layout,
 * addChildView puts the subclass's own layout into ll_main_container, and init fills in the title
 * and wires the back button. Subclasses supply the title and child layout and may switch to tab
 * mode through isTab. The annotated view fields are filled by the matching ViewBinding class.
 */
package com.galvodex.socialonthemoon.base;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvodex.socialonthemoon.R;

public abstract class TitleBarActivity extends BaseActivity{//继承BaseActivity类

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tab)
    protected TabLayout tabLayout;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;
    protected LinearLayout llMainContainer;

    @Override
    protected int setLayoutId() {//该方法是父类中定义好的，重写下
        return R.layout.activity_title_bar;//返回一个布局文件
    }

    @Override
    protected void init() {//该方法是父类中定义好的，重写下
        // In tab mode the TabLayout takes the title's place; the title text is still set but the
        // view is hidden.
        if (isTab()) {
            ((TextView)findViewById(R.id.tv_title)).setText(getActivityTitle());
            //findViewById 这个函数就是我们经常使用的通过找控件id , 不仅可以在 activity 中使用，还可以在 adapter 中使用，
            // 它是 Android 为了方便我们开发而设计的一个函数

            tabLayout.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            //((TextView)findViewById(R.id.tv_title))就叫做强制类型转换，这个方法通常用来强制
            // 类型转换，将已知类型的对象转换为指定的特定类型
            ((TextView)findViewById(R.id.tv_title)).setText(getActivityTitle());
        }
        findViewById(R.id.iv_back)//返回键
                .setOnClickListener(view -> this.finish());//lambda 表达式   返回键对应的点击事件
    }

    protected void startActivity(Class<?> cls, String type) {//页面的跳转
        Intent intent = new Intent(context, cls);//获取意图，此为显式意图，cls
        intent.putExtra("intent_type", type);//通过意图传递data数据
        context.startActivity(intent);//开始第二个Activity
    }

    @Override
    protected void addChildView() {
        llMainContainer = findViewById(R.id.ll_main_container);//通过id 获取线性布局文件
        if (getChildLayoutId() != 0) {//如果 子类 返回不为0 的id
            // Inflating with attachToRoot false takes the container's layout params without adding
            // the view. Index 1 then puts it after the container's first child, so the container
            // must already hold at least one child.
            View child = this.getLayoutInflater().inflate(getChildLayoutId(), llMainContainer, false);
            //抽象方法，让子类实现，作用就是加载 布局文件   线性布局文件添加子view
            llMainContainer.addView(child, 1);//添加
        }
    }

    protected abstract int getChildLayoutId();//抽象方法 子类 自行定义， 进行初始化

    /**
     * The default false keeps the plain title bar with no tabs.
     */
    protected boolean isTab() {//默认返回的false 作用 ： 决定是否显示tab
        return false;
    }

    protected abstract String getActivityTitle();//抽象方法

    protected void showRightButton() {//文字按钮
        tvRight.setVisibility(View.VISIBLE);//文字按钮显示
    }

    protected void showRightIcon() {//图片按钮 显示
        ivRight.setVisibility(View.VISIBLE);
    }
}
