/*
 * Fetches logistics traces for one shipment by passing postid and number straight to the API; the
 * request is subscribed on the IO scheduler and results arrive on the Android main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.CheckLogisticsContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckLogisticsModel implements CheckLogisticsContract.Model {

    @Override
    public Observable<BaseResult<String>> getOrderTracesByJson(String postid, String number) {
        return APIRetrofit.getDefault().getOrderTracesByJson(postid, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
