/*
 * Defines the roles for the buyer's order screen: listing orders by type in two shapes, and
 * cancelling, deleting or confirming an order by id. OrderDetail lists fit setData, while
 * WaitPayBean lists from mineAllOrdersNew can reach the view only through uiResult. The action
 * calls return a bare BaseResult, matched by setSuc, setFail or uiResult on the view.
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
 * 买家订单模块
 */

public interface OrderContract {

    interface Model extends BaseModel {

        //订单列表
        Observable<BaseResult<List<OrderDetail>>> ordersList(String type, String uid);

        Observable<BaseResult<List<WaitPayBean>>> mineAllOrdersNew(String type, String uid);

        Observable<BaseResult> cancelOrder(String orderId);//取消订单

        Observable<BaseResult> deleteOrder(String orderId);//删除订单

        Observable<BaseResult> confirmOrder(String orderId);

    }

    interface View extends BaseView {


        void setData(List<OrderDetail> order);

        void getDataFail();

        void setFail();

        void setSuc();

        /**
         * type tells the view which request or action the BaseResult answers.
         */
        void uiResult(BaseResult res,int type);

        void uiFail(String error);
    }

    abstract static class  Presenter extends BasePresenter<View,Model> {

        public abstract void orderList(String type,String orderId);

        public abstract void mineAllOrdersNew(String type,String orderId);

        public abstract void cancelOrder(String orderId);

        public abstract void deleteOrder(String orderId);

        public abstract void confirmOrder(String orderId);
    }

}
