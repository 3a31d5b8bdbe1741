/*
 * Follows a product page into its shop's screens, and separately opens the flash sale, against
 * server data that Shop.reset puts back before each test. Each flow clicks a view, turns the
 * started intent into a live screen with Shop.next, and uses Shop.await so that server answers
 * reach the main looper before rows, toasts and extras are checked. Tests begin signed out. The
 * coupon test signs in partway through, so its first tap meets the login check and later taps
 * reach the server.
 */
package com.pelbedex.product_module;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbedex.product_module.ui.CouponsByShopActivity;
import com.pelbedex.product_module.ui.DoubleProductActivity;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.product_module.ui.cheap.CheapProductListActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens of a shop reached from the product page (its coupons, its product grid) and the flash sale. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    @Before
    public void setUp() {
        Shop.reset();
        // Starts signed out, so the first coupon tap below meets the login check.
        AppHolder.instance().setUser(null);
    }

    @Test
    public void shopCouponsAreClaimedAfterLogin() {
        ProductDetailActivity a = Go.detail("1011");
        a.findViewById(R.id.ll_coupon).performClick();
        CouponsByShopActivity coupons = Shop.next(a, CouponsByShopActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rcv_list);
        Shop.await(() -> !Go.texts(list, R.id.tv_name).isEmpty());
        // Product 1011's shop has exactly one coupon in the server data, shown with its minimum as
        // 满50.0元可用.
        assertEquals(Collections.singletonList("金穗店铺券"), Go.texts(list, R.id.tv_name));
        assertEquals("满50.0元可用", Go.texts(list, R.id.tv_price).get(0));
        Go.tapRow(list, 0);
        // Signed out, a tap only toasts the login prompt, so nothing is awaited here.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Shop.signIn();
        Go.tapRow(list, 0);
        // Claims go to the server, so the test waits for the success toast. A second tap by the
        // same user is then refused as already claimed.
        Shop.await(() -> "恭喜,领取成功!".equals(ShadowToast.getTextOfLatestToast()));
        Go.tapRow(list, 0);
        Shop.await(() -> "您已领取过该券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopGridListsTheShopsProducts() {
        ProductDetailActivity a = Go.detail("1051");
        a.findViewById(R.id.tv_all_pro).performClick();
        DoubleProductActivity grid = Shop.next(a, DoubleProductActivity.class);
        RecyclerView list = grid.findViewById(R.id.lrcv_double);
        // Product 1051's shop has three products. The rows arrive from the server, so the wait is
        // on their count.
        Shop.await(() -> Go.texts(list, R.id.tv_name).size() == 3);
        assertEquals("福满园", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString().substring(0, 3));
        assertTrue(Go.texts(list, R.id.tv_name).containsAll(Arrays.asList("福满园花生油 1.8L", "福满园特级生抽 500ml", "福满园老陈醋 420ml")));
        // The test does not fix row order, so the vinegar's row is found by its name before
        // tapping; its id is 1061.
        int vinegar = Go.texts(list, R.id.tv_name).indexOf("福满园老陈醋 420ml");
        Go.tapRow(list, vinegar);
        ProductDetailActivity d = Shop.next(grid, ProductDetailActivity.class);
        assertEquals("1061", ((Product) d.getIntent().getSerializableExtra("product")).getId());
    }

    @Test
    public void flashSaleShowsFourTabsWithCountdowns() {
        ActivityController<CheapProductListActivity> screen = Robolectric.buildActivity(CheapProductListActivity.class).setup();
        CheapProductListActivity sale = screen.get();
        TabLayout tabs = sale.findViewById(R.id.tab);
        // The labels are read from custom views, so the test waits for all four tabs and for the
        // fourth tab's custom view.
        Shop.await(() -> tabs.getTabCount() == 4 && tabs.getTabAt(3).getCustomView() != null);
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_time)).getText().toString();
        }
        assertEquals(Arrays.asList("早市特卖", "晚场特卖", "敬请期待", "敬请期待"), Arrays.asList(names));

        ViewPager pager = sale.findViewById(R.id.viewpager);
        // More than one child means the pager has built the current page and its neighbour, whose
        // hints are both checked below.
        Shop.await(() -> pager.getChildCount() > 1);
        TextView hint = pager.getChildAt(0).findViewById(R.id.tv_se_hint);
        // Hints are set after loading. The running session on page 0 counts down to its end, and
        // the next session on page 1 counts down to its start.
        Shop.await(() -> "距结束".equals(hint.getText().toString()));
        RecyclerView now = pager.getChildAt(0).findViewById(R.id.l_rcv_cheap);
        assertEquals(Arrays.asList("金穗压榨花生油 5L", "福满园特级生抽 500ml"), Go.texts(now, R.id.tv_name));
        TextView later = pager.getChildAt(1).findViewById(R.id.tv_se_hint);
        Shop.await(() -> "距开始".equals(later.getText().toString()));
        // Row 1 is the soy sauce, whose detail page must carry product 1051.
        Go.tapRow(now, 1);
        ProductDetailActivity d = Shop.next(sale, ProductDetailActivity.class);
        assertEquals("1051", ((Product) d.getIntent().getSerializableExtra("product")).getId());
        assertEquals("118", d.getIntent().getStringExtra("from"));
        assertEquals("福满园特级生抽 500ml", awaitName(d));
        // the countdowns tick on timers of their own (real seconds) until the screen is gone
        screen.pause().stop().destroy();
    }

    /**
     * The name view stays empty until the detail page has loaded the product, so it is read only
     * once it has text.
     */
    private static String awaitName(ProductDetailActivity d) {
        TextView name = d.findViewById(R.id.tv_taocan_name);
        Shop.await(() -> name.getText().length() > 0);
        return name.getText().toString();
    }
}
