/*
 * One delivery option with its mode name and starting price, plus a check flag for whether it is
 * the selected one.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;

/**
 * 运费
 */
public class Postage implements Serializable {
    /**
     * Has a setter but no getter in this class.
     */
    private String id;
    private String transportMode;//配送方式
    private double initialPrice;
    /**
     * Defaults to false; setCheck marks the option that was picked.
     */
    private boolean check;

    public void setId(String id) {
        this.id = id;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public double getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(double initialPrice) {
        this.initialPrice = initialPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
