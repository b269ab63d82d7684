package com.galvodex.socialonthemoon.ui.home;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;

/**
 * Shows activity_selected under the title below. init does nothing, so the layout appears as
 * inflated.
 */
public class SelectedActivity extends TitleBarActivity {
  @Override
  protected void init() {}

  @Override
  protected int getChildLayoutId() {
    return R.layout.activity_selected;
  }

  @Override
  protected String getActivityTitle() {
    return "筛选";
  }
}
