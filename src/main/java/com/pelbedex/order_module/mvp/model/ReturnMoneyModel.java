/*
 * Sends a refund request with an order id and an amount given as a string, both forwarded
 * unchanged; the request runs on the IO scheduler and the bare BaseResult arrives on the Android
 * main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.ReturnMoneyContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnMoneyModel implements ReturnMoneyContract.Model {

    @Override
    public Observable<BaseResult> refundOrder(String orderId, String money) {
        return APIRetrofit.getDefault().refundOrder(orderId, money)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
