/*
 * Process-wide holder, reached through instance(), for a User and a goodsRegular string. Its
 * single instance is created when the class loads, and both fields start null.
 */
package com.pelbedex.router_module;

import com.pelbedex.router_module.bean.User;

public class AppHolder {

    private static AppHolder appHolder=new AppHolder();

    /**
     * Null until setUser is called; NproductAdapter then hides the price of goodsRegular "1"
     * items.
     */
    private User user;

    private String goodsRegular;

    public static AppHolder instance(){

        return appHolder;
    }

    public String getGoodsRegular() {
        return goodsRegular;
    }

    public void setGoodsRegular(String goodsRegular) {
        this.goodsRegular = goodsRegular;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
