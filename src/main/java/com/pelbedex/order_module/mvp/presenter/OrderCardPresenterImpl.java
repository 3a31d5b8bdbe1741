/*
 * Loads the card goods list for a user and passes it to the view through setData, hiding the
 * progress indicator on every path.
 */
package com.pelbedex.order_module.mvp.presenter;

import android.util.Log;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.fony.summitpro.OrderCardGoods;
import com.pelbedex.order_module.mvp.contract.OrderCardContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.List;

public class OrderCardPresenterImpl extends OrderCardContract.Presenter {
    @Override
    public void cardGoodsList(String userId) {
        // A transport error calls getDataFail and toasts a retry message. A refused result only
        // toasts the server message and does not call getDataFail.
        mModel.cardGoodsList(userId)
                .subscribe(new SubscriberImpl<BaseResult<List<OrderCardGoods>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.getDataFail();
                        ToastUtils.showShort("获取订单列表失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<OrderCardGoods>> contBaseResult) {
                        mView.hideProgress();
                        if (contBaseResult.isSuccess()) {
                            // Logs the whole list at error level under tag aa before handing it to
                            // the view. The logged text comes from the list's toString.
                            Log.e("aa", "我的卡包---------"+contBaseResult.getData());
                            mView.setData(contBaseResult.getData());
                        }else {
                            ToastUtils.showShort(contBaseResult.getMessage());
                        }
                    }
                });
    }


}
