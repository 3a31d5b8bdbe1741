/*
 * Loads a user's orders filtered by status in two response shapes, OrderDetail lists and
 * WaitPayBean lists. Both methods subscribe on the IO scheduler and deliver results on the Android
 * main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OnHandContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnHandModel implements OnHandContract.Model {

    /**
     * Despite its name, this method calls orderList, the same endpoint that OrderModel.ordersList
     * uses, and not mineAllOrders.
     */
    @Override
    public Observable<BaseResult<List<OrderDetail>>> mineAllOrders(String userId, String orderStatus) {
        return APIRetrofit.getDefault().orderList(userId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<WaitPayBean>>> mineAllOrdersNew(String userId, String orderStatus) {
        return APIRetrofit.getDefault().mineAllOrdersNew(userId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
