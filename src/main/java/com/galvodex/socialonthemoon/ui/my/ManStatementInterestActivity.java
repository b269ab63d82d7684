/*
 * Shows the male rights statement page: a title-bar screen titled 权益说明 whose body is the
 * activity_man_statement_interest layout.
 */
package com.galvodex.socialonthemoon.ui.my;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;

/**
 * description：男性权益说明
 */
public class ManStatementInterestActivity extends TitleBarActivity {
	@Override
	protected String getActivityTitle() {
		return "权益说明";
	}

	@Override
	protected int getChildLayoutId() {
		return R.layout.activity_man_statement_interest;
	}
}
