/*
 * Robolectric tests of the order confirmation screens (ConfirmOrderActivity and
 * ConfirmOrderActivity2) against the in-process shop Store. Every test calls Shop.reset and
 * Shop.signIn before it seeds the store with coupons, cart lines or addresses. It then launches a
 * screen with either the buy-now extras built by buyNow or a "cartBeanList" of CartBeans built by
 * cart. The helpers reach the first shop's footer row through the list adapter, choose 快递 postage
 * in its dialog, and take coupons on DiscountCouponActivity. Each test ends by submitting and
 * checking the displayed total, PayOrderActivity's amount and the order and coupons left in the
 * Store.
 */
package com.pelbedex.order_module.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.ui.AddressAdminActivity;
import com.pelbedex.mine_module.ui.DiscountCouponActivity;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import shopserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * The 2000dp-tall screen qualifier lets rows such as the four postage modes be laid out as child
 * views, which the getChildCount and getChildAt lookups below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfirmOrderActivityTest {

    /**
     * Wraps one tier id in a CartBean holding a single set meal, which is the shape the confirm
     * screen reads from both the "cart" and the "cartBeanList" extras.
     */
    static CartBean cart(String tierId) {
        CartBean.SetMealListBean meal = new CartBean.SetMealListBean();
        meal.setId(tierId);
        CartBean cart = new CartBean();
        cart.setSetMealList(Collections.singletonList(meal));
        return cart;
    }

    /**
     * A buy-now launch passes the one-line cart, "from" = "detail", the same tier id as "priceid"
     * and the quantity as "numNew", and returns the activity after Robolectric's setup() has taken
     * it through to resume.
     */
    static ConfirmOrderActivity buyNow(String tierId, int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("cart", cart(tierId))
                .putExtra("from", "detail").putExtra("priceid", tierId).putExtra("numNew", num);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    /** The footer row (postage, coupon) of the first shop's line, as the list's adapter makes it. */
    static View line(Activity a) {
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        // getChildView with a null convertView has the adapter build a fresh row each call, so
        // each call returns a new view; clicks on it reach the listeners the adapter binds, not
        // necessarily the row on screen.
        return list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
    }

    /** Takes the first coupon of the coupon screen (mine_module) that {@code a} opened. */
    static void takeCoupon(Activity a) {
        // The coupon screen has to be the activity that a started; the wait then holds until its
        // list shows at least one ll_coupon_bg row, which is clicked as the first coupon.
        DiscountCouponActivity coupons = Shop.next(a, DiscountCouponActivity.class);
        Shop.await(() -> coupons.findViewById(R.id.ll_coupon_bg) != null);
        coupons.findViewById(R.id.ll_coupon_bg).performClick();
        Shop.await(() -> true);
    }

    /** Takes the first shop coupon on the first shop's line, then the first platform coupon. */
    static void takeShopAndPlatformCoupons(Activity a) {
        // The shop coupon is opened from the first line's footer and the platform coupon from the
        // screen's own ll_platform_coupon, so each takeCoupon picks up a separate coupon screen.
        line(a).findViewById(R.id.ll_coupon).performClick();
        takeCoupon(a);
        Mine.click(a, R.id.ll_platform_coupon);
        takeCoupon(a);
    }

    /** Picks 快递 as the postage mode of the first shop's line. */
    static void pickPostage(ConfirmOrderActivity a) {
        line(a).findViewById(R.id.ll_postage).performClick();
        // The dialog counts as shown only once its OK button can be found, so the waits below run
        // against a dialog whose views exist.
        Shop.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog postage = ShadowDialog.getLatestDialog();
        RecyclerView modes = postage.findViewById(R.id.recyclerView);
        // The mode list must reach exactly four rows before row 1 is read; the assertion makes the
        // step fail if that row is not 快递, so no other mode is clicked in its place.
        Shop.await(() -> modes.getChildCount() == 4);
        assertEquals("快递", Mine.text(modes.getChildAt(1), R.id.tv_postage_name));
        modes.getChildAt(1).performClick();
        postage.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void buyNowPlacesAnUnpaidOrderAndOpensPayment() {
        Shop.reset();
        Shop.signIn();
        Store s = Shop.store();
        s.giveCoupon(s.user(Orders.user()), s.coupon("3"));
        // Tier 1011 is ￥129 a unit (see the cart test), so two units show ￥258.0 before postage
        // and coupons.
        ConfirmOrderActivity a = buyNow("1011", 2);
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥258.0"));
        assertEquals("收货地址:广东省广州市天河区体育西路 1 号", Mine.text(a, R.id.tv_address));
        pickPostage(a);
        takeShopAndPlatformCoupons(a);
        // 258 + 10 postage − 5 shop coupon − 10 platform coupon = 253, the same steps the cart
        // test checks one at a time.
        assertEquals("￥253.0", Mine.text(a, R.id.tv_total_price));

        Mine.click(a, R.id.tv_commit_order);
        // Submitting finishes the confirm screen; only after that is PayOrderActivity looked up
        // and the first stored order read.
        Shop.await(a::isFinishing);
        PayOrderActivity pay = Shop.next(a, PayOrderActivity.class);
        assertEquals("253.00元", Mine.text(pay, R.id.tv_actually_paid));
        Store.Order o = s.orders.get(0);
        // Status "1" is the unpaid order the test name describes; reality 253 matches the screen,
        // with postage 10 and a coupon cut of 15 (5 + 10).
        assertEquals("1 253.0 10.0 15.0", o.status + " " + o.reality + " " + o.postage + " " + o.couponCut);
        // Both taken coupons are used by the order, so after submitting the user has no usable
        // coupon left.
        assertEquals(0, s.usableCoupons(Orders.user()).size());
    }

    @Test
    public void cartCheckoutTotalsWithPostageAndCoupons() {
        Shop.reset();
        Shop.signIn();
        Store s = Shop.store();
        s.addToCart(Orders.user(), "1011", 1);
        s.addToCart(Orders.user(), "1041", 2);
        s.giveCoupon(s.user(Orders.user()), s.coupon("3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("cartBeanList", (Serializable) new ArrayList<>(Arrays.asList(cart("1011"), cart("1041"))));
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // 1011 × 1 = 129 plus 1041 × 2 = 90 gives 219 before postage.
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥219.0"));

        pickPostage(a);
        // 快递 adds 10: 219 → 229.
        assertEquals("￥229.0", Mine.text(a, R.id.tv_total_price));

        line(a).findViewById(R.id.ll_coupon).performClick();
        takeCoupon(a);
        // The first shop coupon takes 5 off: 229 → 224.
        assertEquals("￥224.0", Mine.text(a, R.id.tv_total_price));
        Mine.click(a, R.id.ll_platform_coupon);
        takeCoupon(a);
        // The platform coupon takes 10 more: 224 → 214.
        assertEquals("￥214.0", Mine.text(a, R.id.tv_total_price));

        Mine.click(a, R.id.tv_commit_order);
        Shop.await(a::isFinishing);
        assertEquals("214.00元", Mine.text(Shop.next(a, PayOrderActivity.class), R.id.tv_actually_paid));
        // The order is looked up by shop id "1", the shop whose line received the postage and shop
        // coupon, rather than by its position in the list.
        Store.Order o = s.orders.stream().filter(x -> x.shopId.equals("1")).findFirst().get();
        assertEquals("10.0 15.0", o.postage + " " + o.couponCut);
        assertEquals(0, s.usableCoupons(Orders.user()).size());
    }

    @Test
    public void theSecondConfirmScreenSendsTheCouponsTakenOnACartCheckout() {
        Shop.reset();
        Shop.signIn();
        Store s = Shop.store();
        s.addToCart(Orders.user(), "1011", 1);
        s.giveCoupon(s.user(Orders.user()), s.coupon("3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity2.class)
                .putExtra("cartBeanList", (Serializable) new ArrayList<>(Collections.singletonList(cart("1011"))));
        ConfirmOrderActivity2 a = Robolectric.buildActivity(ConfirmOrderActivity2.class, intent).setup().get();
        // ConfirmOrderActivity2 writes its total with a space after ￥, so the expected strings
        // differ from the other screen's.
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥ 129.0"));
        takeShopAndPlatformCoupons(a);
        // 129 − 15 (shop 5 + platform 10) = 114; the assertions below check that those coupons
        // reach the stored order.
        assertEquals("￥ 114.0", Mine.text(a, R.id.tv_total_price));

        Mine.click(a, R.id.tv_commit_order);
        Shop.await(a::isFinishing);
        assertEquals(15.0, s.orders.get(0).couponCut, 0);
        assertEquals(0, s.usableCoupons(Orders.user()).size());
    }

    @Test
    public void theAddressIsChosenFromTheAddressBook() {
        Shop.reset();
        Shop.signIn();
        ConfirmOrderActivity a = buyNow("1021", 1);
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥79.0"));
        Mine.click(a, R.id.ll_address);
        AddressAdminActivity book = Shop.next(a, AddressAdminActivity.class);
        // The book must list two addresses; the row clicked is the grandparent of the second
        // tv_phone, and the confirm screen must then show that second address.
        Shop.await(() -> Orders.all(book.getWindow().getDecorView(), R.id.tv_phone).size() == 2);
        ((View) Orders.all(book.getWindow().getDecorView(), R.id.tv_phone).get(1).getParent().getParent()).performClick();
        Shop.await(() -> Mine.text(a, R.id.tv_address).equals("收货地址:广东省深圳市南山区科技园 2 栋"));

        Mine.click(a, R.id.tv_commit_order);
        Shop.await(a::isFinishing);
        // The submitted order carries the chosen address (id "2"), not the one first shown.
        assertEquals("2", Shop.store().orders.get(0).address.id);
    }

    @Test
    public void submittingWithoutAnAddressIsRefused() {
        Shop.reset();
        Shop.signIn();
        // With the user's addresses cleared, the screen has no address to send.
        Shop.store().addresses.clear();
        ConfirmOrderActivity a = buyNow("1021", 1);
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥79.0"));
        Mine.click(a, R.id.tv_commit_order);
        // The refusal is only a toast, and no order reaches the store.
        assertEquals("请选择或添加收货地址", Mine.toast());
        assertEquals(0, Shop.store().orders.size());
    }
}
