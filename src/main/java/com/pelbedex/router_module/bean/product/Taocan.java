/*
 * A product's meal package with its goods id, name, free-post flag, current price and old price;
 * the class has no setters.
 */
package com.pelbedex.router_module.bean.product;

import java.io.Serializable;

/**
 * 套餐
 */
public class Taocan implements Serializable {
    private String id;
    private String goodsId;
    private String name;
    /**
     * A String compared as "1", whereas ConfirOrder.SetMealListBean keeps freepost as an int.
     */
    private String freepost;//"1"包邮
    private double price;
    /**
     * The earlier price, kept next to the current price.
     */
    private double oldPrice;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getFreepost() {
        return freepost;
    }

    public double getPrice() {
        return price;
    }

    public double getOldPrice() {
        return oldPrice;
    }
}
