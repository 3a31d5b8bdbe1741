/*
 * Robolectric tests of the category tab on the main screen and of the product lists it leads to.
 * Each test either opens the app from its start screen and waits for the tab, or builds a list or
 * search activity straight from an intent. The tests use the rows served by the Shop store, which
 * some tests change before the screens load. The private helpers share the fields main and tab and
 * must be called in order: startMain or openCategoryTab first, and openCell only after tab is set.
 */
package com.pelbedex.product_module;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.hmyp.base.StartChooseAct;
import com.pelbedex.product_module.ui.CategoryFragment;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.product_module.ui.ProductListActivity;
import com.pelbedex.product_module.ui.ProductListBy2IdActivity;
import com.pelbedex.product_module.ui.SearchActivity;
import com.pelbedex.product_module.ui.recycleview.MyRecyclerView;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.product.Category;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab (tab 1 of the main screen) and the product list it leads to: sort, filter, re-search, paging. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Set by startMain and used by category() and openCell to find the fragment and to catch the
     * activities it starts.
     */
    private AppCompatActivity main;
    /**
     * The category fragment's root view, read by menu, openCell and the tests.
     */
    private View tab;

    @Before
    public void setUp() {
        Shop.reset();
        // Only the user is cleared here. Because nobody is signed in, the list tests see licensed
        // goods with their price hidden.
        AppHolder.instance().setUser(null);
    }

    /** The app from its launcher: "start" opens the main screen, whose bottom bar opens tab 1. */
    private void openCategoryTab() {
        startMain();
        // startMain has already waited for the fragment's view. This call then waits for its
        // first-level menu and its category rows, which arrive after a reply.
        tab = category().getView();
        LinearLayout menu = tab.findViewById(R.id.ll_menu);
        Shop.await(() -> menu.getChildCount() > 0 && tab.findViewById(R.id.rcv_category) != null);
    }

    private void startMain() {
        StartChooseAct start = Robolectric.buildActivity(StartChooseAct.class).setup().get();
        start.findViewById(com.pelbedex.hmyp.R.id.start_right_now).performClick();
        // The main screen is built from the intent the start screen started, not created on its
        // own.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        BottomNavigationView bar = main.findViewById(com.pelbedex.hmyp.R.id.bnve);
        // Selects the bottom bar's second item, which shows the category fragment. That fragment
        // may be added later, so category() can return null until the wait passes.
        bar.setSelectedItemId(bar.getMenu().getItem(1).getItemId());
        Shop.await(() -> category() != null && category().getView() != null);
    }

    private Fragment category() {
        // Returns the first CategoryFragment the activity holds, or null when none has been added
        // yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                return f;
            }
        }
        return null;
    }

    private List<String> menu() {
        LinearLayout menu = tab.findViewById(R.id.ll_menu);
        String[] names = new String[menu.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            // Each menu entry's name comes from its tv_name child, in menu order.
            names[i] = ((TextView) menu.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
        }
        return Arrays.asList(names);
    }

    /** Opens the product list of a level-3 cell: the row of the level-2 category, the cell in its grid. */
    private ProductListActivity openCell(int row, int cell) {
        RecyclerView rows = tab.findViewById(R.id.rcv_category);
        // Rows must be laid out before their children can be read by index.
        Go.layOut(rows);
        Go.tapRow((RecyclerView) rows.getChildAt(row).findViewById(R.id.rcv_category_3), cell);
        ProductListActivity list = Shop.next(main, ProductListActivity.class);
        // The list is ready once it has rows or has stated there are no more. -1 accepts either
        // outcome.
        awaitRows(list, -1);
        return list;
    }

    private static MyRecyclerView grid(ProductListActivity list) {
        return list.findViewById(R.id.l_rcv_product);
    }

    private static List<String> names(ProductListActivity list) {
        return Go.texts(grid(list), R.id.tv_name);
    }

    /** Waits until the grid holds the count of rows (-1: any reply, the loading footer gone). */
    private static void awaitRows(ProductListActivity list, int count) {
        RecyclerView.Adapter rows = ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) grid(list).getAdapter()).getInnerAdapter();
        // For -1, an empty reply counts as done through isNoMore. Otherwise the count must match
        // exactly, so a page that is still partly loaded keeps the wait going.
        Shop.await(() -> count < 0 ? rows.getItemCount() > 0 || grid(list).isNoMore() : rows.getItemCount() == count);
    }

    @Test
    public void categoryTabShowsThreeLevels() {
        openCategoryTab();
        assertEquals(Arrays.asList("食用油", "调味品", "米面粮"), menu());
        LinearLayout menu = tab.findViewById(R.id.ll_menu);
        // The first of the three top-level entries starts out selected, and its level-2 rows start
        // with 品牌 and 油种.
        assertTrue(menu.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("品牌", "油种"), Go.texts(tab.findViewById(R.id.rcv_category), R.id.tv_name).subList(0, 2));
        RecyclerView rows = tab.findViewById(R.id.rcv_category);
        assertEquals(Arrays.asList("金穗", "福满园", "山茶源"),
                Go.texts((RecyclerView) rows.getChildAt(0).findViewById(R.id.rcv_category_3), R.id.tv_name));

        menu.getChildAt(1).findViewById(R.id.tv_name).performClick();
        // Pending fragment transactions are run first so that the second entry's category rows
        // have replaced the first entry's before they are read.
        main.getSupportFragmentManager().executePendingTransactions();
        Shop.await(() -> true);
        assertTrue(menu.getChildAt(1).isSelected());
        assertFalse(menu.getChildAt(0).isSelected());
        RecyclerView rows2 = tab.findViewById(R.id.rcv_category);
        Go.layOut(rows2);
        assertEquals("品类", ((TextView) rows2.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("酱油", "香醋"),
                Go.texts((RecyclerView) rows2.getChildAt(0).findViewById(R.id.rcv_category_3), R.id.tv_name));
    }

    @Test
    public void emptyCategoriesShowTheReloadAreaWhichRetries() {
        Store s = Shop.store();
        List<Store.Category> all = new java.util.ArrayList<>(s.categories);
        // The categories are removed before the app starts, so the tab's first request finds none.
        // The reload area is then shown and the content hidden.
        s.categories.clear();
        startMain();
        Shop.await(() -> category().getView().findViewById(R.id.rl_reload).getVisibility() == View.VISIBLE);
        tab = category().getView();
        assertEquals(View.GONE, tab.findViewById(R.id.rl_content).getVisibility());

        // Putting the same rows back and pressing reload must show all three top-level entries
        // again and swap the two areas back.
        s.categories.addAll(all);
        tab.findViewById(R.id.tv_reload).performClick();
        Shop.await(() -> ((LinearLayout) tab.findViewById(R.id.ll_menu)).getChildCount() == 3);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_reload).getVisibility());
    }

    @Test
    public void level3CellListsItsProducts() {
        openCategoryTab();
        ProductListActivity list = openCell(0, 0);
        Intent sent = list.getIntent();
        // A level-3 cell starts the list with wineCode −2, the id of its first level and the
        // tapped Category, whose name the test checks.
        assertEquals(-2, sent.getIntExtra("wineCode", 0));
        assertEquals("1", sent.getStringExtra("category_1_id"));
        assertEquals("金穗", ((Category) sent.getSerializableExtra("category")).getName());
        assertEquals(Arrays.asList("金穗压榨花生油 5L", "金穗低芥酸菜籽油 5L"), names(list));
        assertEquals("￥129.00", Go.texts(grid(list), R.id.tv_price).get(0));

        openCategoryTab();
        ProductListActivity oils = openCell(1, 0);
        // Row 1, cell 0 is a cell whose products include both a licensed product and an unlicensed
        // one.
        assertEquals(Arrays.asList("福满园花生油 1.8L", "金穗压榨花生油 5L"), names(oils));
        // 福满园 needs a business licence to see its price; nobody is signed in
        Go.layOut(grid(oils));
        // The inner offset skips the rows placed before the product rows, so first is the view of
        // product row 0.
        int first = ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) grid(oils).getAdapter()).getInnerOffset();
        assertEquals(View.GONE, grid(oils).getChildAt(first).findViewById(R.id.tv_price).getVisibility());
        assertEquals(View.VISIBLE, grid(oils).getChildAt(first + 1).findViewById(R.id.tv_price).getVisibility());
    }

    @Test
    public void priceTabSortsTheLoadedProducts() {
        openCategoryTab();
        ProductListActivity list = openCell(1, 0);
        // The price tab re-sorts the rows already loaded, without waiting for a reply. The first
        // click keeps the loaded order and shows the sort arrow, and each further click reverses
        // the order.
        list.findViewById(R.id.fl_price).performClick();
        assertEquals(Arrays.asList("福满园花生油 1.8L", "金穗压榨花生油 5L"), names(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_price).getVisibility());
        list.findViewById(R.id.fl_price).performClick();
        assertEquals(Arrays.asList("金穗压榨花生油 5L", "福满园花生油 1.8L"), names(list));
        list.findViewById(R.id.fl_price).performClick();
        assertEquals(Arrays.asList("福满园花生油 1.8L", "金穗压榨花生油 5L"), names(list));
    }

    @Test
    public void filterDrawerSearchesByThePickedNames() {
        openCategoryTab();
        ProductListActivity list = openCell(0, 0);
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        list.findViewById(R.id.fl_filter).performClick();
        // The drawer slides over time, so it is settled before its open state is read.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        RecyclerView c2 = list.findViewById(R.id.rcv_category_2);
        // Each level-2 row of the drawer starts with "全部" (all) as its picked name.
        assertEquals(Arrays.asList("全部", "全部"), Go.texts(c2, R.id.tv_name_c3));
        Go.tapRow(c2, 1);
        RecyclerView c3 = list.findViewById(R.id.rcv_category_3);
        assertEquals(View.VISIBLE, c3.getVisibility());
        assertEquals(Arrays.asList("花生油", "菜籽油", "茶籽油"), Go.texts(c3, R.id.tv_name));
        // Picking the third option of row 1 closes the option list and writes that option's name
        // into row 1.
        Go.tapRow(c3, 2);
        assertEquals(View.VISIBLE, c2.getVisibility());
        assertEquals(Arrays.asList("全部", "茶籽油"), Go.texts(c2, R.id.tv_name_c3));

        list.findViewById(R.id.tv_confirm_filter).performClick();
        // Confirming searches with the picked name, so only the one matching product remains, and
        // the drawer closes.
        awaitRows(list, 1);
        assertEquals(Collections.singletonList("山茶源野生茶籽油 2L"), names(list));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        list.findViewById(R.id.fl_filter).performClick();
        // Clearing resets the picked names but does not search again, so the list keeps the
        // filtered row.
        list.findViewById(R.id.rl_clear).performClick();
        assertEquals(Arrays.asList("全部", "全部"), Go.texts(c2, R.id.tv_name_c3));
        assertEquals(Collections.singletonList("山茶源野生茶籽油 2L"), names(list));
    }

    @Test
    public void usageListFiltersFromTheFirstLevel() {
        // the home tab's usage class "送礼" opens the list with wineCode 8 + 2
        Intent intent = new Intent().putExtra("wineCode", 10).putExtra("from", "fenlei");
        // Built from a bare intent with no level-1 id, so the drawer starts at the first-level
        // category list.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        awaitRows(list, 3);
        assertEquals(Arrays.asList("福满园老陈醋 420ml", "山茶源高筋面粉 5kg", "山茶源野生茶籽油 2L"), names(list));
        RecyclerView c1 = list.findViewById(R.id.rcv_category_1);
        // the categories come by a request of their own, which may answer after the products
        Shop.await(() -> c1.getAdapter().getItemCount() > 0);
        list.findViewById(R.id.fl_filter).performClick();
        assertEquals(View.VISIBLE, c1.getVisibility());
        assertEquals(Arrays.asList("食用油", "调味品", "米面粮"), Go.texts(c1, R.id.tv_name));
        Go.tapRow(c1, 1);
        // Picking a first-level entry hides that list and shows its level-2 rows, here the second
        // entry's 品类 and 产地.
        assertEquals(View.GONE, c1.getVisibility());
        assertEquals(Arrays.asList("品类", "产地"), Go.texts(list.findViewById(R.id.rcv_category_2), R.id.tv_name));
    }

    @Test
    public void searchFromTheListReloadsItWithTheWord() {
        openCategoryTab();
        ProductListActivity list = openCell(0, 0);
        list.findViewById(R.id.rl_search).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ((TextView) search.findViewById(R.id.et_search_word)).setText("面粉");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen finishes with a result instead of starting a new list. That result is
        // handed back to the same list, which reloads with the word.
        assertTrue(search.isFinishing());
        shadowOf(list).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        awaitRows(list, 1);
        assertEquals(Collections.singletonList("山茶源高筋面粉 5kg"), names(list));
    }

    @Test
    public void homeSearchOpensTheListOfTheWord() {
        // From the home screen, searching starts a new list with the word instead of returning a
        // result.
        Intent intent = new Intent().putExtra("from", "home");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.et_search_word)).setText("大米");
        search.findViewById(R.id.tv_search).performClick();
        ProductListActivity list = Shop.next(search, ProductListActivity.class);
        awaitRows(list, 1);
        assertEquals(Collections.singletonList("山茶源五常大米 10kg"), names(list));
        Go.tapRow(grid(list), 0);
        ProductDetailActivity detail = Shop.next(list, ProductDetailActivity.class);
        // Tapping a row starts the detail screen with that product, id 1071, as its extra.
        assertEquals("1071", ((com.pelbedex.router_module.bean.Product) detail.getIntent().getSerializableExtra("product")).getId());
    }

    @Test
    public void loadMoreRunsToTheLastPage() {
        Store s = Shop.store();
        Store.Goods model = s.goods("101");
        for (int i = 0; i < 45; i++) {
            // Copy ids run from 9100 to 9144, so they cannot clash with the store's own goods.
            Store.Goods g = copy(model, "9" + (100 + i), "金穗花生油 第" + i + "批");
            s.goods.add(g);
        }
        openCategoryTab();
        ProductListActivity list = openCell(0, 0);
        MyRecyclerView grid = grid(list);
        // The cell already lists 2 products, so with the 45 copies it has 47. Pages of 20 fill 20,
        // then 40, then the last 7 give 47 and set no-more.
        awaitRows(list, 20);
        Go.scrollToEnd(grid);
        awaitRows(list, 40);
        assertFalse(grid.isNoMore());
        Go.scrollToEnd(grid);
        awaitRows(list, 47);
        assertTrue(grid.isNoMore());
        // A scroll after the last page must neither start a load nor change the count.
        Go.scrollToEnd(grid);
        assertFalse(grid.isLoadingData());
        awaitRows(list, 47);
    }

    /** Another product like the model (same shop, kind and tiers) under a new id and name. */
    private static Store.Goods copy(Store.Goods m, String id, String name) {
        Store.Goods g = new Store.Goods();
        g.id = id;
        g.name = name;
        g.shopId = m.shopId;
        g.wineType = m.wineType;
        g.image = m.image;
        g.unit = m.unit;
        g.goodsRegular = m.goodsRegular;
        g.stock = m.stock;
        g.kejian = m.kejian;
        g.yongtu = m.yongtu;
        g.freepost = m.freepost;
        g.isredenvelopes = m.isredenvelopes;
        g.attrs.putAll(m.attrs);
        g.postage.putAll(m.postage);
        g.images.addAll(m.images);
        g.norms.addAll(m.norms);
        for (Store.Tier t : m.tiers) {
            Store.Tier c = new Store.Tier();
            // Each tier id is the new product id followed by the model tier's id, so tiers of
            // different copies never share an id.
            c.id = id + t.id;
            c.numStar = t.numStar;
            c.numStop = t.numStop;
            c.price = t.price;
            g.tiers.add(c);
        }
        return g;
    }

    @Test
    public void level2TitleListsAllItsProducts() {
        openCategoryTab();
        RecyclerView rows = tab.findViewById(R.id.rcv_category);
        Go.layOut(rows);
        // Tapping a level-2 title (not a cell) opens the list of every product under that level-2
        // category.
        rows.getChildAt(1).findViewById(R.id.tv_name).performClick();
        ProductListBy2IdActivity list = Shop.next(main, ProductListBy2IdActivity.class);
        RecyclerView l = list.findViewById(R.id.l_rcv_product);
        Shop.await(() -> Go.texts(l, R.id.tv_pro_name).size() == 4);
        assertEquals(Arrays.asList("金穗压榨花生油 5L", "金穗低芥酸菜籽油 5L", "山茶源野生茶籽油 2L", "福满园花生油 1.8L"),
                Go.texts(l, R.id.tv_pro_name));
        // The third product, 1031, is the one handed to the detail screen.
        Go.tapRow(l, 2);
        ProductDetailActivity detail = Shop.next(list, ProductDetailActivity.class);
        assertEquals("1031", ((com.pelbedex.router_module.bean.Product) detail.getIntent().getSerializableExtra("product")).getId());
    }

    /** Lets the drawer slide to its end (the slide moves on as the drawer is drawn). */
    private static void settle(DrawerLayout drawer) {
        // 40 × 50 ms gives two seconds of main-looper time. computeScroll is called after each
        // step so the drawer keeps moving until it rests open or closed.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }
}
