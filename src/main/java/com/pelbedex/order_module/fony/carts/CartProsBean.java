/*
 * Holds the preview total sumAll beside the per-shop lists; sumAll is a boxed Double, so it is
 * null when the data lacks it.
 */
package com.pelbedex.order_module.fony.carts;

import java.util.List;

/**
 * The cart checkout preview of new/buyNowForCart: the lines grouped by shop and their sum.
 */
public class CartProsBean {
    private Double sumAll;
    private List<ShopList> shopList;

    public Double getSumAll() {
        return sumAll;
    }

    public List<ShopList> getShopList() {
        return shopList;
    }
}
