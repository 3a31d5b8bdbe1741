/*
 * Fetches the goods list for a user's order card with a single request that forwards userId to
 * cardGoodsList; the request is subscribed on the IO scheduler and results are observed on the
 * Android main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.fony.summitpro.OrderCardGoods;
import com.pelbedex.order_module.mvp.contract.OrderCardContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCardModelImpl implements OrderCardContract.Model {

    @Override
    public Observable<BaseResult<List<OrderCardGoods>>> cardGoodsList(String userId) {
        return APIRetrofit.getDefault().cardGoodsList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
