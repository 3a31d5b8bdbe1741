/*
 * Defines the roles for rating an order, in two forms. One is a multipart upload that can carry
 * comment text and image files; the other is a plain call with goods, service and logistics
 * scores, a type and an anonymity flag. Either model call returns an untyped BaseResult, and the
 * view's only callback is setSuc.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 评价
 */

public interface EvaluateContract {

    interface Model extends BaseModel {

        Observable<BaseResult> saveScore(MultipartBody body);

        Observable<BaseResult> saveScoreNew(String id,String goodsScore,String serviceScore,String logisticsScore,String type,String anonymity);

    }

    interface View extends BaseView {

        void setSuc();

    }

    abstract static class Presenter extends BasePresenter<View,Model> {

        public abstract void saveScore(MultipartBody body);
        /**
         * Produces the MultipartBody that saveScore takes, from the order id, text fields and
         * image files.
         */
        public abstract MultipartBody setMultipartBody(String order_id, String comment, String quality, String service,String speed, String isOpen, List<File> uris);

        public abstract void saveScoreNew(String id,String goodsScore,String serviceScore,String logisticsScore,String type,String anonymity);
    }

}
