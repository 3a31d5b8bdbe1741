/*
 * Draws a column of adapter strings and keeps one of them, the current item, between two lines in
 * the middle. A drag or fling goes through the GestureDetector into doScroll, which adds pixels to
 * offset and turns each whole row passed into a setCurrentItem call, so listeners hear of each
 * step. Flings and the final snap run on the Scroller, and computeScroll feeds their progress back
 * into doScroll as deltas. When movement stops, justify animates the nearest row to the middle,
 * and finishScrolling clears offset and the scrolling flag.
 */
package com.norrolio.arad.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings from a {@link WheelAdapter}: dragged or flung, it settles on the item in its
 * middle, which is the current item. Tells {@link OnWheelChangedListener}s of each change of the current item.
 */
public class WheelView extends View {
    /**
     * Length of the snap animation that justify starts, in ms.
     */
    private static final int JUSTIFY_MILLIS = 300;

    private WheelAdapter adapter;
    /**
     * Adapter index of the row drawn in the middle; whenever there are items it stays within
     * 0..count-1.
     */
    private int currentItem;
    /**
     * Rows the view asks for in height; onDraw also draws one extra row above and one below.
     */
    private int visibleItems = 5;
    /** px the items are moved down from their resting place */
    private int offset;
    /**
     * True from the first drag or fling until finishScrolling; while it is false, computeScroll
     * ignores the Scroller.
     */
    private boolean scrolling;
    /**
     * Scroller Y already applied. Fling and justify both start the Scroller at 0 and reset this to
     * 0, so getCurrY minus this value is the new delta.
     */
    private int lastScrollY;

    /**
     * Row height (40dp), fixed at construction; every offset step and clamp is measured in it.
     */
    private final int itemHeight;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(40);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.parseColor("#999999"));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.parseColor("#222222"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(dp(1));
        scroller = new Scroller(context);
        // onDown must return true, or the detector reports no later scroll or fling for the
        // gesture.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old position minus the new one, so it is negated: dragging down
                // gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The bounds are so wide that the fling is in effect unbounded; doScroll clamps at
                // the first and last item instead.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Changes the data without telling listeners. currentItem is pulled into the new range (0 when
     * empty) and any drag offset is dropped. requestLayout is needed because the measured width
     * depends on the item texts.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes {@code index} the current item; listeners hear of a change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        // An empty adapter or an out-of-range index is ignored without notice.
        if (count == 0) return;
        if (index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners are called on a copy of the list, so one may add a listener during its
            // callback without breaking the loop.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is at least 60dp, or the widest item in currentPaint plus 16dp. Height is
        // visibleItems rows plus padding, e.g. 5 × 40dp = 200dp. resolveSize lets the parent's
        // limits win.
        int width = dp(60);
        int count = itemsCount();
        for (int i = 0; i < count; i++) {
            String item = adapter.getItem(i);
            if (item != null) width = Math.max(width, (int) currentPaint.measureText(item) + dp(16));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // The dividers lie half a row above and below the centre and bracket the middle row; they
        // are drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) return;
        // One row more than half on each side: with 5 visible rows, i runs from -3 to 3, so a row
        // sliding in at an edge is already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) continue;
            String text = adapter.getItem(index);
            if (text == null) continue;
            // The middle row is dark only while it has moved less than half a row; past that it
            // turns grey before it stops being the current item.
            Paint paint = i == 0 && Math.abs(offset) < itemHeight / 2 ? currentPaint : itemPaint;
            float y = centerY + i * itemHeight + offset;
            // ascent is negative, so subtracting half of descent+ascent puts the text's vertical
            // middle on y.
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, even when the view is disabled or empty, so touches never reach
        // views beneath it.
        if (!isEnabled() || itemsCount() == 0) return true;
        // A new touch stops a running fling or snap, so the finger takes over at the current
        // offset.
        if (event.getAction() == MotionEvent.ACTION_DOWN) scroller.forceFinished(true);
        // The detector runs before the check below, so a fling begun by this ACTION_UP has already
        // started the Scroller. isFinished is then false, and computeScroll snaps when the fling
        // ends.
        gestures.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && scrolling) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the Scroller; false means it is idle.
        if (!scrolling || !scroller.computeScrollOffset()) return;
        int y = scroller.getCurrY();
        doScroll(y - lastScrollY);
        lastScrollY = y;
        if (scroller.isFinished()) {
            // A fling can stop between rows, so a nonzero offset gets a snap; a finished snap
            // leaves offset at 0 and ends the scroll.
            if (offset == 0) finishScrolling();
            else justify();
        } else {
            postInvalidateOnAnimation();
        }
    }

    /** Moves the items by {@code delta} px; each whole item passed changes the current item. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) return;
        // Java division truncates toward zero, so offset stays within one row of rest. Example
        // with itemHeight 120, count 5, currentItem 2, offset 0, delta -250: offset becomes -250,
        // passed is -2, target is 4, and offset becomes -250 + 240 = -10.
        offset += delta;
        int passed = offset / itemHeight;
        int target = currentItem - passed;
        // Past an end, the move is cut to the items left and the rest stays in offset for the
        // clamp below. At currentItem 0 with offset 200, passed becomes 0 and offset clamps to 60.
        if (target < 0) {
            passed = currentItem;
            target = 0;
        } else if (target >= count) {
            passed = currentItem - count + 1;
            target = count - 1;
        }
        offset -= passed * itemHeight;
        setCurrentItem(target);
        // past the first or last item the wheel gives at most half an item
        if (currentItem == 0) offset = Math.min(offset, itemHeight / 2);
        if (currentItem == count - 1) offset = Math.max(offset, -itemHeight / 2);
        invalidate();
    }

    /** Scrolls the nearest item into the middle. */
    private void justify() {
        int count = itemsCount();
        int delta = -offset;
        // At the first or last item there is no neighbour, so the wheel always snaps back; this is
        // how a clamped overscroll returns. Example with itemHeight 120, currentItem 3, offset 70:
        // 70 > 60, so delta = 50; doScroll reaches offset 120, passes one item to currentItem 2
        // and leaves 0.
        if (offset > itemHeight / 2 && currentItem > 0) delta = itemHeight - offset;
        else if (offset < -itemHeight / 2 && currentItem < count - 1) delta = -itemHeight - offset;
        if (delta == 0) {
            finishScrolling();
            return;
        }
        // The Scroller starts again at 0, matching lastScrollY, so the deltas from computeScroll
        // add up to delta.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_MILLIS);
        postInvalidateOnAnimation();
    }

    private void startScrolling() {
        scrolling = true;
    }

    private void finishScrolling() {
        offset = 0;
        invalidate();
        scrolling = false;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: dp(1) at density 1.5 gives 2,
        // not 1.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
