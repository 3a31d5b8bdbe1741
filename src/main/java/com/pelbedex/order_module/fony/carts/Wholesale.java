/*
 * Narrows the inherited getAmount to Number by casting; a value of any other type throws
 * ClassCastException.
 */
package com.pelbedex.order_module.fony.carts;

/**
 * A line of the cart checkout preview: product_module's Wholesale whose amount is a number.
 */
public class Wholesale extends com.pelbedex.product_module.fony.bean.Wholesale {

    @Override
    public Number getAmount() {
        return (Number) super.getAmount();
    }
}
