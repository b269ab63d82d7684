/*
 * Lays items out vertically with a PagerSnapHelper so scrolling settles on one item at a time, and
 * reports paging to a listener. lastPosition holds the page last reported, -1 meaning none yet:
 * the first completed layout with children reports onInitComplete once and records the first
 * visible item, and each time scrolling comes to rest on a different item the old one is released
 * and the new one selected. A data change resets lastPosition so the next layout reports the first
 * page again.
 */
package com.galvodex.socialonthemoon.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直方向一页一个条目的列表：首页布局完成、页面离开、页面停稳时回调
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * -1 until initComplete runs with a listener; also reset by onItemsChanged.
     */
    private int lastPosition = -1;

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
        // A list laid out before the listener was set reports its first page now.
        if (recyclerView != null && getChildCount() > 0) {
            // Posted rather than called directly so it runs on the main looper after the caller
            // returns; initComplete itself skips when a page was already reported.
            recyclerView.post(this::initComplete);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // SnapHelper throws when the view already has a fling listener, so attaching is skipped in
        // that case, which also covers a second attach to a window.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Only the first layout with at least one child reports; later layouts see lastPosition
        // set and do nothing.
        if (lastPosition == -1 && getChildCount() > 0) {
            initComplete();
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // A new list (a refresh) reports its first page again.
        lastPosition = -1;
    }

    private void initComplete() {
        // Without a listener lastPosition stays -1, so the report waits for a later layout or for
        // setOnViewPagerListener.
        if (listener != null && lastPosition == -1) {
            View first = getChildAt(0);
            // The first child's adapter position, or 0 when there is no child, becomes the page
            // the next settle is compared with.
            lastPosition = first == null ? 0 : getPosition(first);
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest counts; dragging and settling states are ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View snap = snapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        // A settle back onto the same item reports nothing. Example with 5 items: lastPosition 2
        // and the snap view at 3 give onPageRelease(true, 2) then onPageSelected(3, false); moving
        // on from 3 to 4 gives onPageSelected(4, true) because 4 == 5 - 1.
        if (position != lastPosition) {
            // A settle while lastPosition is still -1 selects without releasing anything.
            if (lastPosition >= 0) {
                listener.onPageRelease(position > lastPosition, lastPosition);
            }
            lastPosition = position;
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
