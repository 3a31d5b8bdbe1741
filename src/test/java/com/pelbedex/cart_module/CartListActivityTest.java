/*
 * Checks that on CartListActivity a plus on one line updates that line only, both on screen and in
 * the Store. The test fills the cart with four lines and opens the screen logged in. It waits for
 * the rows, taps plus on the fourth row and waits for the amounts to match.
 */
package com.pelbedex.cart_module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelbedex.cart_module.ui.CartListActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;

/** The older cart screen: a quantity change is written into the line that was changed, in its own shop. */
@RunWith(RobolectricTestRunner.class)
public class CartListActivityTest {

    private ActivityController<CartListActivity> screen;

    @After
    public void tearDown() {
        AppHolder.instance().setUser(null);
        screen.pause().stop().destroy();
    }

    /**
     * Lays the view out at a fixed large size so the nested RecyclerViews bind their rows, then
     * gathers line rows shop by shop; children without a nested list give null and are skipped.
     */
    private static List<View> lines(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        RecyclerView list = root.findViewById(R.id.lRecyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView rv = list.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; rv != null && j < rv.getChildCount(); j++) {
                out.add(rv.getChildAt(j));
            }
        }
        return out;
    }

    private static List<String> amounts(View root) {
        List<String> out = new ArrayList<>();
        for (View line : lines(root)) {
            out.add(((TextView) line.findViewById(R.id.etAmount)).getText().toString());
        }
        return out;
    }

    @Test
    public void plusOnASecondLineChangesThatLine() {
        Store store = Shop.reset();
        store.addToCart(Shop.USER_ID, "1011", 2);
        store.addToCart(Shop.USER_ID, "1021", 1);
        store.addToCart(Shop.USER_ID, "1071", 2);
        store.addToCart(Shop.USER_ID, "1081", 1);
        AppHolder.instance().setUser(new Gson().fromJson("{\"id\":\"" + Shop.USER_ID + "\"}", User.class));
        screen = Robolectric.buildActivity(CartListActivity.class).setup();
        View root = screen.get().findViewById(R.id.progress);
        // Four rows appear in the order the lines were added, two per shop, with amounts 2, 1, 2
        // and 1.
        Shop.await(() -> lines(root).size() == 4);

        // The fourth row is the last line of the second shop, added with an amount of 1; plus
        // raises it to 2 while the other three keep 2, 1 and 2.
        lines(root).get(3).findViewById(R.id.tv_add_num).performClick();
        Shop.await(() -> amounts(root).equals(Arrays.asList("2", "1", "2", "2")));
        // carts.get(3) is the fourth line added in this test, so the Store must hold the new
        // amount in that same line.
        assertEquals(2, store.carts.get(3).amount);
    }
}
