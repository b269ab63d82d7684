/*
 * Bottom sheet with actions on another user. The caller must set that user's id with setUserId
 * before any tap. Report opens ReportActivity with the id as the "intent_type" extra. Block closes
 * the sheet and shows a confirmation dialog whose OK runs gotoBlackHouse, and cancel just closes
 * the sheet.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.ReportActivity;

import razerdp.basepopup.BasePopupWindow;

public class ReportPopup extends BasePopupWindow {

    private NoteDialogPopup noteDialogPopup;
    private String userId;
    private Context context;

    public ReportPopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        setAllowDismissWhenTouchOutside(true);
        findViewById(R.id.tv_report).setOnClickListener(v -> {
            // userId is read when the tap happens, so setUserId may be called at any time before
            // then.
            context.startActivity(new Intent(context, ReportActivity.class).putExtra("intent_type",userId));
            dismiss();
        });
        findViewById(R.id.tv_black).setOnClickListener(v -> {
            dismiss();
            // The confirmation popup is created once and reused. Its OK listener is set again on
            // each tap and reads userId when OK is pressed.
            if (noteDialogPopup == null){
                noteDialogPopup = new NoteDialogPopup(context,"拉黑","您将无法再在约会广场、灵魂共鸣、发现同类中看见ta，并且不能再发起聊天以及约会报名，确定吗？");
            }
            noteDialogPopup.showPopupWindow();
            noteDialogPopup.setOnOKClickListener(v1 -> {
                gotoBlackHouse(userId);
                noteDialogPopup.dismiss();
            });
        });
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss() );
    }

    /**
     * Sends the blacklist request for friendId. Only onSuccessful shows a toast; onComplete is
     * empty, so other outcomes show nothing from this popup.
     */
    public void gotoBlackHouse(String friendId) {
        ApiUtil.blacklistAdd(friendId).enqueue(new CommonCallBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean bean) {
                Toast.makeText(context, "拉黑成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_report);
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }
}
