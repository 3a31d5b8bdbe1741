/*
 * Hands out one shared ApiService for the module, built on first use.
 */
package com.pelbedex.cart_module.dao.api;

import com.pelbedex.mine_module.dao.Constant;
import com.pelbedex.router_module.bean.api.RetrofitFactory;

/**
 * The module's {@link ApiService}, made by {@link RetrofitFactory} on the app's base URL.
 */
public class APIRetrofit {

    private static ApiService service;

    /**
     * synchronized, so that concurrent first calls still build only one service.
     */
    public static synchronized ApiService getDefault() {
        if (service == null) {
            service = RetrofitFactory.create(ApiService.class, Constant.baseUrl);
        }
        return service;
    }
}
