/*
 * Presenter for the address list. It loads the user's addresses into the view, deletes one and
 * reports back, and updates an address, posting a bus event instead of calling the view when the
 * update succeeds. Each callback first hides progress. Failures show the server message, or a
 * fixed toast on errors.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.AddressAdminContract;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Address;

import java.util.List;

public class AddressAdminPresenter extends AddressAdminContract.Presenter {
    @Override
    public void userAddress(String userId) {
        mModel.userAddress(userId)
                .subscribe(new SubscriberImpl<BaseResult<List<Address>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取地址失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Address>> listBaseResult) {
                        mView.hideProgress();
                        // The list reaches serUserAddress only when the result succeeds and its
                        // data is non-null. An empty list still counts as data and is passed
                        // through. Null data shows the server message and leaves the view
                        // untouched.
                        if (listBaseResult.isSuccess()) {
                            if (listBaseResult.getData() != null) {
                                mView.serUserAddress(listBaseResult.getData());
                            } else {
                                ToastUtils.showShort(listBaseResult.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleteUserAdress(String id, String userId) {
        mModel.deleteUserAdress(id, userId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("删除地址失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        // On success the toast is shown first, then setDeleteAddress lets the view
                        // react. It receives no data from the result.
                        if (baseResult.isSuccess()) {
                            ToastUtils.showShort(baseResult.getMessage());
                            mView.setDeleteAddress();
                        } else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateUserAdress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        // Sends the edited address fields to the model.
        mModel.updateUserAdress(userId, ressName, province, city, county, address, postCode, remark, phoneNumber, status)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // A failed update only hides progress and toasts. No view method is
                        // called.
                        ToastUtils.showShort("修改默认地址失败");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        // Success only posts event 18061100L on Arad.bus and shows no message. The
                        // view itself is not called here, so any refresh depends on whoever
                        // listens for that event.
                        if (baseResult.isSuccess()) {
                            Arad.bus.post(new EventModel(18061100L));

                        } else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }
}
