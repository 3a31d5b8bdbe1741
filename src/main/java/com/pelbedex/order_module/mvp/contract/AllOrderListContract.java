/*
 * Defines the model, view and presenter roles for the full order list. The presenter drives the
 * model's Observables for listing and cancelling orders and reports to the view through setData,
 * getDataFail or cancelOrderSuc.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.Order;

import java.util.List;

import rx.Observable;

/**
 * 订单列表
 */

public interface AllOrderListContract {

    interface Model extends BaseModel {

        Observable<BaseResult<List<Order.OrderListBean>>> mineAllOrders(String type,String uid);

        /**
         * Returns an untyped BaseResult, so cancelling carries no payload beyond what BaseResult
         * itself holds.
         */
        Observable<BaseResult> cancelOrder(String orderId);
    }

    interface View extends BaseView {


        void setData(List<Order.OrderListBean> data);

        void getDataFail();

        void cancelOrderSuc();
    }

    abstract static class  Presenter extends BasePresenter<View,Model> {

        public abstract void mineAllOrders(String type,String orderId);

        public abstract void cancelOrder(String orderId);

    }

}
