/*
 * Model for editing the profile. modifyHead uploads a prebuilt multipart body and modifyInfo sends
 * the editable profile fields. Each returns the updated User in a BaseResult, run on io and
 * delivered on the main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.MyInformationContract;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInformationModel implements MyInformationContract.Model {
    /**
     * The caller builds the whole MultipartBody, parts included, and this method only forwards it.
     */
    @Override
    public Observable<BaseResult<User>> modifyHead(MultipartBody requestBodyMessage) {
        return APIRetrofit.getDefault()
                .modifyHead(requestBodyMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All fields are strings, birthday included, and they are passed to the client in the order
     * listed.
     */
    @Override
    public Observable<BaseResult<User>> modifyInfo(String id, String sex, String nickName, String province, String city, String county, String address, String email, String birthday) {
        return APIRetrofit.getDefault()
                .modifyInfo(id, sex, nickName, province, city, county, address, email, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
