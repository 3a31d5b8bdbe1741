/*
 * Holds the id of an order awaiting payment and the amount to pay as a String, with no setters.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;

/**
 * 待支付的订单
 */
public class PayOrder implements Serializable {
    private String id;
    private String actualMoney;//实付金额

    public String getId() {
        return id;
    }

    public String getActualMoney() {
        return actualMoney;
    }
}
