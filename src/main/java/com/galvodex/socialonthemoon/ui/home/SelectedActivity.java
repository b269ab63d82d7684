package com.galvodex.socialonthemoon.ui.home;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;

/**
 * Shows activity_selected under the title below. init only sets up the title bar, so the layout
 * appears as inflated.
 */
public class SelectedActivity extends TitleBarActivity {
  @Override
  protected void init() {
    super.init();
  }

  @Override
  protected int getChildLayoutId() {
    return R.layout.activity_selected;
  }

  @Override
  protected String getActivityTitle() {
    return "筛选";
  }
}
