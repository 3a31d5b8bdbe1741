/*
 * Submits order reviews to the server, either as a prebuilt multipart body or as separate string
 * fields for the order detail, the text and four scores. Both methods return a bare BaseResult,
 * run their requests on the IO scheduler and deliver results on the Android main thread.
 */
package com.pelbedex.order_module.mvp.model;

import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.EvaluateContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateModel implements EvaluateContract.Model {

    @Override
    public Observable<BaseResult> saveScore(MultipartBody body) {
        return APIRetrofit.getDefault().saveScore(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Every score travels as a string and is forwarded unchecked, in the order the parameters are
     * declared.
     */
    @Override
    public Observable<BaseResult> saveScoreNew(String orderDetailId,
                                               String content,
                                               String sellersScore,
                                               String logisticsScore,
                                               String serviceScore,
                                               String satisfactionScore) {
        return APIRetrofit.getDefault().saveScoreNew(
                orderDetailId,
                content,
                sellersScore,
                logisticsScore,
                serviceScore,
                satisfactionScore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
