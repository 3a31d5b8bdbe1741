/*
 * Defines the roles for requesting a refund. The presenter sends an order id and a reason text to
 * the model, whose bare BaseResult leads to the view's setSuc, the only view callback declared
 * here.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

/**
 * 退款
 */

public interface ReturnMoneyContract {

    interface Model extends BaseModel {

        Observable<BaseResult> refundOrder(String order_id,String returnReson);

    }

    interface View extends BaseView {

        void setSuc();

    }

    abstract static class Presenter extends BasePresenter<View,Model> {

        public abstract void refundOrder(String order_id,String returnReson);

    }

}
