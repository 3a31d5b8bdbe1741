/*
 * Defines the roles for paying either one order or a combined total order. The calls yielding a
 * PayReq (wxPay, genOrder and their total-order forms) match the view's wxPay(PayReq). The calls
 * yielding a String (aliPay, genOrderZhi and theirs) match the view's aliPay(String). uiResult and
 * uiFail cover the remaining outcomes.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.PayReq;

import rx.Observable;

/**
 * 确认支付
 */

public interface PayOrderContract {

    interface Model extends BaseModel {

        Observable<BaseResult<PayReq>> wxPay(String orderId, String action);

        Observable<BaseResult<PayReq>> wxPayTotalOrder(String orderId, String action);

        Observable<BaseResult<String>> aliPay(String orderId, String action);

        Observable<BaseResult<String>> aliPayTotalOrder(String orderId, String action);

        Observable<BaseResult<PayReq>> genOrder(String orderId, String action);

        Observable<BaseResult<PayReq>> genTotalOrder(String orderId, String action);

        /**
         * Unlike genOrder, it takes no action argument and returns a String rather than a PayReq.
         */
        Observable<BaseResult<String>> genOrderZhi(String orderId);

        Observable<BaseResult<String>> genTotalOrderZhi(String orderId);

    }

    interface View extends BaseView {

        void uiResult(BaseResult baseResult, int type);

        void wxPay(PayReq payReq);

        void aliPay(String info);

        void uiFail(String error);
    }

    abstract static class  Presenter extends BasePresenter<View,Model> {

        public abstract void genOrder(String orderId, String action);

        public abstract void genTotalOrder(String orderId, String action);

        public abstract void genOrderZhi(String orderId);

        public abstract void genTotalOrderZhi(String orderId);

        public abstract void wxPay(String orderId,String action);

        public abstract void wxPayTotalOrder(String orderId,String action);

        public abstract void aliPay(String orderId, String action);

        /**
         * The parameters are named trade_no and subject, while the model's aliPayTotalOrder takes
         * orderId and action.
         */
        public abstract void aliPayTotalOrder(String trade_no, String subject);
    }

}
