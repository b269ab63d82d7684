/*
 * A centered confirmation popup for signing up to a dated activity. A caller first passes the
 * activity item to setItemData, which picks the prompt from the stored user gender and the item's
 * fee or reward. Confirm sends the sign-up request for that item's id, and cancel only closes the
 * popup. A successful request sets a flag that callers can read after the popup is dismissed.
 */
package com.galvodex.socialonthemoon.ui.plazaV2.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.Constants;
import com.galvodex.socialonthemoon.utils.SpanUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

public class SignUpPopup extends BasePopupWindow {
    /**
     * Becomes true only inside the success callback and stays false when the user cancels or the
     * request does not succeed.
     */
    private boolean signOk = false;
    private TextView tvPrice;
    private ActDateInfo item;
    /**
     * Kept so setItemData can read the user's gender from settings.
     */
    private Context context;

    public SignUpPopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        // Cancel closes the popup without sending any request.
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> submit());
        // Cached so setItemData can write the prompt text into it.
        tvPrice = findViewById(R.id.tv_price);
    }


    public boolean isSignOk() {
        return signOk;
    }

    public void setSignOk(boolean signOk) {
        this.signOk = signOk;
    }

    /**
     * Needs setItemData to have run first, because item supplies the id that is sent. The popup
     * stays open until the request reports success.
     */
    private void submit() {
        //提交报名，成功后标记signOk并关闭弹窗
        ApiUtil.insertSignParty(UserInfoSetting.getUserId(getContext()),
                "" + item.getId())
                .enqueue(new CommonCallBack<BaseBean<ActDateInfo>>() {
                    @Override
                    public void onSuccessful(BaseBean<ActDateInfo> data) {
                        // The flag is set before dismiss, so code that runs on dismissal already
                        // sees the sign-up as done.
                        signOk = true;
                        ToastUtils.show("报名成功,正在进入群聊");
                        dismiss();
                    }

                    // Nothing happens on completion, so a request that does not succeed leaves the
                    // popup open with signOk unchanged.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sign_up);
    }

    //处理是否花钱报名还是获取奖励
    public void setItemData(ActDateInfo item) {
        this.item = item;
        // Gender "1" (Constants.MAN) takes the fee branch; every other value takes the reward
        // branch.
        if (UserInfoSetting.getGender(context).equals(Constants.MAN)) {
            // A null fee and a fee of 0 both count as free. A fee of 50 instead shows the payment
            // sentence, then 50 at double size in red, then the currency word.
            if (item.getRegisterFee() == null || item.getRegisterFee() == 0) {
                SpanUtils.with(tvPrice)
                        .append("参加该活动免费报名费")
                        .create();
            } else {
                SpanUtils.with(tvPrice)
                        .append("参加该报名约会活动需支付")
                        .append(item.getRegisterFee() + "")
                        .setFontProportion(2)
                        .setForegroundColor(Color.parseColor("#FF2D2D"))
                        .append("月牙币")
                        .create();
            }
        } else {
            // An isReward of 0 shows the no-reward question. Any other value shows getRewardCost,
            // enlarged and in red, as the reward for showing up on time.
            if (item.getIsReward() == 0) {
                SpanUtils.with(tvPrice)
                        .append("参加该活动无奖励，是否确定报名？")
                        .create();
            } else {
                SpanUtils.with(tvPrice)
                        .append("参加该活动您在准时赴约之后，将获得")
                        .append("" + item.getRewardCost())
                        .setFontProportion(2)
                        .setForegroundColor(Color.parseColor("#FF2D2D"))
                        .append("月牙币")
                        .create();
            }
        }
    }

    public ActDateInfo getItemData() {
        return item;
    }
}
