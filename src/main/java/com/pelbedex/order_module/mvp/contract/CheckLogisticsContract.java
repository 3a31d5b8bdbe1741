/*
 * Defines the roles for looking up shipment traces. The presenter passes a shipper code and a
 * logistic code to the model, whose Observable yields the traces as one String for the view's
 * setSuc, with setFaile as the failure callback.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

/**
 * 查看物流
 */

public interface CheckLogisticsContract {

    interface Model extends BaseModel {

        Observable<BaseResult<String>> getOrderTracesByJson(String shipperCode, String logisticCode);

    }

    interface View extends BaseView {

        void setSuc(String traces);

        void setFaile();

    }

    abstract static class Presenter extends BasePresenter<View,Model> {

        public abstract void getOrderTracesByJson(String shipperCode, String logisticCode) ;

    }

}
