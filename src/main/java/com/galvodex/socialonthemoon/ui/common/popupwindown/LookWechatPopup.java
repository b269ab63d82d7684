/*
 * Displays another user's WeChat id and lets the user copy it to the clipboard. The id comes
 * either from the server through setLookUserId or directly through setWechat. Both write the same
 * field and label, so whichever writes last wins. The copy button acts only once an id is present,
 * and then dismisses the popup.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.animation.Animator;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查看微信号
 * */
public class LookWechatPopup extends BasePopupWindow {


    private String wechat;
    private TextView tvWechat;
    private TextView tvCopy;


    public LookWechatPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(true);


        tvWechat = findViewById(R.id.tv_wechat);
        tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(view -> {
            // Before the lookup returns, or if it yields an empty id, tapping copy does nothing.
            if (wechat != null && !wechat.isEmpty()) {
                // Uses the context given to the constructor, which the lambda captures.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(wechat);
                ToastUtils.show("已复制到剪贴板");
                dismiss();
            }
        });

    }

    public LookWechatPopup setLookUserId(String userId) {
        // Asks the server on behalf of the logged-in user; the field and label are filled only on
        // success.
        ApiUtil.lookWeixin(UserInfoSetting.getUserId(getContext()), userId).enqueue(
                new CommonCallBack<BaseBean<SeeInfoByPayBean>>() {
                    @Override
                    public void onSuccessful(BaseBean<SeeInfoByPayBean> bean) {
                        wechat = bean.data.getWechat();
                        tvWechat.setText("微信号：" + wechat);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_look_wechat);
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
     * Sets the id without a server call, for a caller that already has it.
     */
    public LookWechatPopup setWechat(String wechat) {
        this.wechat = wechat;
        tvWechat.setText("微信号：" + wechat);
        return this;
    }
}
