/*
 * Defines the roles for an order list fetched by type, with two model queries. mineAllOrders
 * yields OrderDetail items that fit the view's setData. mineAllOrdersNew yields WaitPayBean items,
 * which setData cannot take, so the view's only other way to receive them is the generic
 * uiResult(BaseResult, int).
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

import rx.Observable;

/**
 * 订单列表
 */

public interface OnHandContract {

    interface Model extends BaseModel {

        Observable<BaseResult<List<OrderDetail>>> mineAllOrders(String type,String uid);

        Observable<BaseResult<List<WaitPayBean>>> mineAllOrdersNew(String type, String uid);

    }

    interface View extends BaseView {


        void setData(List<OrderDetail> order);

        void getDataFail();

        void uiResult(BaseResult res,int type);

        void uiFail(String error);
    }

    abstract static class  Presenter extends BasePresenter<View,Model> {

        public abstract void mineAllOrders(String type,String orderId);

        public abstract void mineAllOrdersNew(String type,String orderId);

    }

}
