/*
 * Model for order lists: it reads a user's orders by status in two shapes and runs delete, confirm
 * and cancel on orders. Every method forwards its arguments unchanged to orderList or to the
 * same-named call on APIRetrofit.getDefault(). Each subscribes on the IO scheduler and delivers
 * results on the Android main thread, so the presenter can update views in its callbacks.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModel implements OrderContract.Model {
    @Override
    public Observable<BaseResult<List<OrderDetail>>> ordersList(String userId, String orderStatus) {
        return APIRetrofit.getDefault().orderList(userId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> deleteOrder(String orderId) {
        return APIRetrofit.getDefault().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * confirmOrder and deleteOrder take a per-order id, while cancelOrder below takes a total
     * order id.
     */
    @Override
    public Observable<BaseResult> confirmOrder(String orderId) {
        return APIRetrofit.getDefault().confirmOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> cancelOrder(String totalOrderId) {
        return APIRetrofit.getDefault().cancelOrder(totalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This uses the same endpoint and threading as OnHandModel.mineAllOrdersNew and returns
     * WaitPayBean lists instead of OrderDetail lists.
     */
    @Override
    public Observable<BaseResult<List<WaitPayBean>>> mineAllOrdersNew(String userId, String orderStatus) {
        return APIRetrofit.getDefault().mineAllOrdersNew(userId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
