// Stand-in for q.rorbin badgeview (no reachable registry serves it): draws a red badge with the number in a corner of
// the target view, as an overlay of the target; with a drag listener, dragging the badge beyond twice its size
// dismisses it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int badgeNumber;
    /**
     * This is fixed at end and top, since no gravity setter exists here; the library lets the
     * caller set it.
     */
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private View targetView;
    private ViewGroup host;
    private OnDragStateChangedListener dragListener;
    private float dragX;
    private float dragY;
    private boolean dragging;

    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            placeOverTarget();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        offsetX = offsetY = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int number) {
        badgeNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** The text shown: the number, "99+" above 99, nothing for a dot. */
    public String getBadgeText() {
        if (badgeNumber <= 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == targetView) {
            return this;
        }
        unbind();
        targetView = target;
        if (target == null) {
            return this;
        }
        host = target instanceof ViewGroup ? (ViewGroup) target
                : target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
        if (host != null) {
            // The badge is added to the overlay of the target, or of its parent when the target is
            // not a ViewGroup, instead of wrapping the target in a container as the library's
            // bindTarget does; when there is no ViewGroup parent, nothing is drawn.
            host.getOverlay().add(this);
            target.addOnLayoutChangeListener(layoutListener);
            // This replaces any touch listener the app had set on the target, and unbind sets it
            // to null; the library handles the touches in the badge view itself.
            target.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTargetTouch(event);
                }
            });
            placeOverTarget();
        }
        return this;
    }

    private void unbind() {
        if (targetView != null) {
            targetView.removeOnLayoutChangeListener(layoutListener);
            targetView.setOnTouchListener(null);
        }
        if (host != null) {
            host.getOverlay().remove(this);
        }
        targetView = null;
        host = null;
    }

    private void placeOverTarget() {
        if (targetView == null || host == null) {
            return;
        }
        int left = host == targetView ? 0 : targetView.getLeft();
        int top = host == targetView ? 0 : targetView.getTop();
        layout(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        invalidate();
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    /**
     * The animate flag is ignored and the badge always disappears at once, whereas the library
     * plays a dismiss animation when the flag is true.
     */
    @Override
    public void hide(boolean animate) {
        badgeNumber = 0;
        setVisibility(GONE);
        invalidate();
    }

    private void computeBadgeRect() {
        if (badgeNumber == 0 || getVisibility() != VISIBLE) {
            badgeRect.setEmpty();
            return;
        }
        String text = getBadgeText();
        float height = text.isEmpty() ? textPaint.getTextSize() / 2 : textPaint.getTextSize() * 1.4f;
        float width = Math.max(height, textPaint.measureText(text) + height / 2);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2;
        } else {
            left = getWidth() - offsetX - width;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - offsetY - height;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2;
        } else {
            top = offsetY;
        }
        badgeRect.set(left, top, left + width, top + height);
        if (dragging) {
            badgeRect.offset(dragX, dragY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeBadgeRect();
        if (badgeRect.isEmpty()) {
            return;
        }
        float radius = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        String text = getBadgeText();
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
        }
    }

    private float downX;
    private float downY;

    private boolean onTargetTouch(MotionEvent event) {
        if (dragListener == null) {
            return false;
        }
        float range = Math.max(badgeRect.width(), badgeRect.height()) * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                computeBadgeRect();
                if (badgeRect.isEmpty() || !badgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                dragging = true;
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, targetView);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                dragX = event.getX() - downX;
                dragY = event.getY() - downY;
                dragListener.onDragStateChanged(Math.hypot(dragX, dragY) > range
                        ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING, this, targetView);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                boolean out = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > range;
                dragging = false;
                dragX = dragY = 0;
                if (out) {
                    hide(false);
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, targetView);
                } else {
                    invalidate();
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_CANCELED, this, targetView);
                }
                return true;
            default:
                return dragging;
        }
    }
}
