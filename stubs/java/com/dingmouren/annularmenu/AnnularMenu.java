// Stand-in for AnnularMenu (not served here): only the members this app calls.
package com.dingmouren.annularmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Child 0 is the centre button in the bottom-right corner; tapping it shows or hides children
 * 1..n on a quarter circle above and left of it. Tapping item i closes the menu and reports i.
 * The app:position/app:radius attributes are not read: the corner is bottom-right, the radius 80dp.
 */
public class AnnularMenu extends ViewGroup {
    private final int radius;
    private boolean open;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onClick(View view, int position);
    }

    public AnnularMenu(Context context) {
        this(context, null);
    }

    public AnnularMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        open = !open;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(open ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        getChildAt(0).setOnClickListener(v -> toggle());
        for (int i = 1; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setVisibility(GONE);
            getChildAt(i).setOnClickListener(v -> {
                toggle();
                if (onMenuItemClickListener != null) onMenuItemClickListener.onClick(v, position);
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            size = Math.max(size, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Room for the centre button and the items around it.
        int wanted = radius + size * 3 / 2;
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View centre = getChildAt(0);
        int cx = getWidth() - centre.getMeasuredWidth() / 2;
        int cy = getHeight() - centre.getMeasuredHeight() / 2;
        place(centre, cx, cy);
        int items = getChildCount() - 1;
        for (int i = 1; i <= items; i++) {
            // From straight up (90°) to straight left (180°).
            double angle = Math.toRadians(items == 1 ? 135 : 90 + 90.0 * (i - 1) / (items - 1));
            place(getChildAt(i), cx + (int) (radius * Math.cos(angle)), cy - (int) (radius * Math.sin(angle)));
        }
    }

    private static void place(View child, int cx, int cy) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
    }
}
