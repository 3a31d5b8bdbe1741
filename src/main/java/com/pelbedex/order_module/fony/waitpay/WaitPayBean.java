/*
 * Read-only holder of one order: its id and wholesale id, a nested Shop, the goods total
 * basicPrice, and postage. Both amounts are boxed Doubles, so either is null when absent. It also
 * carries postCode, postNum and the order's lines, which use router_module's
 * OrderDetail.OrderDetailListBean type. The nested Shop keeps only the name, so no other shop
 * field is read.
 */
package com.pelbedex.order_module.fony.waitpay;

import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

/**
 * One order of new/mineAllOrders (a list of one order status).
 */
public class WaitPayBean {
    private String id;
    private String wholesaleId;
    private Shop shop;
    private Double basicPrice;
    private Double postage;
    private String postCode;
    private String postNum;
    private List<OrderDetail.OrderDetailListBean> orderDetailList;

    public String getId() {
        return id;
    }

    public String getWholesaleId() {
        return wholesaleId;
    }

    public Shop getShop() {
        return shop;
    }

    public Double getBasicPrice() {
        return basicPrice;
    }

    public Double getPostage() {
        return postage;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostNum() {
        return postNum;
    }

    public List<OrderDetail.OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public static class Shop {
        private String name;

        public String getName() {
            return name;
        }
    }
}
