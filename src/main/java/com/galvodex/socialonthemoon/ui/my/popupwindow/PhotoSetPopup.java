/*
 * Centered popup for choosing between two photo options, which a tap outside cannot close. The
 * radio group keeps state at "1" or "2". In its plain mode, confirm sends that state and an
 * optional price to setPhoteIsBuy, for the user's photos as a whole, and closes on success. After
 * setOnPhotoSetDoneListener it switches to a per-photo mode. In that mode the price row is hidden
 * and the radio labels change, and confirm just passes state to the listener and closes. The
 * listener field being null or not is the switch between the two modes throughout.
 */
package com.galvodex.socialonthemoon.ui.my.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

public class PhotoSetPopup extends BasePopupWindow {

    private final EditText etPrice;
    private final RadioGroup rg;
    private final View llPrice;

    private OnPhotoSetDoneListener listener;
    private String                 state = "1"; // 1免费 2收费

    private TextView    tvTitle;
    private RadioButton rb1;
    private RadioButton rb2;

    public PhotoSetPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);

        findViewById(R.id.tv_cancle).setOnClickListener((view) -> {
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener((view) -> {
            submit();
        });

        llPrice = findViewById(R.id.ll_price);
        tvTitle = findViewById(R.id.tv_title);
        etPrice = findViewById(R.id.et_pirce);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rg = findViewById(R.id.rg);
        // Starts hidden to match the default state "1"; INVISIBLE keeps its space, so the dialog
        // does not resize when the paid option shows it.
        llPrice.setVisibility(View.INVISIBLE);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb1:
                        state = "1";
                        // In listener mode the price row stays gone whatever is picked, because
                        // only the plain mode uses a price.
                        if (listener == null) {
                            llPrice.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.rb2:
                        state = "2";
                        if (listener == null) {
                            llPrice.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Confirm has two outcomes. In listener mode the chosen state goes straight to the listener
     * without any request. Otherwise the price is checked and the setting is posted.
     */
    private void submit() {
        if (listener != null) {
            listener.onDone(state);
            dismiss();
            return;
        }
        String price = etPrice.getText().toString().trim();
        // A price is required only for state "2"; in state "1" the possibly empty price text is
        // sent as it is.
        if (state.equals("2") && price.isEmpty()) {
            ToastUtils.show("请输入收费金额");
            return;
        }
        ApiUtil.setPhoteIsBuy(UserInfoSetting.getUserId(getContext()), state, price)
                .enqueue(new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> data) {
                        ToastUtils.show("设置成功");
                        // The popup closes only after a successful reply, so a failed request
                        // leaves it open for another try.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_photo_set);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }

    /**
     * Views are found in the constructor, so this can relabel them at once; it returns the popup
     * for chained calls.
     */
    public PhotoSetPopup setOnPhotoSetDoneListener(OnPhotoSetDoneListener listener) {
        this.listener = listener;
        // GONE, unlike the INVISIBLE used in plain mode, removes the price row's space entirely.
        llPrice.setVisibility(View.GONE);
        rb1.setText("阅后即焚");
        rb2.setText("永久观看");
        tvTitle.setText("设置此照片");
        return PhotoSetPopup.this;
    }

    /**
     * onDone receives "1" when the first option is checked and "2" when the second is, with "1" if
     * nothing was changed.
     */
    public interface OnPhotoSetDoneListener {
        void onDone(String state);
    }
}
