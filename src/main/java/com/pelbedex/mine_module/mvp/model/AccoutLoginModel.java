/*
 * Model for the account login screen. Each method asks the shared API client for a BaseResult that
 * wraps a User, and returns that Observable to the presenter. The call is subscribed on the io
 * scheduler and observed on the Android main thread, so the presenter's callbacks can touch views
 * directly.
 */
package com.pelbedex.mine_module.mvp.model;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.AccoutLoginContract;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccoutLoginModel implements AccoutLoginContract.Model {
    @Override
    public Observable<BaseResult<User>> goLogin(String userName, String password) {
        // The presenter subscribes to this Observable and decides what counts as a successful
        // login.
        return APIRetrofit.getDefault()
                .isLogin(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks a third-party openid and type. The presenter treats any non-success result as "not
     * yet bound".
     */
    @Override
    public Observable<BaseResult<User>> judgeBinding(String openid, String type) {
        return APIRetrofit.getDefault()
                .judgeBinding(openid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<User>> userCenter(String userId) {
        return APIRetrofit.getDefault()
                .userCenter(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
