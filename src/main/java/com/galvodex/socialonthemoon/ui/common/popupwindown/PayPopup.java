/*
 * Shows a centered purchase dialog for another user. A caller first calls one of the setPrice
 * overloads, which stores the purchase type, the target user id and a listener, and fills in the
 * title and price. Tapping the submit area runs submit, which chooses one of three ApiUtil buy
 * requests by that stored type. The paying flag is shared between submit and each request's
 * onComplete, so only one request is sent at a time. The identify row opens a certification screen
 * chosen by the stored gender, and the back text closes the dialog.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.my.CertificateAuthorityActivity;
import com.galvodex.socialonthemoon.ui.my.FemaleCertificateActivity;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

public class PayPopup extends BasePopupWindow {

    private final TextView tvTitle,tvPrice;
    private OnPhotoSetDoneListener listener;
    private String otherUserId;
    private String type;
    private boolean paying;//支付请求未返回

    public PayPopup(Context context) {
        super(context);
        // Captured so that the click lambdas below call dismiss and submit on this popup by an
        // explicit reference.
        PayPopup currentPopup = this;
        setPopupGravity(Gravity.CENTER);
        // Outside taps are ignored, so the dialog closes only through the back text or a
        // successful purchase.
        setAllowDismissWhenTouchOutside(false);
        findViewById(R.id.tv_back).setOnClickListener(v ->currentPopup.dismiss() );
        findViewById(R.id.ll_pay_submit).setOnClickListener(v -> currentPopup.submit());
        findViewById(R.id.ll_identify).setOnClickListener(v -> {
            // Gender "1" opens CertificateAuthorityActivity, and any other value opens
            // FemaleCertificateActivity; the dialog itself stays open.
            if(UserInfoSetting.getGender(context).equals("1")){
                context.startActivity(new Intent(context, CertificateAuthorityActivity.class));
            }else{
                context.startActivity(new Intent(context, FemaleCertificateActivity.class));
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
    }

    /**
     * Must run before submit, because submit switches on the type stored here. Only "1", "2" and
     * "3" change the title; any other type leaves the previous title, and submit then sends
     * nothing.
     */
    public PayPopup setPrice(String price,String otherUserId,String type,OnPhotoSetDoneListener listener){
        this.type = type;
        switch (type){
            case "1":
                tvTitle.setText("查看相册");
                break;
            case "2":
                tvTitle.setText("发起私聊");
                break;
            case "3":
                tvTitle.setText("查看微信号");
                break;
            default:
                break;
        }
        this.listener = listener;
        tvPrice.setText(price);
        this.otherUserId = otherUserId;
        return this;
    }
    /**
     * Works like the string overload, but takes the target id from the bean. For type "3" it adds
     * a suffix: "(未认证)" only when getIsWeixinAuth is exactly "0", and "(已认证)" otherwise. A null
     * flag therefore also gets "(已认证)".
     */
    public PayPopup setPrice(String price,OtherUserInfoBean otherUserInfoBean,String type,OnPhotoSetDoneListener listener){
        this.type = type;
        switch (type){
            case "1":
                tvTitle.setText("查看相册");
                break;
            case "2":
                tvTitle.setText("发起私聊");
                break;
            case "3":
                String des;
                if(otherUserInfoBean.getIsWeixinAuth()!=null && otherUserInfoBean.getIsWeixinAuth().equals("0")){
                    des = "(未认证)";
                }else{
                    des = "(已认证)";
                }
                tvTitle.setText("您的免费次数已用完,查看微信号"+des);
                break;
            default:
                break;
        }
        this.listener = listener;
        tvPrice.setText(price);
        this.otherUserId = otherUserInfoBean.getId();
        return this;
    }

    /**
     * Sends the purchase that matches the type stored by setPrice. Only onSuccessful toasts,
     * notifies the listener and closes the popup, so on any other outcome the dialog stays open
     * for another try. While a purchase is unanswered, another tap sends nothing.
     */
    private void submit(){
        if (paying) {
            return;
        }
        // Types "1", "2" and "3" map to buyPhoto, buyChat and buyLookWeChat. Each sends the
        // current user's id from UserInfoSetting and the otherUserId captured by setPrice.
        switch (type){
            case "1":
                paying = true;
                ApiUtil.buyPhoto(UserInfoSetting.getUserId(getContext()),otherUserId).enqueue(new CommonCallBack<BaseBean<SeeInfoByPayBean>>() {
                    @Override
                    public void onSuccessful(BaseBean<SeeInfoByPayBean> bean) {
                        ToastUtils.show("支付成功");
                        listener.onDone("");
                        PayPopup.this.dismiss();
                    }
                    @Override
                    public void onComplete() {
                        // paying is cleared only here, so further taps stay ignored until
                        // CommonCallBack calls onComplete for this request.
                        paying = false;
                    }
                });
                break;
            case "2":
                paying = true;
                ApiUtil.buyChat(UserInfoSetting.getUserId(getContext()),otherUserId).enqueue(new CommonCallBack<BaseBean<SeeInfoByPayBean>>() {
                    @Override
                    public void onSuccessful(BaseBean<SeeInfoByPayBean> bean) {
                        ToastUtils.show("支付成功");
                        listener.onDone("");
                        PayPopup.this.dismiss();
                    }
                    @Override
                    public void onComplete() {
                        paying = false;
                    }
                });
                break;
            case "3":
                paying = true;
                ApiUtil.buyLookWeChat(UserInfoSetting.getUserId(getContext()),otherUserId).enqueue(new CommonCallBack<BaseBean<SeeInfoByPayBean>>() {
                    @Override
                    public void onSuccessful(BaseBean<SeeInfoByPayBean> bean) {
                        ToastUtils.show("支付成功");
                        listener.onDone("");
                        PayPopup.this.dismiss();
                    }
                    @Override
                    public void onComplete() {
                        paying = false;
                    }
                });
                break;
            // For an unknown type no request is made and paying stays false.
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates popup_pay; the findViewById calls in the constructor look up views in this
        // layout.
        return createPopupById(R.layout.popup_pay);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // Shows with the library's default slide-from-bottom animation; the dismissal uses
        // getDismissAnimator.
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }

    /**
     * Callback handed to setPrice. submit calls onDone after a successful purchase, always with an
     * empty string rather than the type.
     */
    public interface OnPhotoSetDoneListener {
        public void onDone(String type);
    }
}
