/*
 * Each order setup here starts from reset data with the user signed in. Orders are placed through
 * the app's order API, and the id of each order inside its total is kept. to(id, status) then
 * moves an order forward one step at a time, each step running only if the target is far enough.
 * The other helpers give the status an order has in the store, find views by id, and click inside
 * lists or dialogs.
 */
package com.pelbedex.order_module;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.pelbedex.order_module.dao.api.ApiService;
import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.testsupport.Shop;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/**
 * Test helpers for the order screens: the data file's user logged in, orders placed through the app's ApiService
 * and brought to a status (paid and shipped only by the billing/shop side of the server stand-in), view lookups.
 */
public final class Orders {

    private Orders() {
    }

    public static ApiService api() {
        return APIRetrofit.getDefault();
    }

    public static String user() {
        // Reads the user the app holds as logged in, so signIn must have run first.
        return AppHolder.instance().getUser().getId();
    }

    /** Fresh data, logged in, and one order per product tier id (one item each, express), brought to {@code status}. */
    public static List<String> orders(String status, String... tierIds) {
        Shop.reset();
        Shop.signIn();
        List<String> ids = new ArrayList<>();
        for (String tier : tierIds) {
            // Ordering one tier returns a total, and the order's own id is taken from that total's
            // orderIds.
            String total = api().addOrderForOne(user(), tier, "", "1", "1", "2").toBlocking().first().getData().getId();
            // A one-tier order's total holds one order, so index 0 is that order.
            ids.add(Shop.store().totals.get(total).orderIds.get(0));
        }
        for (String id : ids) {
            // Status is applied only once every order exists. An empty tierIds gives an empty
            // list.
            to(id, status);
        }
        return ids;
    }

    /** One order of two products of one shop (福满园 生抽 x2 and 花生油 x1), brought to {@code status}. */
    public static String twoItemOrder(String status) {
        Shop.reset();
        Shop.signIn();
        // The cart is filled in the store before the cart order is placed.
        Shop.store().addToCart(user(), "1041", 1);
        Shop.store().addToCart(user(), "1051", 2);
        String total = api().addOrderForCart(user(), "1", "1041/2,1051/2").toBlocking().first().getData().getId();
        String id = Shop.store().totals.get(total).orderIds.get(0);
        to(id, status);
        return id;
    }

    /** Unpaid "1" → paid "2" → shipped "3" → received "4" → reviewed "5". */
    public static void to(String id, String status) {
        // The steps build on one another. "3" runs markPaid and markShipped, "4" also confirms
        // receipt, and "1" changes nothing. A status that is not a number throws
        // NumberFormatException.
        int s = Integer.parseInt(status);
        if (s >= 2) Shop.store().markPaid(id, "1");
        if (s >= 3) Shop.store().markShipped(id);
        if (s >= 4) api().confirmOrder(id).toBlocking().first();
        if (s >= 5) {
            for (Store.OrderItem it : Shop.store().order(id).items) {
                // Each item of the order gets its own review.
                api().saveScoreNew(it.id, "好", "5", "5", "5", "1").toBlocking().first();
            }
        }
    }

    public static String status(String id) {
        // Returns null when no order has the id.
        return Shop.store().orders.stream().filter(o -> o.id.equals(id)).map(o -> o.status).findFirst().orElse(null);
    }

    /** Every view under {@code root} with the id, in layout order. */
    public static List<View> all(View root, int id) {
        // Search is depth first and adds a view before its children, so the result follows layout
        // order.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Taps the first goods line of a list or details screen (the row of item_order_commdity_list). */
    public static void clickGoods(Activity a) {
        ((View) a.findViewById(R.id.iv_commodity_img).getParent().getParent()).performClick();
        Shop.await(() -> true);
    }

    /** Clicks {@code id} in the dialog shown last. */
    public static void inDialog(int id) {
        // Only the most recently shown dialog is searched for the id.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        Shop.await(() -> true);
    }
}
