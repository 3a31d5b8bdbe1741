/*
 * Models one shop's part of an order under confirmation: the shop's id, name and head, the coupon
 * chosen for it, its subtotal, and the meal packages bought there. Each SetMealListBean is one
 * package with its price, quantity, postage figures and the delivery options open to the buyer as
 * Postage objects. Everything is plain state with getters and setters. No method computes a total,
 * so the subtotals hold whatever the caller stores.
 */
package com.pelbedex.router_module.bean.order;

import com.pelbedex.router_module.bean.mine.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单中一个店铺的商品
 */
public class ConfirOrder implements Serializable {
    private String id;//店铺id
    private String name;
    private String head;
    /**
     * Starts null until setCoupon is called.
     */
    private Coupon coupon;//所选店铺优惠券
    /**
     * Stored as given by setShopSmallPlan; it is not derived here from the packages' mealSmallPlan
     * values.
     */
    private double shopSmallPlan;//店铺小计
    /**
     * One entry per package bought from this shop; the list reference is stored as passed in.
     */
    private List<SetMealListBean> setMealList;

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

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public double getShopSmallPlan() {
        return shopSmallPlan;
    }

    public void setShopSmallPlan(double shopSmallPlan) {
        this.shopSmallPlan = shopSmallPlan;
    }

    public List<SetMealListBean> getSetMealList() {
        return setMealList;
    }

    public void setSetMealList(List<SetMealListBean> setMealList) {
        this.setMealList = setMealList;
    }

    public static class SetMealListBean implements Serializable {
        private String id;
        private String goodsId;
        private String shopId;
        private String name;
        private String image;
        private String intro;
        private double price;
        private double postPrice;//邮费
        /**
         * An int flag here, while Taocan keeps its freepost as a String.
         */
        private int freepost;
        /**
         * Quantity of this package.
         */
        private int amount;
        /**
         * Has a getter but no setter, so only deserialization or reflection can fill it.
         */
        private double mealSmallPlan;
        /**
         * The delivery options for this package, each with its own check flag for the selected
         * one.
         */
        private List<Postage> postage;//配送方式

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntro() {
            return intro;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPostPrice(double postPrice) {
            this.postPrice = postPrice;
        }

        public void setFreepost(int freepost) {
            this.freepost = freepost;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getMealSmallPlan() {
            return mealSmallPlan;
        }

        public List<Postage> getPostage() {
            return postage;
        }

        public void setPostage(List<Postage> postage) {
            this.postage = postage;
        }

        /**
         * Assigns the same field as setPostage; both replace the list reference.
         */
        public void setPostages(List<Postage> postage) {
            this.postage = postage;
        }
    }
}
