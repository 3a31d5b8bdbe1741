/*
 * Read-only holder of a buy-now preview. basicPrice and mTotal sit at the top level, and
 * WholesaleOrders pairs a Number amount with a wholesale id and the full Wholesale. mTotal's
 * getter returns Object, so callers must cast it themselves.
 */
package com.pelbedex.order_module.fony;

import com.pelbedex.product_module.fony.bean.Wholesale;

/**
 * The buy-now preview of new/buyNowForOne: the goods total and the one wholesale line bought.
 */
public class ConfirmPro {
    private Double basicPrice;
    private Object mTotal;
    private WholesaleOrders wholesaleOrders;

    public Double getBasicPrice() {
        return basicPrice;
    }

    public Object getmTotal() {
        return mTotal;
    }

    public WholesaleOrders getWholesaleOrders() {
        return wholesaleOrders;
    }

    public static class WholesaleOrders {
        private Number amount;
        private String wholesaleId;
        private Wholesale wholesale;

        public Number getAmount() {
            return amount;
        }

        public String getWholesaleId() {
            return wholesaleId;
        }

        public Wholesale getWholesale() {
            return wholesale;
        }
    }
}
