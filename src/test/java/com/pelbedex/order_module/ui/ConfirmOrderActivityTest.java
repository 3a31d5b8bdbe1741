package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import shopserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)

public class ConfirmOrderActivityTest {

    @Test
    public void buyNowPlacesAnUnpaidOrderAndOpensPayment() {
        Mine.loggedIn();
        CartBean.SetMealListBean meal = new CartBean.SetMealListBean();
        meal.setId("1011");
        CartBean cart = new CartBean();
        cart.setSetMealList(Collections.singletonList(meal));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("cart", cart).putExtra("from", "detail").putExtra("priceid", "1011").putExtra("numNew", 2);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        Shop.await(() -> Mine.text(a, R.id.tv_total_price).equals("￥258.0"));

        Mine.click(a, R.id.tv_commit_order);
        Shop.await(() -> a.isFinishing());
        PayOrderActivity pay = Mine.next(a, PayOrderActivity.class);
        assertEquals("258.00元", Mine.text(pay, R.id.tv_actually_paid));
        Store.Order o = Shop.store().orders.get(0);
        assertEquals("1", o.status);
        assertEquals(258.0, o.reality, 0.001);
    }
}
