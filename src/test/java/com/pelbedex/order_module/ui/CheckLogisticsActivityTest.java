/*
 * Opens the logistics screen for a stored order's waybill and checks the whole screen. The trace
 * rows come newest first, the state and piece count come from the intent, and tapping copy puts
 * the waybill on the clipboard with a toast. The order comes from Orders.orders and its postNum
 * from the Shop store, so the screen's lookup has a real waybill to query.
 */
package com.pelbedex.order_module.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckLogisticsActivityTest {

    @Test
    public void tracesNewestFirstAndTheWaybillIsCopied() {
        String id = Orders.orders("4", "1011").get(0);
        String number = Shop.store().order(id).postNum;
        // The extras carry the courier code, the waybill, the piece count under "amout" and a
        // product image path; the count "1" must come back as "1件".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckLogisticsActivity.class)
                .putExtra("postCode", "SF").putExtra("number", number).putExtra("amout", "1").putExtra("commodity", "/a.png");
        CheckLogisticsActivity a = Robolectric.buildActivity(CheckLogisticsActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // The trace loads asynchronously, so the test waits for all three station rows first. Row
        // 0 must be the signed-for step and row 2 the pickup step, which pins the newest-first
        // order.
        Shop.await(() -> Orders.all(root, R.id.tv_accept_station).size() == 3);
        List<View> stations = Orders.all(root, R.id.tv_accept_station);
        assertTrue(((TextView) stations.get(0)).getText().toString().startsWith("已签收"));
        assertTrue(((TextView) stations.get(2)).getText().toString().endsWith("快件已揽收"));
        assertEquals("物流状态  已签收", Mine.text(a, R.id.tv_expressage_state));
        assertEquals("1件", Mine.text(a, R.id.tv_amount));

        Mine.click(a, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text is the waybill behind a fixed prefix, and the copy is confirmed by
        // the 复制成功 toast.
        assertEquals("运单号: " + number, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Mine.toast());
        RecyclerView products = a.findViewById(R.id.recyclerView_product);
        // The product list fills after its own load, so the test only waits for at least one row.
        Shop.await(() -> products.getAdapter().getItemCount() > 0);
    }
}
