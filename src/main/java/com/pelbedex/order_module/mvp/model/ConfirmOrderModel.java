/*
 * Model behind order confirmation: it loads the user's addresses, loads the items to confirm from
 * cart set meals or as a single wholesale item, looks up postage options, and submits the order.
 * Each method passes its arguments untouched to the same-named APIRetrofit.getDefault() call. Two
 * pairs of addOrderForCart and addOrderForOne overloads separate the set-meal path, which carries
 * platformId and shopCoupons, from the wholesale path keyed by wholesale ids. Every Observable is
 * subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.fony.ConfirmPro;
import com.pelbedex.order_module.fony.carts.CartProsBean;
import com.pelbedex.order_module.mvp.contract.ConfirmOrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.Postage;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmOrderModel implements ConfirmOrderContract.Model {

    @Override
    public Observable<BaseResult<List<Address>>> userAddress(String status, String userId) {
        return APIRetrofit.getDefault().userAddress(status, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<CartProsBean>> buyNowForCart(String userId, String setMealIds, String userAddressId) {
        return APIRetrofit.getDefault().buyNowForCart(userId, setMealIds, userAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayOrder>> addOrderForCart(String userId, String addressId, String platformId, String setMealIds, String shopCoupons) {
        return APIRetrofit.getDefault().addOrderForCart(userId, addressId, platformId, setMealIds, shopCoupons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * In this wholesale variant the ids travel together in one string, and no platform or coupon
     * arguments are sent.
     */
    @Override
    public Observable<BaseResult<PayOrder>> addOrderForCart(String userId, String addressId,
                                                            String wholesaleIds) {
        return APIRetrofit.getDefault().addOrderForCart(userId, addressId, wholesaleIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayOrder>> addOrderForOne(String userId, String addressId, String platformId, String setMealIds, String num, String transportMode, String shopCoupons) {
        return APIRetrofit.getDefault().addOrderForOne(userId, addressId, platformId, setMealIds, num, transportMode, shopCoupons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument order differs from the seven-argument overload: wholesaleId and shopId come
     * before addressId, and they are passed on in that same order.
     */
    @Override
    public Observable<BaseResult<PayOrder>> addOrderForOne(String userId, String wholesaleId, String shopId,
                                                           String addressId, String num, String transportMode) {
        return APIRetrofit.getDefault().addOrderForOne(userId, wholesaleId, shopId, addressId,
                                                       num, transportMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Putting observeOn before subscribeOn gives the same threading as the other methods, because
     * in RxJava 1 subscribeOn moves the subscription onto its scheduler wherever it sits in the
     * chain.
     */
    @Override
    public Observable<BaseResult<ConfirmPro>> buyNowForOne(String wholesaleId, String userId, String num) {
        return APIRetrofit.getDefault().buyNowForOne(wholesaleId, userId, num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Postage options are requested for one set meal and one delivery address together; the
     * threading matches buyNowForOne.
     */
    @Override
    public Observable<BaseResult<List<Postage>>> getMealPostType(String setMealId, String userAddressId) {
        return APIRetrofit.getDefault().getMealPostType(setMealId, userAddressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
