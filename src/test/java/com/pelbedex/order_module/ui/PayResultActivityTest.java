/*
 * Opens the payment result screen with an amount and checks its formatting, the recommendations
 * below it and its two ways onward. "89.5" is shown as ￥89.50. The grid fills asynchronously, and
 * tapping its first cell opens the product detail for the product named in that cell. The
 * check-order button opens the awaiting-shipment list.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelbedex.mine_module.Mine;
import com.pelbedex.order_module.R;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayResultActivityTest {

    @Test
    public void showsTheAmountAndRecommendations() {
        Shop.reset();
        Shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("payMoney", "89.5");
        PayResultActivity a = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals("￥89.50", Mine.text(a, R.id.tv_pay_result_total));
        RecyclerView grid = a.findViewById(R.id.lRecyclerView);
        Shop.await(() -> grid.getChildCount() > 0);

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelbedex.product_module.ui.ProductDetailActivity", detail.getComponent().getClassName());
        // The tapped cell's name must equal the serialized product's name, so the cell and the
        // started product agree.
        assertEquals(Mine.text(grid.getChildAt(0), R.id.tv_name), ((Product) detail.getSerializableExtra("product")).getName());

        Mine.click(a, R.id.tv_check_order);
        // The check-order button must start WaitingSendActivity, read from the next started
        // intent.
        assertEquals(WaitingSendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
