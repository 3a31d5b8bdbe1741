/*
 * Holds a list of orders, each tied to one shop, with the lines bought there. Order only carries
 * the list. OrderListBean groups one shop's order with its nested shop, and OrderDetailListBean is
 * one line with package name, image url, remark, unit price and quantity. All nested types are
 * read-only; the only setter is the one for the list on Order.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean implements Serializable {
        private String id;
        /**
         * The shop's id is kept both here and inside shop; nothing here keeps the two equal.
         */
        private String shopId;
        private String head;
        /**
         * Carries only the shop's id and name.
         */
        private ShopBean shop;
        private List<OrderDetailListBean> orderDetailList;

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getHead() {
            return head;
        }

        public ShopBean getShop() {
            return shop;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public static class ShopBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class OrderDetailListBean implements Serializable {
            private String packageName;
            private String url;
            private String remark;
            /**
             * Unit price; no line total is stored, so a line's cost has to be worked out as price
             * times amount.
             */
            private double price;
            private int amount;

            public String getPackageName() {
                return packageName;
            }

            public String getUrl() {
                return url;
            }

            public String getRemark() {
                return remark;
            }

            public double getPrice() {
                return price;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
