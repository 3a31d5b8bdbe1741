/*
 * Implements CartService so that edit mode is always reported as on, and cancelling it posts an
 * event on the Arad bus.
 */
package com.pelbedex.cart_module.Impl;

import android.content.Context;

import com.norrolio.arad.Arad;
import com.pelbedex.router_module.CartService;
import com.pelbedex.router_module.bean.EventModel;

public class CartServiceImpl implements CartService {


    @Override
    public void initContext(Context context) {
    }

    @Override
    public boolean isEditMode() {
        return true;
    }

    @Override
    public void cancelEditMode() {
        // Subscribers on Arad.bus get an EventModel carrying the code 979; initContext leaves the
        // context unused.
        Arad.bus.post(new EventModel<>(979L));
    }
}
