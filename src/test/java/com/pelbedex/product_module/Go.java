/*
 * Shared steps for the product tests, built on Robolectric and Shop: open a product detail for an
 * id, scroll a list to its end to ask for the next page, and read or tap list rows. texts and
 * tapRow first force a layout of 1080 by 20000 pixels so that rows are attached as children.
 * tapRow maps each adapter position back to a data position by removing the LRecyclerViewAdapter's
 * inner offset.
 */
package com.pelbedex.product_module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbedex.router_module.bean.Product;
import com.pelbedex.testsupport.Shop;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the product tests take: open a product, scroll a list, read and tap its rows. */
final class Go {

    private Go() {
    }

    /** The product detail screen as the product list opens it, for a product (wholesale) id, once its name shows. */
    static com.pelbedex.product_module.ui.ProductDetailActivity detail(String id) {
        // Only the id is set. The screen loads the rest, and text appearing in tv_taocan_name
        // marks that load as done.
        Product product = new Product();
        product.setId(id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        Intent intent = new Intent().putExtras(bundle);
        com.pelbedex.product_module.ui.ProductDetailActivity a =
                Robolectric.buildActivity(com.pelbedex.product_module.ui.ProductDetailActivity.class, intent).setup().get();
        android.widget.TextView name = a.findViewById(R.id.tv_taocan_name);
        Shop.await(() -> name.getText().length() > 0);
        return a;
    }

    /** Scrolls a list to its last row and lets it settle, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // An always-true wait only lets pending work run before the idle state is reported to the
        // list.
        Shop.await(() -> true);
        // Calling onScrollStateChanged with SCROLL_STATE_IDLE directly runs the list's scroll
        // handling.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The texts of the given view in every data row of a list, in order (laid out first). */
    static java.util.List<String> texts(RecyclerView list, int textId) {
        layOut(list);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView tv = list.getChildAt(i).findViewById(textId);
            // Rows without that view are skipped rather than failing.
            if (tv != null) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    static void layOut(View v) {
        // With an exact 20000-pixel height, every row that fits is attached, so short lists have
        // all their rows as children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Taps the row at the data position of an LRecyclerView or RecyclerView (laid out first). */
    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder h = null;
        for (int i = 0; i < list.getChildCount() && h == null; i++) {
            RecyclerView.ViewHolder c = list.getChildViewHolder(list.getChildAt(i));
            // getAdapterPosition includes the inner offset, so subtracting it gives the data
            // position; for example, adapter position 2 with offset 1 is data row 1.
            if (c.getAdapterPosition() - offset(list) == position) {
                h = c;
            }
        }
        // Fails, naming the position, when that row is not among the laid-out children.
        assertNotNull("no row " + position, h);
        h.itemView.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int offset(RecyclerView list) {
        // Any other adapter has an offset of 0.
        return list.getAdapter() instanceof com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
                ? ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerOffset() : 0;
    }
}
