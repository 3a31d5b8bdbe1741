/*
 * Gives the home screen's presenter one Observable per remote request, each a thin wrapper around
 * the matching call on APIRetrofit.getDefault(). No state is kept between calls: every method
 * fetches the default API again and adds the same two scheduler steps, so a result handler that
 * touches views can run directly in onNext. Arguments go to the API call unchanged and unchecked.
 */
package com.pelbedex.hmyp.mvp.model;

import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.hmyp.fony.bean.Huodong;
import com.pelbedex.hmyp.fony.bean.Nproduct;
import com.pelbedex.hmyp.fony.bean.ThreeGoods;
import com.pelbedex.hmyp.ui.xsq.bean.headclassbean.Data;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.AdBanner;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.NewsBean;
import com.pelbedex.router_module.bean.app.TimeActivity;
import com.pelbedex.hmyp.mvp.contract.MainHomeContract;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request here subscribes on io and observes on the main thread.
 */
public class MainHomeModelImpl implements MainHomeContract.Model {

    /**
     * The banner items carry the image paths that the fragment's carousel adapter joins to its
     * fixed host.
     */
    @Override
    public Observable<BaseResult<List<Banner>>> reqBanner() {
        return APIRetrofit.getDefault().reqBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<HomeData>> reqHomeData() {
        return APIRetrofit.getDefault().reqHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user id is forwarded as given; the fragment passes an empty string when nobody is logged
     * in, so this request also goes out for guests.
     */
    @Override
    public Observable<BaseResult<HotLikeBean>> reqHotLikePro(String userId) {
        return APIRetrofit.getDefault().reqHotLikePro(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<ThreeGoods>>> dataList() {
        return APIRetrofit.getDefault().dataList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Typed with a bare BaseResult, so callers can read the envelope of the answer but get no
     * typed payload.
     */
    @Override
    public Observable<BaseResult> toReceive(String userId, String goodsId) {
        return APIRetrofit.getDefault().toReceive(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates to reqRongToken_2, not to a method named reqRongToken; the arguments keep their
     * order: id, name, portrait.
     */
    @Override
    public Observable<BaseResult<String>> reqRongToken(String id, String name, String portrait) {
        return APIRetrofit.getDefault().reqRongToken_2(id, name, portrait)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<String>> reqNewerGift(String userId) {
        return APIRetrofit.getDefault().reqNewerGift(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<HeadClass>>> reqHeadClass() {
        return APIRetrofit.getDefault().reqHeadClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the Data bean whose two lists the fragment merges into its second head-class grid.
     */
    @Override
    public Observable<BaseResult<Data>> reqNewHeadClass() {
        return APIRetrofit.getDefault().reqNewHeadClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three arguments are strings passed through untouched; the fragment asks with size "20",
     * page "1" and goodsKejian "1".
     */
    @Override
    public Observable<BaseResult<Nproduct>> reqHot(String size, String page, String goodsKejian) {
        return APIRetrofit.getDefault().reqHot(size, page, goodsKejian)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<Nproduct>> reqLove(String userId) {
        return APIRetrofit.getDefault().reqLove(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls newList on the API under the contract's name newsList.
     */
    @Override
    public Observable<BaseResult<List<NewsBean>>> newsList() {
        return APIRetrofit.getDefault().newList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The fragment matches banner taps to these items by position, so their order is also the
     * order of the images shown.
     */
    @Override
    public Observable<BaseResult<List<AdBanner.AdSubBanner>>> secondBanner() {
        return APIRetrofit.getDefault().secondBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<Huodong>>> huodong() {
        return APIRetrofit.getDefault().huodong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<TimeActivity>>> reqTimePro() {
        return APIRetrofit.getDefault().reqTimePro()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
