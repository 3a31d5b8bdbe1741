/*
 * Model for adding or editing an address. Both methods pass the same ten address fields unchanged
 * to the API client and return the Observable for the presenter to subscribe to. The server call
 * runs on the io scheduler and results arrive on the main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.AddAddressContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddressModel implements AddAddressContract.Model {
    @Override
    public Observable<BaseResult> addUserAddress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        // subscribeOn comes after observeOn here. In RxJava it still moves the subscription to the
        // source onto io wherever it sits, so the threading matches the other models.
        return APIRetrofit.getDefault()
                .addUserAddress(userId, ressName, province, city, county, address, postCode, remark, phoneNumber, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same parameters, with the same scheduling, as addUserAddress, but sends them to
     * the update endpoint.
     */
    @Override
    public Observable<BaseResult> updateUserAdress(String userId, String ressName, String province, String city, String county, String address, String postCode, String remark, String phoneNumber, String status) {
        return  APIRetrofit.getDefault()
                .updateUserAdress(userId, ressName, province, city, county, address, postCode, remark, phoneNumber, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
