/*
 * Stores the Context passed to initContext in a public field; startProduct has an empty body and
 * does nothing.
 */
package com.pelbedex.product_module.impl;

import android.content.Context;

import com.pelbedex.router_module.ProductService;

public class ProductServiceImpl implements ProductService {

    public Context context;

    @Override
    public void initContext(Context context) {
        this.context = context;
    }

    @Override
    public void startProduct() {

    }
}
