/*
 * Titled screen for "我的评价" that defines only its title and a child layout id of 0.
 */
package com.galvodex.socialonthemoon.ui.my;

import com.galvodex.socialonthemoon.base.TitleBarActivity;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends TitleBarActivity {

    @Override
    protected int getChildLayoutId() {
        return 0;
    }

    @Override
    protected String getActivityTitle() {
        return "我的评价";
    }
}
