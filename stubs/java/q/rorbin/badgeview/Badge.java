// Stand-in for q.rorbin badgeview (no reachable registry serves it): a number badge drawn on a target view.
package q.rorbin.badgeview;

import android.view.View;

/**
 * Only a few of the library's Badge methods appear here; it also has setters for text, gravity,
 * colors and padding.
 */
public interface Badge {

    /** 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    /** Distance of the badge from the target's edges, in dp when isDpValue, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge bindTarget(View targetView);

    View getTargetView();

    /** A listener also lets the user drag the badge away. */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
