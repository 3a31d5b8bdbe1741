/*
 * Registers an account from a third-party openid and type together with a phone, verification code
 * and password. It returns an Observable of the resulting User, subscribed on io and observed on
 * the main thread.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.RelevanceTelContract;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelevanceTelModel implements RelevanceTelContract.Model {
    @Override
    public Observable<BaseResult<User>> registerAccounts(String openid, String type, String code, String phone, String pwd) {
        return APIRetrofit.getDefault()
                .registerAccounts(openid, type, code, phone, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
