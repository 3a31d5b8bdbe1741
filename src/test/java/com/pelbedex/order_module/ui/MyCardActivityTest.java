/*
 * Checks that a paid order's voucher shows in the card pack and that its button opens the product
 * detail for that product. Of the two orders made for tiers 1011 and 1021, exactly one voucher row
 * is expected: 1011 at ￥129.00 with ￥5.00 off.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.Orders;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCardActivityTest {

    @Test
    public void aPaidOrderPutsItsVoucherInTheCardPack() {
        Orders.orders("2", "1011", "1021");
        MyCardActivity a = Mine.start(MyCardActivity.class);
        Shop.await(() -> Orders.all(a.getWindow().getDecorView(), R.id.yh_price).size() == 1);
        assertEquals("金穗压榨花生油 5L", Mine.text(a, R.id.tv_name));
        assertEquals("￥129.00", Mine.text(a, R.id.tv_price));
        assertEquals("￥5.00", Mine.text(a, R.id.yh_price));

        // The detail screen lives in product_module, so the started intent is checked by class
        // name and by the id of its serialized product.
        Mine.click(a, R.id.button);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.product_module.ui.ProductDetailActivity", detail.getComponent().getClassName());
        assertEquals("1011", ((Product) detail.getSerializableExtra("product")).getId());
    }
}
