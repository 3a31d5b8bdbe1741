/*
 * Exercises the shop detail screen and the coupon centre against the server behind Shop. The shop
 * page counts as loaded once its coupon block is visible. From there the checks cover the pager
 * tabs, the follow toggle, claiming the shop's coupon, and a points trade that needs a login and a
 * confirmation dialog. Every result is checked both on screen and in the server store. The user
 * that TestUser sets is cleared after each test.
 */
package com.pelbedex.hmyp;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shop page (home and goods tabs, follow, claim a shop coupon) and the coupon centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        Shop.reset();
    }

    @After
    public void tearDown() {
        AppHolder.instance().setUser(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Shop id "1" and user id "2001" travel as extras. The wait on the coupon block's visibility
     * is the only sign the shop data has arrived, so every test needs it first.
     */
    private ShopDetailActivity openShop() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shopId", "1").putExtra("userId", "2001");
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, i).setup().get();
        Shop.await(() -> a.findViewById(R.id.ll_coupon) != null && a.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void shopPageShowsTheShopItsCouponAndItsGoods() {
        ShopDetailActivity a = openShop();
        assertEquals("金穗粮油旗舰店", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("满50.0元可用", text(a.findViewById(R.id.ll_coupon), R.id.tv_price));
        // The goods tab should show one row for each store item with shopId "1".
        long goods = Shop.store().goods.stream().filter(g -> "1".equals(g.shopId)).count();
        ViewPager vp = a.findViewById(R.id.viewpager);
        vp.setCurrentItem(1);
        Shop.await(() -> {
            // This relies on the pager's child at index 1 being the goods page.
            RecyclerView rv = vp.getChildAt(1).findViewById(R.id.recyclerView);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == goods;
        });
        // "more" on the coupon block opens the coupon page, which lists the shop's coupons
        a.findViewById(R.id.tv_more).performClick();
        // "more" switches the pager to page index 2 rather than opening a new screen.
        assertEquals(2, vp.getCurrentItem());
        // The coupon page is found by its fragment type, not by pager child order.
        RecyclerView coupons = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopDetail3Fragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // LRecyclerViewAdapter wraps the list's own adapter, and the inner one counts only the
        // coupons.
        Shop.await(() -> ((LRecyclerViewAdapter) coupons.getAdapter()).getInnerAdapter().getItemCount() > 0);
    }

    @Test
    public void followUnfollowAndClaimTheShopCoupon() {
        TestUser.login();
        ShopDetailActivity a = openShop();
        // tv_take appears in both the shop info block and the coupon block, so each lookup is
        // scoped to its parent.
        View follow = a.findViewById(R.id.rl_shop_info).findViewById(R.id.tv_take);
        follow.performClick();
        Shop.await(() -> "已关注".equals(((TextView) follow).getText().toString()));
        assertTrue(Shop.store().following(Shop.USER_ID, "1"));
        follow.performClick();
        Shop.await(() -> "+关注".equals(((TextView) follow).getText().toString()));

        a.findViewById(R.id.ll_coupon).findViewById(R.id.tv_take).performClick();
        Shop.await(() -> "恭喜，领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The claimed coupon must show up among the user's usable coupons with id "3".
        assertTrue(Shop.store().usableCoupons(Shop.USER_ID).stream().anyMatch(c -> "3".equals(c.couponId)));
    }

    /**
     * Returns the first laid-out child holding a coupon background, skipping rows without one.
     * Returns null until a coupon row is bound, which is what the wait on it polls.
     */
    private static View firstCoupon(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.ll_coupon_bg) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void couponCentreTradesPointsForACouponAfterLogin() {
        CouponsCenterActivity a = Robolectric.buildActivity(CouponsCenterActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcv_list);
        Shop.await(() -> firstCoupon(rv) != null);
        assertEquals("100.0积分兑换  平台通用", text(firstCoupon(rv), R.id.tv_jifen));
        firstCoupon(rv).performClick();
        // Without a login the toast appears during the click itself, so no wait is needed.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        TestUser.login();
        // The store's User object is kept, and the final check reads its integral after the trade,
        // so it relies on the store updating that same object.
        Store.User user = Shop.store().user(Shop.USER_ID);
        long before = user.integral;
        firstCoupon(rv).performClick();
        Shop.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await(() -> "恭喜,兑换成功!".equals(ShadowToast.getTextOfLatestToast()));
        // 100 points per trade, matching the coupon's "100.0积分兑换" label.
        assertEquals(before - 100, user.integral);
    }
}
