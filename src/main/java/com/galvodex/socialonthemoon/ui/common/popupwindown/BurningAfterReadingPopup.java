/*
 * Shows one photo that can be seen only while the user presses on it, for a limited number of
 * seconds. setImage must be called before the popup is touched, because it stores the photo, loads
 * the image and builds the countdown timer that startSeeImage starts. A press followed by a move
 * more than 80 ms later hides the tip, marks the photo as looked at, reports the view to the
 * server and starts the countdown. Lifting the finger or the countdown ending dismisses the popup.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import razerdp.basepopup.BasePopupWindow;

/**
 * 照片阅后即焚查看
 * */
public class BurningAfterReadingPopup extends BasePopupWindow {


    private OnPhotoSetDoneListener listener;

    private OtherUserInfoBean.PhotoListBean item;

    private ImageView iv;
    private TextView tvTime;
    private TextView tvTip;
    private FrameLayout fl;
    private FrameLayout llTip;

    private CountDownTimer countDownTimer;
    /**
     * Time of the last ACTION_DOWN, compared against 80 ms on move and up events.
     */
    private long downTimeMillis;
    private String otherUserId;



    public BurningAfterReadingPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);

        //设置不可以点击外部消失
        setAllowDismissWhenTouchOutside(false);

        iv = findViewById(R.id.iv);
        tvTime = findViewById(R.id.tv_time);
        tvTip = findViewById(R.id.tv_tip);
        fl = findViewById(R.id.fl);
        llTip = findViewById(R.id.ll_tip);

        //按住超过80毫秒开始查看，松手即关闭
        fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTimeMillis = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Viewing begins on the first move event that arrives more than 80 ms
                        // after the press; later moves call startSeeImage again, but it acts only
                        // once because the tip is hidden after the first call.
                        if (System.currentTimeMillis() - downTimeMillis > 80) {
                            startSeeImage();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - downTimeMillis < 80) {
                            dismiss();
                        }
                        // Whatever the press length, lifting the finger cancels any running
                        // countdown and closes the popup.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        dismiss();
                        break;
                }
                return true;
            }
        });
    }

    private void startSeeImage() {
        // The visible tip is the once-only guard: after the first call it is gone, so the local
        // mark, the server call and the timer start happen at most once for this popup.
        if (llTip.getVisibility() == View.VISIBLE) {
            llTip.setVisibility(View.GONE);

            item.setIsLook("2");

            // The reply is ignored in both callbacks, and the countdown starts without waiting for
            // it.
            ApiUtil.addPhoroRedis(UserInfoSetting.getUserId(getContext()), item.getId(), "1")
                    .enqueue(new CommonCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccessful(BaseBean<String> bean) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


            // Needs setImage to have run first, or countDownTimer is null.
            countDownTimer.start();
        }
    }

    public BurningAfterReadingPopup setImage(OtherUserInfoBean.PhotoListBean item) {
        this.item = item;
        // getLookTime is a number of whole seconds as a decimal string, e.g. "5" gives 5000 ms; a
        // non-numeric value makes parseInt throw before the tip text or the timer is set.
        int lookTime = Integer.parseInt(item.getLookTime()) * 1000;
        tvTip.setText("按住屏幕可查看" + item.getLookTime() + "秒");

        // Ticks once a second; onTick shows the seconds left by integer division, so 4300 ms
        // remaining shows 4.
        countDownTimer = new CountDownTimer(lookTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Running out of time closes the popup even while the finger is still down.
                dismiss();
            }
        };

        ImageUtils.loadRadiusImage(getContext(), iv, item.getFileUrl(), 0);
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_burn_after_read);
    }


    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }

    public interface OnPhotoSetDoneListener {
        void onDone(String s);
    }
}
