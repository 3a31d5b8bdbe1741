/*
 * Requests payment data for an order or a total order. The aliPay calls and the Zhi variants
 * return a String result, while wxPayTotalOrder and the two gen methods return a PayReq. aliPay,
 * aliPayTotalOrder, wxPayTotalOrder, the gen methods and the Zhi variants pass their arguments to
 * the same-named APIRetrofit.getDefault() call, subscribing on the IO scheduler and observing on
 * the Android main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.PayOrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.PayReq;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayOrderModel implements PayOrderContract.Model {

    @Override
    public Observable<BaseResult<String>> aliPay(String orderType, String id) {
        return APIRetrofit.getDefault().aliPay(orderType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayReq>> wxPay(String orderType, String id) {
        return null;
    }

    /**
     * This takes the same arguments as aliPay but sends them to the aliPayTotalOrder endpoint
     * instead.
     */
    @Override
    public Observable<BaseResult<String>> aliPayTotalOrder(String orderType, String id) {
        return APIRetrofit.getDefault().aliPayTotalOrder(orderType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayReq>> wxPayTotalOrder(String orderType, String id) {
        return APIRetrofit.getDefault().wxPayTotalOrder(orderType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * genTotalOrder and genOrder differ only in their endpoint and in whether the second argument
     * is a total order id or an order id; both yield a PayReq.
     */
    @Override
    public Observable<BaseResult<PayReq>> genTotalOrder(String orderType, String totalOrderId) {
        return APIRetrofit.getDefault().genTotalOrder(orderType, totalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayReq>> genOrder(String orderType, String orderId) {
        return APIRetrofit.getDefault().genOrder(orderType, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Zhi variants take no orderType and return a String instead of a PayReq.
     */
    @Override
    public Observable<BaseResult<String>> genTotalOrderZhi(String totalOrderId) {
        return APIRetrofit.getDefault().genTotalOrderZhi(totalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<String>> genOrderZhi(String orderId) {
        return APIRetrofit.getDefault().genOrderZhi(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
