/*
 * Defines the roles for a single order's detail screen. The presenter loads an OrderDetail by
 * order id for setData and runs cancel, delete and confirm actions on the order. Each action
 * returns a bare BaseResult, and the view learns the outcome through setSuc or setFail.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import rx.Observable;

/**
 * 订单详情
 */

public interface OrderDetailsContract {


    interface Model extends BaseModel {

        Observable<BaseResult<OrderDetail>> orderInfo(String orderId);

        Observable<BaseResult> cancelOrder(String orderId);//取消订单

        Observable<BaseResult> deleteOrder(String orderId);//删除订单

        Observable<BaseResult> confirmOrder(String orderId);

    }

    interface View extends BaseView {

        void setData(OrderDetail order);

        void setFail();

        void setSuc();

    }

    abstract static class  Presenter extends BasePresenter<View,Model> {

        /**
         * Takes the value that the model's orderInfo expects as orderId, despite its name.
         */
        public abstract void orderInfo(String userId);

        public abstract void cancelOrder(String orderId);

        public abstract void deleteOrder(String orderId);

        public abstract void confirmOrder(String orderId);
    }

}
