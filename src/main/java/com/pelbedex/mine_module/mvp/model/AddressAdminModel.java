/*
 * Model for the address list. It loads a user's addresses, deletes one address, and sends an
 * address update, each as an Observable from the shared API client. Work is subscribed on io and
 * observed on the main thread for the presenter's callbacks.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.AddressAdminContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Address;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressAdminModel implements AddressAdminContract.Model {
    @Override
    public Observable<BaseResult<List<Address>>> userAddress(String userId) {
        return APIRetrofit.getDefault()
                .userAddress(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the address id and the owning userId to the client in that order.
     */
    @Override
    public Observable<BaseResult> deleteUserAdress(String id,String userId) {
        return APIRetrofit.getDefault()
                .deleteUserAdress(id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The address list presenter calls this and, on success, posts a bus event instead of updating
     * the view. All ten fields go through unchanged, and the io subscription applies even though
     * subscribeOn is written last.
     */
    @Override
    public Observable<BaseResult> updateUserAdress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        return APIRetrofit.getDefault()
                .updateUserAdress(userId,ressName,province,city,county,address,postCode,remark,phoneNumber,status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
