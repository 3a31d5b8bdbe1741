/*
 * Checks two screens built on MyRefreshBaseActivity. The coupon screen must end with every coupon
 * of the signed-in user as a row, its loading HUD dismissed and no state view. The demo screen
 * must add one page per scroll to the end until it has no more. Shop.await polls the conditions;
 * loaded also wakes the demo's sleeping worker so that paging goes on.
 */
package com.norrolio.arad.base.my_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norrolio.arad.widget.dialog.ProgressHUD;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.hmyp.Debug2Activity;
import com.pelbedex.hmyp.R;
import com.pelbedex.mine_module.ui.DiscountCouponActivity;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * MyRefreshBaseActivity: the coupon screen loads its list from the shop server; the demo screen
 * pages 20 rows at a time (six pages) from a worker thread after 3 s each.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRefreshBaseActivityTest {

    @Test
    public void loadsThenShowsTheRows() {
        Shop.reset();
        Shop.signIn();
        DiscountCouponActivity activity = Robolectric.setupActivity(DiscountCouponActivity.class);
        LRecyclerView list = activity.findViewById(com.pelbedex.mine_module.R.id.recyclerView);
        // The expected count comes from the server's store for the signed-in user, so the test
        // follows whatever coupons it holds.
        int coupons = Shop.store().couponsOf(Shop.USER_ID).size();
        assertTrue(coupons > 0);

        Shop.await(() -> rows(list) == coupons);

        // The latest dialog must be the loading HUD, already dismissed once the rows are in.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof ProgressHUD);
        assertFalse(hud.isShowing());
        assertTrue(list.isShown());
        ProgressLayout progress = activity.findViewById(com.norrolio.arad.R.id.progress);
        // No state view inside ProgressLayout means it is showing its content rather than a
        // loading, empty or error state.
        assertNull(progress.findViewById(com.norrolio.arad.R.id.arad_state_view));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        Debug2Activity activity = Robolectric.setupActivity(Debug2Activity.class);
        LRecyclerView list = activity.findViewById(R.id.list);
        Shop.await(() -> loaded(list, 20));
        // Pages 2 to 6: each scroll to the end must start a load, and the row count grows 40, 60,
        // up to 120.
        for (int page = 2; page <= 6; page++) {
            scrollToEnd(list);
            assertTrue(list.isLoadingData());
            // Copied to a local so the lambda captures an effectively final value; page itself
            // changes each round.
            int expected = 20 * page;
            Shop.await(() -> loaded(list, expected));
        }

        // A scroll after the sixth page must not start a load, and the list must report no more.
        scrollToEnd(list);

        assertFalse(list.isLoadingData());
        assertTrue(list.isNoMore());
        assertEquals(120, rows(list));
    }

    /** The user scrolls to the last row and the list comes to rest. */
    private static void scrollToEnd(LRecyclerView list) {
        // Scrolls, lets layout run by idling, then reports the idle scroll state by hand; the test
        // relies on this call to start the load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Whether the list holds the rows. The screen's worker pauses 3 s in real time (Thread.sleep), which Robolectric's
     * clock does not drive: it is woken, which its catch lets go on loading.
     */
    private static boolean loaded(LRecyclerView list, int rows) {
        // Every thread with a frame from Debug2Activity or its inner classes, which share the name
        // prefix, is interrupted; break stops at the first matching frame.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith(Debug2Activity.class.getName())) {
                    t.interrupt();
                    break;
                }
            }
        }
        // The rows are counted after the interrupts, so a later await call sees the reload.
        return rows(list) == rows;
    }

    private static int rows(LRecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
