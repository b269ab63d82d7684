/*
 * Empty city-location screen: its layout id is 0 and init does nothing.
 */
package com.galvodex.socialonthemoon.ui.common;

import com.galvodex.socialonthemoon.base.BaseActivity;

/**
 * 城市定位
 */
public class CityLocationActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
