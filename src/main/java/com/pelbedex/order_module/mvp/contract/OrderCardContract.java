/*
 * Defines the roles for one-tap ordering. The presenter's single call asks the model for the goods
 * list of a user id and hands the OrderCardGoods list to setData, with getDataFail or uiFail on
 * error.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.order_module.fony.summitpro.OrderCardGoods;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.util.List;

import rx.Observable;

/**
 * 一键下单
 */

public interface OrderCardContract {


    interface Model extends BaseModel {

        Observable<BaseResult<List<OrderCardGoods>>> cardGoodsList(String userId);

    }

    interface View extends BaseView {

        void setFail();

        void setData(List<OrderCardGoods> orderCardGoods );

        void setSuc();

        void getDataFail();

        void uiFail(String error);

        /**
         * The int type tags which request the BaseResult answers.
         */
        void uiResult(BaseResult baseResult, int type);
    }

    abstract static class Presenter extends BasePresenter<View,Model> {

        public abstract void cardGoodsList(String userId);

    }

}
