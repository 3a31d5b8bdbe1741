/*
 * Fetches payment parameters from the server for a single order or a total order and hands them to
 * the view. aliPay and wxPay, with their TotalOrder variants, pass the unwrapped payload straight
 * to mView.aliPay as a String or mView.wxPay as a PayReq. The four gen methods instead pass the
 * whole BaseResult to mView.uiResult with one of the public int tags, so a single view callback
 * can tell which request answered. Every callback hides progress first, a server rejection only
 * toasts its message, and only the gen methods also report thrown errors through uiFail.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.PayOrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.order.PayReq;

public class PayOrderPresenter extends PayOrderContract.Presenter {




    /**
     * Tags handed to uiResult with each gen result: genOrderZhi (0) and genTotalOrderZhi (1) go
     * with a BaseResult<String>, genOrder (3) and genTotalOrder (4) with a BaseResult<PayReq>.
     * Each request has its own value, so making two of them equal would leave a view that switches
     * on the tag unable to tell those results apart.
     */
    public static final int genOrderZhi = 0;
    public static final int genTotalOrderZhi = 1;
    public static final int genOrder = 3;
    public static final int genTotalOrder = 4;

    @Override
    public void aliPay(String type, String totalOrderId) {
        // The String payload of a successful reply goes unchanged to mView.aliPay.
        mModel.aliPay(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            mView.aliPay(result.getData());
                        } else {
                            // On a rejection the view gets no callback besides hideProgress, so it
                            // must not wait for a failure signal from this method.
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void wxPay(String type, String totalOrderId) {
        mModel.wxPay(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<PayReq>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayReq> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // The PayReq is passed as returned; nothing here checks it for null
                            // before wxPay.
                            mView.wxPay(result.getData());
                        } else {
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void aliPayTotalOrder(String type, String totalOrderId) {
        // Same flow as aliPay through the total-order model call; both end in mView.aliPay, so the
        // view cannot tell which of the two answered.
        mModel.aliPayTotalOrder(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            mView.aliPay(result.getData());
                        } else {
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void wxPayTotalOrder(String type, String totalOrderId) {
        // Total-order counterpart of wxPay; both deliver to mView.wxPay with the same PayReq type.
        mModel.wxPayTotalOrder(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<PayReq>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayReq> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            mView.wxPay(result.getData());
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void genTotalOrder(String type, String totalOrderId) {
        mModel.genTotalOrder(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<PayReq>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // A thrown error reaches the view through uiFail with the exception's
                        // toString, and a fixed toast is shown as well.
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayReq> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // A successful reply calls uiResult(result, 4), so the view reads a
                            // PayReq from getData.
                            mView.uiResult(result,genTotalOrder);
                        } else {
                            // A server rejection does not call uiFail; only the stream error above
                            // does.
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void genOrder(String type, String totalOrderId) {
        mModel.genOrder(type, totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<PayReq>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayReq> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // A successful reply calls uiResult(result, 3), with the same PayReq
                            // payload type as genTotalOrder.
                            mView.uiResult(result,genOrder);
                        } else {
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void genTotalOrderZhi(String totalOrderId) {
        // Takes only the order id, with no type argument, and the reply carries a String rather
        // than a PayReq.
        mModel.genTotalOrderZhi(totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("获取支付信息失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // A successful reply calls uiResult(result, 1), so the view reads a
                            // String from getData.
                            mView.uiResult(result,genTotalOrderZhi);
                        } else {
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

    @Override
    public void genOrderZhi(String totalOrderId) {
        mModel.genOrderZhi(totalOrderId)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // Unlike the other three gen methods, this error path shows no toast;
                        // uiFail is the only notice.
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        mView.hideProgress();
                        if (result.isSuccess()) {
                            // A successful reply calls uiResult(result, 0).
                            mView.uiResult(result,genOrderZhi);
                        } else {
                            ToastUtils.showShort(result.getMessage());

                        }
                    }
                });
    }

}
