/*
 * Edit screen for a self introduction with a live counter. Each change to the text field shows how
 * many of 50 characters remain.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;

public class SelfIntroductionActivity extends TitleBarActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected String getActivityTitle() {
        return "个人介绍";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_edit_signature;
    }

    @Override
    protected void init() {
        super.init();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is 50 minus the length, so 12 characters show 38. The counter
                // updates only after an edit, not for the starting text.
                tvNum.setText(50 - s.toString().length() + "");
            }
        });
    }
}
