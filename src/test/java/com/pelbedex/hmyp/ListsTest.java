/*
 * Opens the activity and filter product lists and the area picker directly with Robolectric,
 * against the Store that Shop.reset() prepares before each test. The list tests build their
 * intents with headClass() and wait for rows through rows(). For paging, they grow the Store first
 * and then drive the list with toEnd() and refresh(). The area test taps rows by their text
 * through tap() and reads the chosen area from the application's locationInfo.
 */
package com.pelbedex.hmyp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.ui.ActiveProListActivity;
import com.pelbedex.hmyp.ui.FilterProActivity;
import com.pelbedex.hmyp.ui.xsq.ProvinceAct;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity and filter product lists and the area choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        Shop.reset();
    }

    private static Intent headClass(Class<?> cls, String name, String parameter) {
        HeadClass h = new HeadClass();
        h.setName(name);
        h.setParameter(parameter);
        // The intent carries the HeadClass under "head_class" and "from" set to "home".
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("head_class", h).putExtra("from", "home");
    }

    /** Rows of the list's own adapter, which the list wraps with its header and footer. */
    private static int rows(RecyclerView rv) {
        // The adapter is an LRecyclerViewAdapter wrapping the list's own adapter, so counting the
        // inner one leaves out header and footer rows.
        return rv.getAdapter() == null ? 0 : ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }

    @Test
    public void activityListShowsItsGoodsOnItsColour() {
        ActiveProListActivity a = Robolectric.buildActivity(ActiveProListActivity.class,
                headClass(ActiveProListActivity.class, "好油节", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.lrcv_double);
        Shop.await(() -> rows(rv) >= 3);
        // The background must be a plain ColorDrawable of rgb(255, 243, 224); any other drawable
        // type keeps the wait going.
        Shop.await(() -> a.findViewById(R.id.rl_window).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) a.findViewById(R.id.rl_window).getBackground()).getColor() == Color.rgb(255, 243, 224));
    }

    @Test
    public void filterListShowsTheGoodsOfItsFilter() {
        FilterProActivity a = Robolectric.buildActivity(FilterProActivity.class,
                headClass(FilterProActivity.class, "花生油专区", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.lrcv_double);
        Shop.await(() -> rows(rv) > 0);
        // The expected count comes from the Store itself, every goods whose odorType attribute is
        // 花生油, so the list must show exactly those.
        long peanut = Shop.store().goods.stream().filter(g -> "花生油".equals(g.attrs.get("odorType"))).count();
        assertTrue(peanut > 0);
        assertEquals(peanut, rows(rv));
    }

    @Test
    public void activityAndFilterListsPageToTheEndAndAPullReloadsTheFirstPage() {
        shopserver.Store s = Shop.store();
        java.util.List<String> act = s.activities.get(0).goods;
        // Repeats the first activity goods until there are 45: two full pages of 20 and a last
        // page of 5.
        while (act.size() < 45) {
            act.add(act.get(0));
        }
        pagesToTheEndAndPullsBack(Robolectric.buildActivity(ActiveProListActivity.class,
                headClass(ActiveProListActivity.class, "好油节", "1")).setup().get(), 45);
        shopserver.Store.Goods peanut = s.goods.stream().filter(g -> "花生油".equals(g.attrs.get("odorType"))).findFirst().get();
        // Adds copies of the first peanut goods until 45 match; with 3 already present, the loop
        // adds 42.
        long n = s.goods.stream().filter(g -> "花生油".equals(g.attrs.get("odorType"))).count();
        for (; n < 45; n++) {
            s.goods.add(peanut);
        }
        pagesToTheEndAndPullsBack(Robolectric.buildActivity(FilterProActivity.class,
                headClass(FilterProActivity.class, "花生油专区", "1")).setup().get(), 45);
    }

    private static void pagesToTheEndAndPullsBack(android.app.Activity a, int all) {
        LRecyclerView rv = a.findViewById(R.id.lrcv_double);
        // Each expected count is awaited before scrolling: 20 after the first page, 40 after the
        // second, then all; isNoMore is still false even with all rows shown, and only the scroll
        // after that marks the end.
        for (int expected : new int[]{20, 40, all}) {
            Shop.await(() -> rows(rv) == expected && !rv.isLoadingData());
            assertFalse(rv.isNoMore());
            toEnd(rv);
        }
        Shop.await(rv::isNoMore);
        toEnd(rv);
        // After the scroll to the end, the last child is the loading footer, whose second child
        // holds its status text.
        LoadingFooter footer = (LoadingFooter) rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("加载完成", ((android.widget.TextView) footer.getChildAt(1)).getText().toString());
        // A pull reloads from the first page, so the rows drop back to 20 and the end mark is
        // cleared.
        rv.refresh();
        Shop.await(() -> rows(rv) == 20);
        assertFalse(rv.isNoMore());
        // the pull has ended, so the list pages on again
        toEnd(rv);
        Shop.await(() -> rows(rv) == 40);
    }

    private static void toEnd(RecyclerView rv) {
        // The last position of the wrapping adapter includes the footer row, so the list is
        // scrolled fully down.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Shop.await(() -> true);
        // scrollToPosition jumps without a scroll gesture, so the idle callback is called directly
        // to let the list run its load-more check.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void tap(RecyclerView rv, String text) {
        // The picker list is laid out first because its rows exist only after layout, and rows are
        // matched on the text of provice_tv.
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text.equals(((android.widget.TextView) row.findViewById(R.id.provice_tv)).getText().toString())) {
                row.performClick();
                Shop.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void areaChoiceSetsTheDistrictOrAChildlessProvince() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        ProvinceAct a = Robolectric.buildActivity(ProvinceAct.class).setup().get();
        RecyclerView provinces = a.findViewById(R.id.s_recycler);
        // Four provinces must load before the first tap.
        Shop.await(() -> provinces.getAdapter().getItemCount() == 4);
        tap(provinces, "广东");
        tap(a.findViewById(R.id.ss_recycler), "广州市");
        tap(a.findViewById(R.id.ssq_recycler), "天河区");
        // Choosing a district stores its name and code, sets result code 1 and finishes the
        // picker.
        assertEquals("天河区", app.locationInfo.locationName);
        assertEquals("440106", app.locationInfo.locationCode);
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        ProvinceAct b = Robolectric.buildActivity(ProvinceAct.class).setup().get();
        Shop.await(() -> ((RecyclerView) b.findViewById(R.id.s_recycler)).getAdapter().getItemCount() == 4);
        // 香港 has no child list, so the province itself is chosen and its code stored, and the
        // picker finishes.
        tap(b.findViewById(R.id.s_recycler), "香港");
        assertEquals("810000", app.locationInfo.locationCode);
        assertTrue(b.isFinishing());
    }
}
