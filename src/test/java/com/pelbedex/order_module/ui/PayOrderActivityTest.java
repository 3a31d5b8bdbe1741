/*
 * Drives the payment screen without any real payment. newOrder places a one-item order through the
 * API and opens payment with the returned PayOrder, while the WeChat test opens the screen by
 * order id and amount. Payment answers are fed in by hand: through the app's event bus for WeChat,
 * and through the handler's result message for Alipay. The tests then check the toast, the result
 * screen that is started, and that the stored status stays unpaid.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.os.Message;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying: nothing here pays, so an order stays unpaid until the test's billing call. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    static PayOrderActivity newOrder() {
        Shop.reset();
        Shop.signIn();
        // After a fresh reset and sign-in, the order placed here is orders.get(0). The returned
        // PayOrder carries the 89.00 total that the pay button shows.
        PayOrder payOrder = Orders.api().addOrderForOne(Orders.user(), "1021", "", "1", "1", "2").toBlocking().first().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("payOrder", payOrder).putExtra("orderType", "big");
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    @Test
    public void alipayOfANewOrderLeavesItUnpaid() {
        PayOrderActivity a = newOrder();
        assertEquals("微信支付89.00元", Mine.text(a, R.id.btn_pay));
        Mine.click(a, R.id.rl_alipay);
        assertEquals("支付宝支付89.00元", Mine.text(a, R.id.btn_pay));
        Mine.click(a, R.id.btn_pay);
        // The Alipay attempt ends only in a toast, so the wait is longer. No screen starts and the
        // order stays at "1".
        Shop.await(() -> Mine.toast() != null, 30000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("1", Shop.store().orders.get(0).status);
    }

    @Test
    public void weChatOfAnUnpaidOrderWaitsForWeChatsAnswer() {
        String id = Orders.orders("1", "1011").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("orderId", id).putExtra("orderType", "small").putExtra("actualMoney", "139.0");
        PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        // Paying by WeChat starts nothing and changes no status until an answer arrives as an
        // event.
        Mine.click(a, R.id.btn_pay);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("1", Orders.status(id));

        // After this EventModel is posted on Arad.bus, the result screen starts with payMoney
        // "139.0" and the payment screen finishes.
        Arad.bus.post(new EventModel<>(18071500L));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("139.0", result.getStringExtra("payMoney"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayResultCodes() {
        PayOrderActivity a = newOrder();
        String[][] cases = {{"6001", "取消支付"}, {"4000", "支付失败"}, {"9000", "支付成功"}};
        for (String[] c : cases) {
            // Each message carries a map with resultStatus, and the screen must toast the text
            // paired with each code in cases.
            Message m = a.handler.obtainMessage(979, Collections.singletonMap("resultStatus", c[0]));
            a.handler.handleMessage(m);
            assertEquals(c[1], Mine.toast());
        }
        // After the three messages, a PayResultActivity has been started with the amount "89.00"
        // and the screen is finishing.
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("89.00", result.getStringExtra("payMoney"));
        assertTrue(a.isFinishing());
    }
}
