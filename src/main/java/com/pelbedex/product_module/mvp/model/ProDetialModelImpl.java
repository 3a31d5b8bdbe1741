/*
 * Wraps the product detail endpoints of APIRetrofit.getDefault() for the presenter. Each method
 * forwards its arguments to one API call, then sets the request to run on the io scheduler and to
 * deliver on the Android main thread. Nothing here subscribes, so the request only starts when the
 * presenter calls subscribe on the returned Observable.
 */
package com.pelbedex.product_module.mvp.model;

import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.product_module.mvp.contract.ProDetailContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.product.ProDetail;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProDetialModelImpl implements ProDetailContract.Model {


    /**
     * 获取商品详情
     *
     * @param userId
     * @param setMealId
     * @return
     */
    @Override
    public Observable<BaseResult<ProDetail>> reqProDetail(String userId, String goodsId, String setMealId) {
        // Delivery on the main thread is what lets ProDetialPresenterImpl call its view directly
        // from onNext and onError.
        return APIRetrofit.getDefault()
                .reqProDetail(userId, goodsId, setMealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加进购物车
     *
     * @param userId
     * @param setMealId
     * @param buyNumber
     * @return
     */
    @Override
    public Observable<BaseResult> appToCart(String userId, String setMealId, int buyNumber) {
        // The contract's appToCart maps to the API's addToCart, with buyNumber passed as the
        // quantity.
        return APIRetrofit.getDefault()
                .addToCart(userId, setMealId, buyNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏
     *
     * @param userId
     * @param packageId
     * @return
     */
    @Override
    public Observable<BaseResult> collect(String userId, String packageId) {
        // collect and cancelCollect send the same userId and packageId pair.
        return APIRetrofit.getDefault()
                .collect(userId, packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 领取
     *
     * @param userId
     * @param goodsId
     * @return
     */
    @Override
    public Observable<BaseResult> toUpReceive(String userId, String goodsId) {
        return APIRetrofit.getDefault()
                .toUpReceive(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消收藏
     *
     * @param userId
     * @param packageId
     * @return
     */
    @Override
    public Observable<BaseResult> cancelCollect(String userId, String packageId) {
        return APIRetrofit.getDefault()
                .cancelCollect(userId, packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品详情
     *
     * @param id 茅台酒编号
     * @return
     */
    @Override
    public Observable<BaseResult<NproductDetail>> reqNproDetail(final String id, String userId) {
        // The API takes id first and then userId, the same order this method receives them in.
        return APIRetrofit.getDefault().reqNProDetail(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> wholesaleAddToCart(String wholesaleId, String goodsId, int Amount, String userId) {
        // Amount is passed third, between goodsId and userId, matching the API's parameter order.
        return APIRetrofit.getDefault().wholesaleAddToCart(wholesaleId, goodsId, Amount, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
