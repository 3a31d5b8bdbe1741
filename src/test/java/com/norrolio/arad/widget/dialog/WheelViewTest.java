/*
 * Checks that a WheelView on a 24-item adapter, dragged by simulated touch events, settles on
 * whole items, counts one change per step and stops at the first item. drag sends a down, twenty
 * moves and an up, then advances the main looper one second so the scrolling finishes.
 */
package com.norrolio.arad.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /**
     * 24 items labelled "0:00" to "23:00"; "23:00" is the longest at five characters.
     */
    private final WheelAdapter hours = new WheelAdapter() {
        @Override
        public String getItem(int index) {
            return index + ":00";
        }

        @Override
        public int getItemsCount() {
            return 24;
        }

        @Override
        public int getMaximumLength() {
            return 5;
        }
    };

    @Test
    public void draggingSettlesOnAnItemAndStopsAtTheEnds() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(hours);
        wheel.setCurrentItem(8);
        final int[] changes = new int[1];
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes[0]++;
            }
        });
        // One item is taken as 40 dp in pixels, and drags are sized in items with it.
        float item = 40 * wheel.getResources().getDisplayMetrics().density;

        // From 8, moving up 2.3 items settles on 10; the listener fires twice, once for each step
        // from 8 to 9 to 10.
        drag(wheel, -2.3f * item);   // up by a little more than two items
        assertEquals(10, wheel.getCurrentItem());
        assertEquals(2, changes[0]);

        // 30 items down from 10 would pass index 0; the wheel clamps at the first item.
        drag(wheel, 30 * item);      // far down: stops at the first item
        assertEquals(0, wheel.getCurrentItem());
    }

    private static void drag(WheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        // All events share x 10 and start at y 500.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        for (int i = 1; i <= 20; i++) {
            // 20 moves, 100 ms apart, each adding a twentieth of dy.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, 500 + dy * i / 20, 0));
        }
        // The up lands at the full dy, 3 s after the last move.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
        // Advances the main looper 1 s in 20 ms steps so the settling scroll runs to its end.
        for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
