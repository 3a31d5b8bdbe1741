/*
 * Declares the Model, View and Presenter roles of the product detail screen. Model methods return
 * Rx Observables of BaseResult for loading a detail, adding to a cart, collecting, cancelling a
 * collect and receiving. The Presenter, a BasePresenter<View, Model>, mirrors each one as a void
 * call that reports back through View, either by a dedicated callback such as onGetProDetail or by
 * uiResult and uiFail.
 */
package com.pelbedex.product_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.product.ProDetail;

import rx.Observable;

public interface ProDetailContract {


    interface Model extends BaseModel {

        //获取商品详情
        Observable<BaseResult<ProDetail>> reqProDetail(String userId, String goodsId, String setMealId);

        //app加入购物车
        Observable<BaseResult> appToCart(String userId, String setMealId, int num);

        //收藏
        Observable<BaseResult> collect(String userId, String packageId);

        // 领取
        Observable<BaseResult> toUpReceive(String userId, String goodsId);

        //取消收藏
        Observable<BaseResult> cancelCollect(String userId, String packageId);

        //获取商品详情
        Observable<BaseResult<NproductDetail>> reqNproDetail(String id, String userId);

        Observable<BaseResult> wholesaleAddToCart(String wholesaleId, String goodsId, int Amount, String userId);

    }

    interface View extends BaseView {
        void onGetProDetail(ProDetail proDetail);

        /**
         * Receives true after a successful collect, and false after a successful cancel or a
         * failed collect request.
         */
        void setCollectIcon(boolean isCollect);

        void uiFail(String msg);

        /**
         * type is an integer tag naming the request that produced result; ProDetialPresenterImpl
         * sends 11, 4 and 5.
         */
        void uiResult(BaseResult result, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void reqProDetail(String userId, String goodsId, String setMealId);

        public abstract void appToCart(String userId, String setMealId, int num);

        public abstract void collect(String userId, String packageId);

        public abstract void toUpReceive(String userId, String goodsId);

        public abstract void cancelCollect(String userId, String packageId);

        public abstract void reqNproDetail(String id, String userId);

        public abstract void wholesaleAddToCart(String wholesaleId, String goodsId, int Amount, String userId);

    }

}
