package com.pelbedex.order_module.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The refund lists (nothing in the app opens them): requested refunds ("7") and finished ones ("6"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RefundListsTest {

    static View host(Fragment f) {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void aRequestedRefundIsListedAsRefunding() {
        List<String> ids = Orders.orders("4", "1011");
        Orders.api().refundOrder(ids.get(0), "50").toBlocking().first();
        View refunding = host(new OnHandFragment());
        Shop.await(() -> Orders.all(refunding, R.id.tv_order_statu).size() == 1);
        assertEquals("申请退款中", Mine.text(refunding, R.id.tv_order_statu));

        View refunded = host(new OverFragment());
        Shop.await(() -> refunded.findViewById(R.id.recyclerView).getVisibility() != View.VISIBLE);
        assertEquals(0, Orders.all(refunded, R.id.tv_order_statu).size());
    }
}
