/*
 * Builds a centered, full-screen note dialog with a title, a message and a cancel button that
 * dismisses it. The five-argument constructor also labels and colors the OK button, and shows a
 * second not-OK button with its own label.
 */
package com.galvodex.socialonthemoon.ui.common.popupwindown;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.R;

import razerdp.basepopup.BasePopupWindow;

public class NoteDialogPopup extends BasePopupWindow {

    public NoteDialogPopup(Context context, String title, String note) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setPopupWindowFullScreen(true);
        setAllowDismissWhenTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_note)).setText(note);
        findViewById(R.id.tv_cancle).setOnClickListener(view -> dismiss());
    }

    public NoteDialogPopup(Context context, String title, String note, String okText, String notOkText) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setPopupWindowFullScreen(true);
        setAllowDismissWhenTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_note)).setText(note);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        tvOk.setTextColor(Color.parseColor("#2196F3"));
        TextView tvNotOk = findViewById(R.id.tv_not_ok);
        tvNotOk.setText(notOkText);
        // Only this constructor makes the not-OK button visible, so setOnNotOkClickListener
        // matters only for dialogs built this way.
        tvNotOk.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_cancle).setOnClickListener(view -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_note_dialog);
    }

    public void setOnOKClickListener(View.OnClickListener listener) {
        // Each call replaces any earlier listener, and the listener does not dismiss the dialog by
        // itself; a caller that wants the dialog closed must call dismiss inside its listener.
        findViewById(R.id.tv_ok).setOnClickListener(listener);
    }

    public void setOnNotOkClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_not_ok).setOnClickListener(listener);
    }

    /**
     * Changes the message after construction, for example while the dialog is showing.
     */
    public void setNote(String note) {
        ((TextView) findViewById(R.id.tv_note)).setText(note);
    }
}
