/*
 * Backs the order details screen with one read, orderInfo, and three actions: cancel, delete and
 * confirm. Each is a direct pass-through to APIRetrofit.getDefault(), subscribing on the IO
 * scheduler and delivering results on the main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.OrderDetailsContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsModel implements OrderDetailsContract.Model {

    @Override
    public Observable<BaseResult<OrderDetail>> orderInfo(String orderId) {
        return APIRetrofit.getDefault().orderInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cancel takes a total order id, while delete and confirm take an order id, so a caller must
     * pass the matching kind of id.
     */
    @Override
    public Observable<BaseResult> cancelOrder(String totalOrderId) {
        return APIRetrofit.getDefault().cancelOrder(totalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delete and confirm, like cancel, return a raw BaseResult with no declared payload type.
     */
    @Override
    public Observable<BaseResult> deleteOrder(String orderId) {
        return APIRetrofit.getDefault().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> confirmOrder(String orderId) {
        return APIRetrofit.getDefault().confirmOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
