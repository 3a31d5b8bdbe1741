/*
 * Moves both children together by one shared translation, offset, which runs from 0 (front
 * showing) to minus the layout height (back showing). onInterceptTouchEvent claims a vertical drag
 * only when the visible child cannot scroll further that way. onTouchEvent then follows the finger
 * and, on release, calls slideTo. slideTo sets status at once and then animates offset, so
 * getStatus may already report the new status while the slide is still running.
 */
package com.pelbedex.product_module.support.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two panes stacked vertically: the front (first child, a scroll view) fills the layout, the back
 * (second child) waits below it. Pulling up at the end of the front slides the back in (OPEN),
 * pulling down at the top of the back slides it out again (CLOSE). The listener hears of a new
 * status when the slide has finished.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {OPEN, CLOSE}

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /** Part of the height a drag must cover to switch the pane. */
    private static final float SWITCH_PERCENT = 0.2f;

    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    private final int touchSlop;
    /**
     * Y of the latest ACTION_DOWN; every drag distance is measured from here, including a drag
     * claimed later by interception.
     */
    private float downY;
    /**
     * The current translation of both children; onLayout reapplies it and slideTo starts its
     * animation from it.
     */
    private float offset;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        // Minus the height lifts the back child, laid out one height below, up to the top.
        slideTo(-getMeasuredHeight(), Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(0, Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is measured at exactly this layout's size, so the back pane is as tall
            // as the front.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i is laid out i heights down: the front spans 0 to h and the back spans h to
            // 2h.
            child.layout(0, h * i, r - l, h * (i + 1));
            // Puts every child at the current slide position after layout, including a child that
            // was not yet translated.
            child.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one child there is nothing to slide to, and a new drag is refused during an
        // animation, so a slide always runs to its end.
        if (getChildCount() < 2 || (animator != null && animator.isRunning())) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE) {
                // With touchSlop 8, an upward move of 20 px (dy -20) is claimed only if the front
                // is already at its bottom; shorter moves, or a front that can still scroll, stay
                // with the child.
                return dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
            }
            return dy > touchSlop && !getChildAt(1).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getMeasuredHeight();
        // base is where the panes rest for the current status: 0 when closed and -h when open.
        float base = status == Status.CLOSE ? 0 : -h;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to -h..0. With h 1000, a 300 px downward drag while open gives -700, and
                // an upward drag past fully open stays at -1000.
                setOffset(Math.max(-h, Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past a fifth of the height switches panes. With h 1000, an upward drag
                // of 250 opens; one of 150 falls to the else branch and slides back to 0.
                if (status == Status.CLOSE && -dy > h * SWITCH_PERCENT) {
                    smoothOpen(true);
                } else if (status == Status.OPEN && dy > h * SWITCH_PERCENT) {
                    smoothClose(true);
                } else {
                    // The status stays the same, so slideTo finds nothing changed and does not
                    // call the listener.
                    slideTo(base, status, true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void slideTo(float target, final Status newStatus, boolean smooth) {
        // Listeners are removed before cancel because cancelling ends the old animation; its end
        // listener would otherwise fire and report a status that is being replaced.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Computed before status is overwritten, so a slide back to the same status reports
        // nothing.
        final boolean changed = newStatus != status;
        status = newStatus;
        animator = ValueAnimator.ofFloat(offset, target);
        // Duration 0 jumps to the target, but the change still runs through the animator and its
        // end listener.
        animator.setDuration(smooth ? 300 : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves both children by the same amount, so they always stay one
                // height apart.
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (changed && listener != null) {
                    listener.onStatucChanged(newStatus);
                }
            }
        });
        animator.start();
    }
}
