/*
 * Places its children on one circle and keeps the index of the child drawn at the top. Touch
 * handling detects a sideways swipe, changes that index and asks for a new layout. onLayout then
 * recomputes every child's position from the index, so no other state needs updating.
 */
package com.pelbedex.hmyp.ui.fonyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle with the selected child at the top; the first child is
 * selected at the start. A sideways swipe over the circle turns it by one child.
 */
public class CircleLayoutTwo extends ViewGroup {

    /**
     * Index of the child drawn at the top; getSelectedItem returns it, or null when there are no
     * children.
     */
    private int selected = 0;
    private float downX;
    private final int touchSlop;

    public CircleLayoutTwo(Context context) {
        this(context, null);
    }

    public CircleLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSelectedItem() {
        return getChildCount() == 0 ? null : getChildAt(selected);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // The gesture is taken from the children only once a move passes the touch slop, so short
        // taps still reach them.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                // A left swipe selects the next child and a right swipe the previous one, wrapping
                // around: with 5 children, 4 goes to 0 on a left swipe and 0 goes to 4 on a right
                // swipe. Adding n - 1 instead of subtracting 1 keeps the value non-negative.
                selected = (selected + (dx < 0 ? 1 : getChildCount() - 1)) % getChildCount();
                requestLayout();
            } else {
                // Movement within the slop counts as a click on the layout itself.
                performClick();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        int cx = (r - l) / 2, cy = (b - t) / 2;
        int maxChild = 0;
        for (int i = 0; i < n; i++) {
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        // Keeps the largest child inside the bounds: a 400 by 300 box with 60 px children gives cx
        // 200, cy 150 and a radius of 150 - 30 = 120, never below 0.
        int radius = Math.max(0, Math.min(cx, cy) - maxChild / 2);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // the selected child at the top (-90 degrees), the others after it clockwise
            double angle = Math.toRadians(-90 + 360.0 * (i - selected) / n);
            // Each child is centred on its point of the circle by subtracting half its measured
            // size.
            int x = cx + (int) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
