/*
 * Loads a user's orders filtered by status in two forms. mineAllOrders passes OrderDetail items to
 * setData. mineAllOrdersNew passes the whole BaseResult of WaitPayBean items to uiResult with tag
 * 0. Both hide the progress indicator before anything else on each path.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OnHandContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.List;

public class OnHandPresenter extends OnHandContract.Presenter {
    @Override
    public void mineAllOrders(String userId, String orderStatus) {
        // A transport error logs, calls getDataFail and toasts, but a refused result only toasts
        // its message without calling getDataFail.
        mModel.mineAllOrders(userId,orderStatus)
                .subscribe(new SubscriberImpl<BaseResult<List<OrderDetail>>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logg.i("E:"+e);
                        mView.hideProgress();
                        mView.getDataFail();
                        ToastUtils.showShort("获取订单列表失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<OrderDetail>> orderDetailBaseResult) {
                        mView.hideProgress();
                        if (orderDetailBaseResult.isSuccess()) {
                            mView.setData(orderDetailBaseResult.getData());
                        }else {
                            ToastUtils.showShort(orderDetailBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void mineAllOrdersNew(String userId, String orderStatus) {
        // Handling differs from mineAllOrders. A transport error calls getDataFail with no toast
        // or log, while a refusal both toasts the server message and calls getDataFail, so every
        // unsuccessful path reaches the view.
        mModel.mineAllOrdersNew(userId,orderStatus)
                .subscribe(new SubscriberImpl<BaseResult<List<WaitPayBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.getDataFail();
                    }

                    @Override
                    public void onNext(BaseResult<List<WaitPayBean>> listBaseResult) {
                        mView.hideProgress();
                        if (listBaseResult.isSuccess()) {
                            // 0 is the only tag this presenter passes to uiResult.
                            mView.uiResult(listBaseResult, 0);
                        } else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                            mView.getDataFail();
                        }
                    }
                });
    }
}
