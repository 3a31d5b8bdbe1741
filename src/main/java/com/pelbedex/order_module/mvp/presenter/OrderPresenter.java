/*
 * Feeds an order-list screen: orderList and mineAllOrdersNew load orders for a user and status,
 * while deleteOrder, confirmOrder and cancelOrder act on one order. Each method subscribes to the
 * matching mModel call, and every callback calls mView.hideProgress first. Load failures call
 * getDataFail, and action rejections from the server call setFail, but a thrown error in an action
 * only toasts. Action success goes to setSuc with no toast, leaving any refresh to the view.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

public class OrderPresenter extends OrderContract.Presenter{
/**
 * Tag passed with each successful mineAllOrdersNew result to mView.uiResult, so the view can tell
 * which request produced it.
 */
private static final int mineAllOrders=0;

    @Override
    public void orderList(String userId, String orderStatus) {
        mModel.ordersList(userId, orderStatus)
                .subscribe(new SubscriberImpl<BaseResult<List<OrderDetail>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.getDataFail();
                        // The raw error is logged before the toast, so the cause is kept while the
                        // user sees only a fixed message.
                        Logg.i("E :" + e);
                        ToastUtils.showShort("获取订单列表失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<OrderDetail>> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // The list goes to the view as returned; nothing here checks for an
                            // empty list, so an empty reply counts as data, not as failure.
                            mView.setData(result.getData());
                        } else {
                            ToastUtils.showShort(result.getMessage());
                            mView.getDataFail();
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
                        ToastUtils.showShort("删除订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // Success gets no toast here, unlike the detail screen; the view is
                            // told only through setSuc.
                            mView.setSuc();
                        } else {
                            ToastUtils.showShort(result.getMessage());
                            // setFail is reached only for a server rejection; the onError path
                            // above does not call it.
                            mView.setFail();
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
                        ToastUtils.showShort("确认收货失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            mView.setSuc();
                        } else {
                            ToastUtils.showShort(result.getMessage());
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
                        ToastUtils.showShort("取消待支付订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            mView.setSuc();
                        } else {
                            ToastUtils.showShort(result.getMessage());
                            mView.setFail();
                        }
                    }
                });
    }

    @Override
    public void mineAllOrdersNew(String userid, String orderStatus) {
        // Unlike orderList, this reports through both getDataFail and the uiFail/uiResult pair, so
        // a view listening on either callback is told.
        mModel.mineAllOrdersNew(userid, orderStatus)
                .subscribe(new SubscriberImpl<BaseResult<List<WaitPayBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.getDataFail();
                        // A thrown error passes e.toString() to uiFail, while a server rejection
                        // below passes getMessage(), so the text the view receives depends on
                        // which path failed.
                        mView.uiFail(e.toString());
                        Logg.i("E :" + e);
                        ToastUtils.showShort("获取订单列表失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<WaitPayBean>> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {

                            // The whole BaseResult is passed, not just the list, so the view
                            // unwraps getData itself.
                            mView.uiResult(result,mineAllOrders);

                        } else {
                            ToastUtils.showShort(result.getMessage());
                            mView.getDataFail();
                            mView.uiFail(result.getMessage());
                        }
                    }
                });
    }
}
