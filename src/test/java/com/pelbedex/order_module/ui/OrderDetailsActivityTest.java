/*
 * Opens the order detail screen for stored orders. It checks that each status shows its label and
 * the matching action bar, that the totals add up, and that the pay, delete and refund actions
 * lead where they should. open waits until the order number shows, which marks the detail load as
 * done. shown reduces the screen to a "status-text bar-id" string, so one assertion covers both.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.view.View;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailsActivityTest {

    static OrderDetailsActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Shop.await(() -> Mine.text(a, R.id.tv_order_number).length() > 0);
        return a;
    }

    /** The status text and the action bar shown (by its id), "-" for none. */
    static String shown(OrderDetailsActivity a) {
        int[] bars = {R.id.ll_waiting_pay, R.id.ll_waiting_send, R.id.ll_waiting_receiving, R.id.ll_waiting_comment, R.id.ll_over_order};
        // Starts as "-" and each visible bar overwrites it. With several visible, the last in the
        // array wins; with none visible, "-" stays.
        String bar = "-";
        for (int id : bars) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) {
                bar = a.getResources().getResourceEntryName(id);
            }
        }
        return Mine.text(a, R.id.tv_pay_status) + " " + bar;
    }

    @Test
    public void eachStatusShowsItsActions() {
        List<String> ids = Orders.orders("1", "1011", "1021", "1031", "1041", "1051", "1071");
        // The first five orders are moved to statuses 1 to 5. The sixth goes to 4 and then gets a
        // refund request of 10.
        String[] statuses = {"1", "2", "3", "4", "5", "4"};
        for (int i = 0; i < statuses.length; i++) {
            Orders.to(ids.get(i), statuses[i]);
        }
        Orders.api().refundOrder(ids.get(5), "10").toBlocking().first();
        // A refund request shows 申请退款中 with no action bar at all.
        String[] expected = {"等待买家付款 ll_waiting_pay", "卖家已付款 ll_waiting_send", "卖家已发货 ll_waiting_receiving",
                "交易成功 ll_waiting_comment", "订单已完成 ll_over_order", "申请退款中 -"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], shown(open(ids.get(i))));
        }
    }

    @Test
    public void totalsAndPayingFromTheDetails() {
        String id = Orders.orders("1", "1011").get(0);
        OrderDetailsActivity a = open(id);
        assertEquals("￥129.00", Mine.text(a, R.id.tv_waiting_pay_commodity_total));
        assertEquals("￥10.00", Mine.text(a, R.id.tv_waiting_pay_expressage_total));
        // 129.00 for the goods plus 10.00 postage gives 139.00.
        assertEquals("￥139.00", Mine.text(a, R.id.tv_waiting_pay_actual_money));

        Mine.click(a, R.id.tv_waiting_pay_pay_order);
        PayOrderActivity pay = Shop.next(a, PayOrderActivity.class);
        // The payment screen shows the amount passed from the details, here with one decimal.
        assertEquals("139.0元", Mine.text(pay, R.id.tv_actually_paid));
    }

    @Test
    public void aCompletedOrderIsDeleted() {
        String id = Orders.orders("5", "1041").get(0);
        OrderDetailsActivity a = open(id);
        Mine.click(a, R.id.tv_over_order_delete_order);
        // Deleting needs the confirm dialog's OK. After that the screen closes and the store has
        // no status for the order.
        Orders.inDialog(com.norrolio.arad.R.id.arad_alert_ok);
        Shop.await(a::isFinishing);
        assertNull(Orders.status(id));
    }

    @Test
    public void aReceivedOrderIsRefundedAndTheDetailsClose() {
        String id = Orders.orders("4", "1011").get(0);
        OrderDetailsActivity a = open(id);
        Mine.click(a, R.id.tv_waiting_comment_returns_goods);
        ReturnMoneyActivity refund = Shop.next(a, ReturnMoneyActivity.class);
        // 200 is more than the 139.00 paid, so the refund is refused with the allowed range in a
        // toast.
        Mine.type(refund, R.id.et, "200");
        Mine.click(refund, R.id.btn_confirm_return);
        Mine.awaitToast("退款金额应在 0 到 139.00 元之间");

        // The full 139 is accepted: the refund screen closes, the order's status becomes "7", and
        // the details screen closes as well.
        Mine.type(refund, R.id.et, "139");
        Mine.click(refund, R.id.btn_confirm_return);
        Shop.await(refund::isFinishing);
        assertEquals("退款申请已提交", Mine.toast());
        assertEquals("7", Orders.status(id));
        Shop.await(a::isFinishing);
    }
}
