/*
 * Requests the logistics traces for a shipment, given a code and a tracking number, and hands them
 * to the view as one String through setSuc.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.CheckLogisticsContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

public class CheckLogisticsPresenter extends CheckLogisticsContract.Presenter {
    @Override
    public void getOrderTracesByJson(String postCode, String number) {
        // Both a transport error and a result with isSuccess false call setFaile, so every
        // unsuccessful path reaches the view. Only the error path logs the exception.
        mModel.getOrderTracesByJson(postCode,number)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.setFaile();
                        Logg.i("E:"+e.toString());
                        ToastUtils.showShort("查看物流失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<String> logisticsBaseResult) {
                        mView.hideProgress();
                        if (logisticsBaseResult.isSuccess()) {
                            mView.setSuc(logisticsBaseResult.getData());
                        }else {
                            mView.setFaile();
                            ToastUtils.showShort(logisticsBaseResult.getMessage());
                        }
                    }
                });
    }
}
