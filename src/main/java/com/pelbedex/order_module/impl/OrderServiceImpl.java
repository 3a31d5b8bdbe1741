/*
 * Implements the router's OrderService with an initContext that ignores the Context it is given.
 */
package com.pelbedex.order_module.impl;

import android.content.Context;

import com.pelbedex.router_module.OrderService;

public class OrderServiceImpl implements OrderService {



    @Override
    public void initContext(Context context) {
    }
}
