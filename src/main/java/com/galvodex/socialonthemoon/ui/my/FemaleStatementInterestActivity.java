/*
 * Shows the female rights statement page: a title-bar screen titled 权益说明 whose body is the
 * activity_female_statement_interest layout.
 */
package com.galvodex.socialonthemoon.ui.my;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;

/**
 * description：女性权益说明
 */
public class FemaleStatementInterestActivity extends TitleBarActivity {
	@Override
	protected String getActivityTitle() {
		return "权益说明";
	}

	@Override
	protected int getChildLayoutId() {
		return R.layout.activity_female_statement_interest;
	}
}
