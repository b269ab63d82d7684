// Stand-in for BasePopup 2.x (not served here): only the members this app calls.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * The content view is made in the constructor (subclasses look views up right after super) and is
 * shown in a full-window Dialog over a dimmed background; a tap on the background dismisses it when
 * allowed. Show and dismiss animations are made but not played.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final FrameLayout background;
    private final View contentView;
    private final Dialog dialog;
    private int popupGravity = Gravity.CENTER;
    private int offsetX;
    private boolean allowDismissWhenTouchOutside = true;
    private OnDismissListener onDismissListener;
    private OnBeforeShowCallback onBeforeShowCallback;

    public BasePopupWindow(Context context) {
        this.context = context;
        background = new FrameLayout(context);
        background.setBackgroundColor(0x8f000000);
        background.setOnClickListener(v -> {
            if (allowDismissWhenTouchOutside) dismiss();
        });
        contentView = onCreateContentView();
        // Taps on the content itself are not outside taps.
        contentView.setClickable(true);
        background.addView(contentView);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(background);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, background, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    /** With an anchor the content goes just below it, moved right by the x offset. */
    public void showPopupWindow(View anchorView) {
        if (onBeforeShowCallback != null && !onBeforeShowCallback.onBeforeShow(contentView, anchorView,
                onCreateShowAnimation() != null || onCreateShowAnimator() != null)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (anchorView == null) {
            params.gravity = popupGravity;
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = location[0] + offsetX;
            params.topMargin = location[1] + anchorView.getHeight();
        }
        contentView.setLayoutParams(params);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        allowDismissWhenTouchOutside = allow;
    }

    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    /** Full screen lets the popup's window cover the status bar too. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        if (fullScreen) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        onBeforeShowCallback = callback;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /** Slides the content up from the bottom of the screen while fading it in. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, context.getResources().getDisplayMetrics().heightPixels, 0),
                ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f));
        set.setDuration(300);
        return set;
    }

    protected Animator getShowAnimator() {
        return ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f).setDuration(300);
    }

    protected Animator getDismissAnimator() {
        return ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f).setDuration(300);
    }

    /** From and to are fractions of the content's own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupContentView, View anchorView, boolean hasShowAnima);
    }
}
