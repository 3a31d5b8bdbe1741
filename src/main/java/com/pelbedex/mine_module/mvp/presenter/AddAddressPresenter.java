/*
 * Presenter for adding or editing an address. Both methods subscribe to the model call, hide
 * progress in every callback, and show the server message as a toast whether or not the save
 * succeeded. Only a success result calls svaeSuccess on the view. Errors show a fixed toast and
 * leave the view as it is.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.AddAddressContract;
import com.pelbedex.router_module.bean.api.BaseResult;

public class AddAddressPresenter extends AddAddressContract.Presenter {
    @Override
    public void addUserAddress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        mModel.addUserAddress(userId, ressName, province, city, county, address, postCode, remark, phoneNumber, status)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors end here rather than in onNext, so no server
                        // message is available and a fixed text is shown.
                        mView.hideProgress();
                        ToastUtils.showShort("添加地址失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        // svaeSuccess is called before the toast, and in both branches the toast
                        // text comes from the server.
                        if (baseResult.isSuccess()) {
                            mView.svaeSuccess();
                            ToastUtils.showShort(baseResult.getMessage());
                        }else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateUserAdress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        // Mirrors addUserAddress except for its fixed error text, so any change to result handling
        // belongs in both methods.
        mModel.updateUserAdress(userId, ressName, province, city, county, address, postCode, remark, phoneNumber, status)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("修改地址失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            mView.svaeSuccess();
                            ToastUtils.showShort(baseResult.getMessage());
                        }else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }
}
