/*
 * Fetches a user's orders filtered by status and cancels an order. Each request subscribes to an
 * observable from mModel and reports the outcome to mView. The progress indicator is hidden first
 * on every path. A successful result goes to a view callback, and a refused result shows the
 * server's message as a toast.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.AllOrderListContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.order.Order;

import java.util.List;

public class AllOrderListPresenter extends AllOrderListContract.Presenter {
    @Override
    public void mineAllOrders(String userId, String orderStatus) {
        // A transport error also calls getDataFail, but a result with isSuccess false only toasts
        // its message and never reaches setData or getDataFail.
        mModel.mineAllOrders(userId,orderStatus)
                .subscribe(new SubscriberImpl<BaseResult<List<Order.OrderListBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.getDataFail();
                        ToastUtils.showShort("获取订单列表失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Order.OrderListBean>> orderBaseResult) {
                        mView.hideProgress();
                        if (orderBaseResult.isSuccess()) {
                            mView.setData(orderBaseResult.getData());
                        }else {
                            ToastUtils.showShort(orderBaseResult.getMessage());
                        }
                    }
                });

    }

    @Override
    public void cancelOrder(String totalOrderId) {
        // Uses the raw BaseResult because only the success flag and message are read. On success
        // the view is told through cancelOrderSuc, which carries no data.
        mModel.cancelOrder(totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("取消待支付订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            mView.cancelOrderSuc();
                        }else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }
}
