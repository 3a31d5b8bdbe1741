/*
 * Coupon model: platform or shop type, spend and reduction amounts, points price, and validity
 * window. It also has two position fields that callers set.
 */
package com.pelbedex.router_module.bean.mine;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {
    private String id;
    private String type;//"0"平台 "1"店铺
    private String name;
    private String shopName;
    private String context;
    private double cut;//减
    /**
     * Both amounts are stored as given; nothing here checks that cut is below full.
     */
    private double full;//满
    private double price;//兑换所需积分
    /**
     * Validity bounds kept as longs; nothing here compares them with the current time.
     */
    private long beginTime;
    private long endTime;
    /**
     * groupPosition and position are set through setters to record the coupon's place in a grouped
     * list; position can be written but has no getter here.
     */
    private int groupPosition;
    private int position;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    public String getContext() {
        return context;
    }

    public double getCut() {
        return cut;
    }

    public double getFull() {
        return full;
    }

    public double getPrice() {
        return price;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
