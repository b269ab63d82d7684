// Stand-in for RangeSeekBar 2.x (not served here): only the members this app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bar over 0..100 with two thumbs; dragging the nearer thumb moves its value. */
public class RangeSeekBar extends View {
    /**
     * The range is fixed at 0 to 100 and the XML attributes are not read in this stub, unlike
     * RangeSeekBar, whose range and look can be set through its rsb_ attributes or in code.
     */
    private static final float MIN = 0;
    private static final float MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float left = MIN;
    private float right = MAX;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets both values, kept inside the range with left <= right. */
    public void setValue(float leftValue, float rightValue) {
        update(leftValue, rightValue, false);
    }

    private void update(float l, float r, boolean fromUser) {
        left = Math.max(MIN, Math.min(l, MAX));
        right = Math.max(left, Math.min(r, MAX));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    private float xOf(float value) {
        return radius + (getWidth() - 2 * radius) * (value - MIN) / (MAX - MIN);
    }

    private float valueOf(float x) {
        return MIN + (x - radius) / Math.max(1, getWidth() - 2 * radius) * (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, radius, paint);
        canvas.drawCircle(xOf(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) < Math.abs(value - right) || (value < left);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) update(Math.min(value, right), right, true);
                else update(left, Math.max(value, left), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
