/*
 * Walks each per-status order list. Rows load only for the matching orders, and each row's buttons
 * start payment, open details, track a parcel, confirm receipt, cancel or start a review. rows
 * counts views with a given id across the whole window, one per list row, and the tests wait on
 * that count because the lists load asynchronously. Started screens are read from the shadow's
 * next started intent rather than launched.
 */
package com.pelbedex.order_module.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.order.OrderDetail;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order lists of one status each (unpaid, awaiting shipment, receipt, review, completed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderListsTest {

    static int rows(Activity a, int id) {
        return Orders.all(a.getWindow().getDecorView(), id).size();
    }

    @Test
    public void unpaidOrdersArePaidOrCancelled() {
        List<String> ids = Orders.orders("1", "1011", "1041", "1021");
        // Moving the third order to status 2 takes it out of this list, leaving two unpaid rows.
        Orders.to(ids.get(2), "2");
        WaitingPayActivity a = Mine.start(WaitingPayActivity.class);
        Shop.await(() -> rows(a, R.id.tv_cancle) == 2);
        // The first row belongs to ids.get(1), tier 1041: 45 for the goods + 8.00 postage = 53.0.
        assertEquals("￥53.0", Mine.text(a, R.id.tv_total));
        assertEquals("(包含运费 ￥8.00)", Mine.text(a, R.id.tv_expressage));

        // Paying from the first row passes its order id and the amount as "53.0".
        Mine.click(a, R.id.tv_pay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ids.get(1), pay.getStringExtra("orderId"));
        assertEquals("53.0", pay.getStringExtra("actualMoney"));

        // Cancelling after the dialog's OK sets that order to "0" and drops its row, while the
        // first-created order stays at "1".
        Mine.click(a, R.id.tv_cancle);
        Orders.inDialog(com.norrolio.arad.R.id.arad_alert_ok);
        Shop.await(() -> "0".equals(Orders.status(ids.get(1))) && rows(a, R.id.tv_cancle) == 1);
        assertEquals("1", Orders.status(ids.get(0)));
    }

    @Test
    public void awaitingShipmentOpensTheDetails() {
        String id = Orders.orders("2", "1011").get(0);
        WaitingSendActivity a = Mine.start(WaitingSendActivity.class);
        Shop.await(() -> rows(a, R.id.tv_total) == 1);
        // One order of tier 1011 totals 129 + 10 postage = ￥139.00.
        assertEquals("￥139.00", Mine.text(a, R.id.tv_total));
        Orders.clickGoods(a);
        assertEquals(id, shadowOf(a).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void awaitingReceiptConfirmsReceiptAndTracks() {
        List<String> ids = Orders.orders("3", "1011", "1041");
        WaitingReceivingActivity a = Mine.start(WaitingReceivingActivity.class);
        Shop.await(() -> rows(a, R.id.tv_confirm) == 2);

        // Tracking from the first row passes the postNum of ids.get(1), the later order, as
        // "number".
        Mine.click(a, R.id.tv_check_logistics);
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(Shop.store().order(ids.get(1)).postNum, track.getStringExtra("number"));

        Mine.click(a, R.id.tv_confirm);
        Orders.inDialog(com.norrolio.arad.R.id.arad_alert_ok);
        // Confirming receipt after the dialog's OK moves that order to "4", and one row remains.
        Shop.await(() -> "4".equals(Orders.status(ids.get(1))) && rows(a, R.id.tv_confirm) == 1);
    }

    @Test
    public void awaitingReviewOpensTheReviewOfEveryItem() {
        Orders.twoItemOrder("4");
        WaitingCommentActivity a = Mine.start(WaitingCommentActivity.class);
        // The two-item order is a single row counting 3 pieces, and its review button passes both
        // items' detail entries.
        Shop.await(() -> rows(a, R.id.tv_comment) == 1);
        assertEquals("共3件商品", Mine.text(a, R.id.tv_amount));
        Mine.click(a, R.id.tv_comment);
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(2, ((List<OrderDetail.OrderDetailListBean>) review.getSerializableExtra("orderDetailList")).size());
    }

    @Test
    public void completedOrdersOpenTheirDetails() {
        String id = Orders.orders("5", "1041").get(0);
        OverOrderActivity a = Mine.start(OverOrderActivity.class);
        Shop.await(() -> rows(a, R.id.tv_check_logistics) == 1);
        Orders.clickGoods(a);
        // Tapping the goods area opens the details with the order id in "orderId".
        assertEquals(id, shadowOf(a).getNextStartedActivity().getStringExtra("orderId"));
    }
}
