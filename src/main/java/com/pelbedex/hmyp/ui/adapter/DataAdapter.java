/*
 * Adds nothing to ProductListAdapter; its layout, binding and click handling all come from the
 * product module's adapter.
 */
package com.pelbedex.hmyp.ui.adapter;

import android.content.Context;

import com.pelbedex.product_module.ui.adapter.ProductListAdapter;

/**
 * The shop page's product grid cell: the product module's product row under the name the shop
 * page uses.
 */
public class DataAdapter extends ProductListAdapter {

    public DataAdapter(Context context) {
        super(context);
    }
}
