/*
 * Model for coupon lists. It fetches all of a user's coupons, the coupons for one shop at a given
 * price, or platform coupons at a given price. Each result is an Observable of a BaseResult
 * wrapping a Coupon list, run on io and delivered on the main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.DiscountCouponContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountCouponModel implements DiscountCouponContract.Model {
    @Override
    public Observable<BaseResult<List<Coupon>>> mineAllCoupon(String userId) {
        return APIRetrofit.getDefault()
                .mineAllCoupon(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * price is a boxed Double passed straight through, so a null price reaches the API client
     * unchanged.
     */
    @Override
    public Observable<BaseResult<List<Coupon>>> shopCoupon(String shopId, Double price, String userId) {
        return APIRetrofit.getDefault()
                .shopCoupon(shopId,price,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult<List<Coupon>>> platformCoupon(Double price, String userId) {
        return APIRetrofit.getDefault()
                .platformCoupon(price,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
