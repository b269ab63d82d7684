/*
 * Centered modal dialog that sends the user off to gain a missing permission. By default its
 * confirm button opens the gender-specific certification screen. After setShowNoMoney it opens
 * coin recharge instead. submit reads the isShowNoMoney flag at tap time, and either choice then
 * closes the dialog.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.ui.my.CertificateAuthorityActivity;
import com.galvodex.socialonthemoon.ui.my.CrescentCoinRechargeActivity;
import com.galvodex.socialonthemoon.ui.my.FemaleCertificateActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

public class UserPermissionPopup extends BasePopupWindow {

    private final TextView tvConfirm;
    /**
     * Starts false, and only setShowNoMoney sets it; nothing resets it, so a reused instance keeps
     * the recharge behaviour.
     */
    private boolean isShowNoMoney;
    private final TextView tvTitle;
    private final TextView tvContent;

    public UserPermissionPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);
        findViewById(R.id.tv_cancle).setOnClickListener(v -> this.dismiss());
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> submit());
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    private void submit(){
        if(isShowNoMoney){
            getContext().startActivity(new Intent(getContext(), CrescentCoinRechargeActivity.class));
        }else{
            // Gender "1" opens CertificateAuthorityActivity, and any other value opens
            // FemaleCertificateActivity.
            if(UserInfoSetting.getGender(getContext()).equals("1")){
                getContext().startActivity(new Intent(getContext(), CertificateAuthorityActivity.class));
            }else{
                getContext().startActivity(new Intent(getContext(), FemaleCertificateActivity.class));
            }
        }
        this.dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_user_permission);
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
     * Changes only the content text and the button label, not tvTitle. It returns the popup so a
     * caller can chain showPopupWindow.
     */
    public BasePopupWindow setShowNoMoney(){
        isShowNoMoney = true;
        tvContent.setText("您的余额不足");
        tvConfirm.setText("去充值");
        return this;
    }
}
