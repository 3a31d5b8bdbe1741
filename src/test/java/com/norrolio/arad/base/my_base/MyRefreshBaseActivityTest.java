package com.norrolio.arad.base.my_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.hmyp.Debug2Activity;
import com.pelbedex.hmyp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.IntSupplier;

/**
 * The paged list of MyRefreshBaseActivity, on the demo screen whose pages of 20 rows (six of them)
 * come from a worker thread after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRefreshBaseActivityTest {

    @Test
    public void pagingStopsAtTheLastPage() {
        Debug2Activity activity = Robolectric.setupActivity(Debug2Activity.class);
        LRecyclerView list = activity.findViewById(R.id.list);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        awaitRows(rows::getItemCount, 20);
        for (int page = 2; page <= 6; page++) {
            scrollToEnd(list);
            assertTrue(list.isLoadingData());
            awaitRows(rows::getItemCount, 20 * page);
        }

        scrollToEnd(list);

        assertFalse(list.isLoadingData());
        assertTrue(list.isNoMore());
        assertEquals(120, rows.getItemCount());
    }

    /** The user scrolls to the last row and the list comes to rest. */
    private static void scrollToEnd(LRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void awaitRows(IntSupplier count, int expected) {
        long end = System.currentTimeMillis() + 10000;
        while (count.getAsInt() != expected) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("rows: " + count.getAsInt() + ", expected " + expected);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
