package com.pelbedex.order_module.ui;

import android.content.Intent;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Test
    public void alipayOfANewOrderLeavesItUnpaid() {
        String userId = Mine.loggedIn().getId();
        PayOrder payOrder = APIRetrofit.getDefault().addOrderForOne(userId, "1021", "1", "1", "1", "2").toBlocking().first().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("payOrder", payOrder).putExtra("orderType", "big");
        PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        Mine.click(a, R.id.rl_alipay);
        assertEquals("支付宝支付89.00元", Mine.text(a, R.id.btn_pay));
        Mine.click(a, R.id.btn_pay);
        Shop.await(() -> Mine.toast() != null, 30000);
        System.out.println("TOAST " + Mine.toast());
        assertEquals("1", Shop.store().orders.get(0).status);
    }
}
