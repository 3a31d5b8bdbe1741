/*
 * Wraps the confirmation of several shops, one ConfirOrder each, with their grand total.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单
 */
public class NewConfirmOrder implements Serializable {
    private List<ConfirOrder> shopList;
    /**
     * Kept as a String, unlike the double subtotals in ConfirOrder.
     */
    private String sumAll;

    public List<ConfirOrder> getShopList() {
        return shopList;
    }

    public void setShopList(List<ConfirOrder> shopList) {
        this.shopList = shopList;
    }

    public String getSumAll() {
        return sumAll;
    }

    public void setSumAll(String sumAll) {
        this.sumAll = sumAll;
    }
}
