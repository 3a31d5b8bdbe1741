/*
 * Implements the cart Model by forwarding each call to the same-named method of
 * APIRetrofit.getDefault(). It also sets the threads: subscribeOn(Schedulers.io()) for the
 * request, and observeOn(AndroidSchedulers.mainThread()) so subscribers get results on the Android
 * main thread.
 */
package com.pelbedex.cart_module.mvp.model;

import com.pelbedex.cart_module.dao.api.APIRetrofit;
import com.pelbedex.cart_module.fony.CartData;
import com.pelbedex.cart_module.mvp.contract.CartContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartModel implements CartContract.Model {

    /*购物车列表*/
    @Override
    public Observable<BaseResult<List<CartBean>>> cartList(String userId) {
        // Here observeOn comes before subscribeOn, unlike in the other methods. The effect is the
        // same, because subscribeOn applies wherever it sits in the chain while observeOn governs
        // only the steps after it.
        return APIRetrofit.getDefault().cartList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Nothing here subscribes, so the request is left for the caller to start by subscribing.
     */
    @Override
    public Observable<BaseResult> updateSetMealNum(String setMealId, int moqS) {
        return APIRetrofit.getDefault().updateSetMealNum(setMealId, moqS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> deleteCartNew(String userId, String shopId, String setMealId) {
        return APIRetrofit.getDefault().deleteCartNew(userId, shopId, setMealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<CartData>> cartData(String cartId) {
        return APIRetrofit.getDefault().cartData(cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
