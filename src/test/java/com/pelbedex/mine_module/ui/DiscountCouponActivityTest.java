/*
 * Tests the wallet's entries, and the coupon screen both as the user's own list and as a picker an
 * order screen opens. Every test first claims a platform coupon, which adds it to the user's
 * coupons. choose(intent) starts the coupon screen in pick mode, taps the single coupon it offers,
 * and returns the event posted on Arad.bus.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;
import android.view.View;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.mine.Coupon;
import com.pelbedex.testsupport.Shop;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet and the coupons in their three modes: the user's list, a shop's and the platform's for an order. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCouponActivityTest {

    @Before
    public void setUp() {
        Shop.reset();
        Shop.signIn();
        // The claimed platform coupon is the "通用" row in the wallet list and the coupon the
        // platform pick test expects.
        com.pelbedex.hmyp.dao.api.APIRetrofit.getDefault().getPlatformCoupon(Shop.USER_ID, "3", "1", "0").toBlocking().first();
    }

    /** Receives the coupon an order screen asked for. */
    public static class Chosen {
        /**
         * The whole event is kept so that tests can check both its code and its coupon.
         */
        EventModel<Coupon> event;

        @Subscribe
        public void on(EventModel<Coupon> e) {
            event = e;
        }
    }

    private static List<View> rows(DiscountCouponActivity a, int n) {
        Shop.await(() -> Mine.rows(a, R.id.recyclerView, R.id.tv_name).size() == n);
        return Mine.rows(a, R.id.recyclerView, R.id.tv_name);
    }

    /**
     * The receiver is registered only around the tap. The event is read after the assert that the
     * screen finished, and it is null if nothing was posted.
     */
    private static EventModel<Coupon> choose(Intent intent) {
        DiscountCouponActivity a = Robolectric.buildActivity(DiscountCouponActivity.class, intent).setup().get();
        Chosen chosen = new Chosen();
        Arad.bus.register(chosen);
        // rows(a, 1) only returns once the screen offers exactly one coupon for the intent's shop
        // or price.
        rows(a, 1).get(0).performClick();
        Arad.bus.unregister(chosen);
        assertTrue(a.isFinishing());
        return chosen.event;
    }

    @Test
    public void theWalletListsAllTheUsersCoupons() {
        MyWalletActivity wallet = Mine.start(MyWalletActivity.class);
        Mine.click(wallet, R.id.rl_discount_coupon);
        DiscountCouponActivity a = Shop.next(wallet, DiscountCouponActivity.class);
        // The wallet list shows both coupons, with the platform one first and the shop one second.
        List<View> rows = rows(a, 2);
        assertEquals("通用", Mine.text(rows.get(0), R.id.tv_type));
        assertEquals("平台通用券", Mine.text(rows.get(0), R.id.tv_name));
        assertEquals("店铺", Mine.text(rows.get(1), R.id.tv_type));
        assertEquals("金穗粮油旗舰店", Mine.text(rows.get(1), R.id.tv_name));
        // The title bar's right text opens the coupon centre activity of the hmyp module.
        Mine.click(a, R.id.tv_right_text);
        Shop.next(a, com.pelbedex.hmyp.CouponsCenterActivity.class);

        // Every wallet entry is started from the wallet itself, so the next activity is always
        // checked against wallet.
        Mine.click(wallet, R.id.rl_balance);
        assertEquals("100.00", Mine.text(Shop.next(wallet, BalanceActivity.class), R.id.tv_balance));
        Mine.click(wallet, R.id.rl_integral);
        IntegralActivity integral = Shop.next(wallet, IntegralActivity.class);
        assertEquals("500", Mine.text(integral, R.id.tv_integral));
        Mine.click(integral, R.id.tv_right_text);
        Shop.next(integral, com.pelbedex.hmyp.CouponsCenterActivity.class);
        Mine.click(wallet, R.id.rl_return_money);
        Shop.next(wallet, ReturnMoneyActivity.class);
    }

    @Test
    public void anOrderPicksAShopCoupon() {
        // With a shopId the screen offers that shop's coupons. groupPosition comes back on the
        // chosen coupon, as the last assert shows.
        Intent intent = new Intent(Arad.app, DiscountCouponActivity.class).putExtra("shopId", "1")
                .putExtra("price", 80.0).putExtra("groupPosition", 2).putExtra("position", 1);
        EventModel<Coupon> e = choose(intent);
        // Shop mode and platform mode post different event codes: 18060600 here and 18060601
        // below.
        assertEquals(18060600, e.getEventCode());
        assertEquals("金穗店铺券", e.getEventObj().getName());
        assertEquals(2, e.getEventObj().getGroupPosition());
    }

    @Test
    public void anOrderPicksAPlatformCoupon() {
        // Without a shopId the screen offers platform coupons for the given price.
        EventModel<Coupon> e = choose(new Intent(Arad.app, DiscountCouponActivity.class).putExtra("price", 150.0));
        assertEquals(18060601, e.getEventCode());
        assertEquals("平台通用券", e.getEventObj().getName());
    }
}
