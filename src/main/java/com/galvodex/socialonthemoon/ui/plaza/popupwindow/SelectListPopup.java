/*
 * Shows a plain vertical list of strings in a popup with a transparent background. A row tap goes
 * straight to the listener the caller passed in, so the caller decides what a selection does and
 * whether to dismiss.
 */
package com.galvodex.socialonthemoon.ui.plaza.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvodex.socialonthemoon.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectListPopup extends BasePopupWindow {

    public SelectListPopup(Context context, List<String> data, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        // An alpha of zero makes the popup background fully transparent, leaving only the list
        // layout visible.
        setBackgroundColor(Color.parseColor("#00000000"));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_tv, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
                // The divider is hidden under the last row only. INVISIBLE rather than GONE keeps
                // that row the same height as the others.
                helper.getView(R.id.line)
                        .setVisibility(helper.getLayoutPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.bindToRecyclerView(rv);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_list);
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getDismissAnimator();
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getShowAnimator();
    }
}
