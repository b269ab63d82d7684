// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds its content child. Dragging down while the content is at its top starts a refresh; dragging
 * up while it is at its bottom starts a load-more. Nothing is drawn for the header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private OnRefreshLoadMoreListener listener;
    private boolean noMoreData;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    /** Only from the idle state; the listener's onRefresh runs on the next main-loop turn. */
    @Override
    public void autoRefresh() {
        if (state != RefreshState.None) return;
        state = RefreshState.Refreshing;
        MAIN.post(() -> {
            if (state == RefreshState.Refreshing && listener != null) listener.onRefresh(this);
        });
    }

    /** A new first page may have more pages again, so this also clears the no-more-data mark. */
    public void finishRefresh() {
        state = RefreshState.None;
        noMoreData = false;
    }

    public void finishLoadMore() {
        state = RefreshState.None;
    }

    /** Further load-more drags do nothing until the next finished refresh. */
    public void finishLoadMoreWithNoMoreData() {
        state = RefreshState.None;
        noMoreData = true;
    }

    @Override
    public void closeHeaderOrFooter() {
        state = RefreshState.None;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
    }

    /** Nothing is drawn past the content's edges here, so there is no over-scroll drag to switch. */
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    /** True once a drag past the touch slop has started a refresh or a load-more. */
    private boolean drag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || state != RefreshState.None
                || Math.abs(dy) < touchSlop || listener == null) {
            return false;
        }
        if (dy > 0 && !canScroll(this, -1)) {
            autoRefresh();
            return true;
        }
        if (dy < 0 && !noMoreData && !canScroll(this, 1)
                && (enableLoadMoreWhenContentNotFull || canScroll(this, -1))) {
            state = RefreshState.Loading;
            listener.onLoadMore(this);
            return true;
        }
        return false;
    }

    /** Whether any view inside can still scroll that way (-1 up, 1 down). */
    private boolean canScroll(View view, int direction) {
        if (view != this && view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }
}
