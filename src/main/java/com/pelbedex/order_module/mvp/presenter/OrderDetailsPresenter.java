/*
 * Drives a single-order detail screen: each public method runs one order operation through mModel,
 * subscribes to the reply and routes the outcome to mView. Every callback first calls
 * hideProgress, so the view is expected to show progress before calling in. The success flag of
 * the BaseResult then chooses between the view's success path and a toast of the server's message.
 * Loading the order reports failure through setFail both on a thrown error and on an unsuccessful
 * reply, while cancel, delete and confirm call setSuc only on success and otherwise just toast, so
 * the view gets no failure callback for them.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.OrderDetailsContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.order.OrderDetail;

public class OrderDetailsPresenter extends OrderDetailsContract.Presenter{
    @Override
    public void orderInfo(String orderId) {
        // Loads one order by id; its data reaches the view only through setData.
        mModel.orderInfo(orderId)
                .subscribe(new SubscriberImpl<BaseResult<OrderDetail>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A thrown error carries no server message, so a fixed toast is shown
                        // instead of result.getMessage().
                        mView.hideProgress();
                        mView.setFail();
                        ToastUtils.showShort("获取订单详情失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<OrderDetail> result) {
                        mView.hideProgress();
                        // getData is handed to setData only inside this branch, so the view never
                        // receives the payload of a rejected reply.
                        if (result.isSuccess()) {
                            mView.setData(result.getData());
                        } else {
                            ToastUtils.showShort(result.getMessage());
                            // setFail comes after the toast, matching the error path so the view
                            // handles both failures the same way.
                            mView.setFail();
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String totalOrderId) {
        mModel.cancelOrder(totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("取消订单详情失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        // On success the server's message is toasted before setSuc, so the user
                        // sees the server's wording as confirmation.
                        if (result.isSuccess()) {
                            ToastUtils.showShort(result.getMessage());
                            mView.setSuc();
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleteOrder(String orderId) {
        mModel.deleteOrder(orderId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("删除订单详情失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        // Same success and failure handling as cancelOrder: toast the server
                        // message, then setSuc only when the reply succeeded.
                        if (result.isSuccess()) {

                            ToastUtils.showShort(result.getMessage());

                            mView.setSuc();
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void confirmOrder(String orderId) {
        mModel.confirmOrder(orderId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("删除订单详情失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        // A rejected confirm only toasts; mView is not told of the failure beyond
                        // hideProgress.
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
