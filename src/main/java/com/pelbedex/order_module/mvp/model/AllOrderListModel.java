/*
 * Model for the full order list. Each method passes its arguments unchanged to the matching
 * APIRetrofit.getDefault() call and returns that Observable, subscribed on the IO scheduler and
 * observed on the Android main thread, so callers can subscribe without switching threads
 * themselves.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.AllOrderListContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.Order;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllOrderListModel implements AllOrderListContract.Model {

    @Override
    public Observable<BaseResult<List<Order.OrderListBean>>> mineAllOrders(String userId, String orderStatus) {
        return APIRetrofit.getDefault().mineAllOrders(userId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request and threading as the cancelOrder methods in OrderDetailsModel and
     * OrderModel.
     */
    @Override
    public Observable<BaseResult> cancelOrder(String totalOrderId) {
        return APIRetrofit.getDefault().cancelOrder(totalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
