/*
 * Submits a refund request for one order and reports the outcome. The amount reaches
 * mModel.refundOrder as the caller's String, with no parsing or range check here. Every callback
 * hides progress; success toasts the server's message and calls setSuc, while a rejection or error
 * only toasts, so the view receives no failure callback.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.ReturnMoneyContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

public class ReturnMoneyPresenter extends ReturnMoneyContract.Presenter{
    @Override
    public void refundOrder(String orderId, String money) {
         mModel.refundOrder(orderId, money)
                 .subscribe(new SubscriberImpl<BaseResult>() {
                     @Override
                     public void onError(Throwable e) {
                         mView.hideProgress();
                         ToastUtils.showShort("申请退款失败,请重试");
                     }

                     @Override
                     public void onNext(BaseResult result) {
                         mView.hideProgress();
                         // setSuc is called only on this branch, after the toast.
                         if (result.isSuccess()) {
                             ToastUtils.showShort(result.getMessage());
                             mView.setSuc();
                         } else {
                             ToastUtils.showShort(result.getMessage());
                         }
                     }
                 });
    }


}
