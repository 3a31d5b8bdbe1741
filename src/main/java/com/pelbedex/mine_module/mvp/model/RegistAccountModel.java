/*
 * Model for registration. getCode asks for a verification code, and registerApp creates the
 * account from phone, code and password. Both return Observables run on io and observed on the
 * main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.RegistAccountContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistAccountModel implements RegistAccountContract.Model {
    /**
     * Delegates to the shared verification endpoint and passes status through as given.
     */
    @Override
    public Observable<BaseResult<String>> getCode(String phone, String status) {
        return APIRetrofit.getDefault()
                .verification(phone,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> registerApp(String phone, String code, String pwd) {
        return APIRetrofit.getDefault()
                .registerApp(phone,code,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
