/*
 * Cart contents for one shop: the shop's id, name and image, the owner's id, and the set-meal
 * lines bought from that shop. Every field has a setter, so a cart screen can change amounts,
 * prices and selections in place. Shop and line each carry a checked flag: groupChecked for the
 * shop, childChecked for each line. This class never keeps the two in step, so code that ticks a
 * shop must tick its lines itself, and the reverse.
 */
package com.pelbedex.router_module.bean.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class CartBean implements Serializable {
    private String id;//店铺id
    private String name;//店铺名称
    private String head;//店铺图片
    private String userId;
    /**
     * Null if never set; guard for null before iterating over it to build totals.
     */
    private List<SetMealListBean> setMealList;
    /**
     * Starts false for every shop.
     */
    private boolean groupChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<SetMealListBean> getSetMealList() {
        return setMealList;
    }

    public void setSetMealList(List<SetMealListBean> setMealList) {
        this.setMealList = setMealList;
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        this.groupChecked = groupChecked;
    }

    /**
     * One cart line: ids linking it to the goods, shop and cart, display text, quantity, and
     * several price fields whose use depends on the string flags.
     */
    public static class SetMealListBean implements Serializable {
        private String id;
        private String goodsId;
        private String shopId;
        /**
         * shopId and cartId have getters but no setters, so they keep whatever value the object
         * was built with.
         */
        private String cartId;
        private String name;
        private String content;
        private String goodsUrl;//商品图片
        private int amount;//数量
        /**
         * Boxed so an absent price stays null. getPrice returns the box, so unboxing a null price
         * throws NullPointerException.
         */
        private Double price;
        private String activeStatus;//"1"活动商品
        /**
         * Primitive, so a missing value reads 0.0 rather than null.
         */
        private double activePrice;
        private String distribution;//"1"分销
        private String dimension;//"1"固定抵扣
        private double favPrice;
        private Double redPrice;//立减金额
        /**
         * Starts false for every line.
         */
        private boolean childChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getCartId() {
            return cartId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * No range check: zero or negative quantities are stored exactly as given.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public Double getPrice() {
            return price;
        }

        /**
         * Takes a primitive and autoboxes it, so this setter can change a price but never clear it
         * back to null.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }

        public double getActivePrice() {
            return activePrice;
        }

        public void setActivePrice(double activePrice) {
            this.activePrice = activePrice;
        }

        public String getDistribution() {
            return distribution;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public String getDimension() {
            return dimension;
        }

        public void setDimension(String dimension) {
            this.dimension = dimension;
        }

        public double getFavPrice() {
            return favPrice;
        }

        public void setFavPrice(double favPrice) {
            this.favPrice = favPrice;
        }

        /**
         * Null when no reduction was set, unlike favPrice, which falls back to 0.0.
         */
        public Double getRedPrice() {
            return redPrice;
        }

        public void setRedPrice(Double redPrice) {
            this.redPrice = redPrice;
        }

        public boolean isChildChecked() {
            return childChecked;
        }

        public void setChildChecked(boolean childChecked) {
            this.childChecked = childChecked;
        }
    }
}
