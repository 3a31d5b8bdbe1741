/*
 * One shop's group: its id and name, shopSmallPlan (a primitive double, so 0.0 when unset), and
 * its lines.
 */
package com.pelbedex.order_module.fony.carts;

import java.util.List;

/**
 * One shop of the cart checkout preview with its subtotal and lines.
 */
public class ShopList {
    private String id;
    private String name;
    private double shopSmallPlan;
    private List<Wholesale> wholesales;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getShopSmallPlan() {
        return shopSmallPlan;
    }

    public List<Wholesale> getWholesales() {
        return wholesales;
    }
}
