/*
 * Model for password recovery. verification requests a code for a phone and status, and
 * retrievePwd sends the phone, that code and the new password. Both run on io and deliver on the
 * main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.ForgetPasswordContract;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Observable<BaseResult> retrievePwd(String phone, String code, String newPassword) {
        return APIRetrofit.getDefault()
                .retrievePwd(phone, code, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same verification endpoint that the registration model's getCode uses.
     */
    @Override
    public Observable<BaseResult<String>> verification(String phone, String status) {
        return APIRetrofit.getDefault()
                .verification(phone, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
