/*
 * Drives the login screen. Each method subscribes to the matching model Observable and, on the
 * main thread, hides progress before acting on the result. Successful results store the returned
 * User in AppHolder and then notify the view, and judgeBinding and userCenter also post EventModel
 * codes on Arad.bus. mModel and mView come from the contract's Presenter base and are used without
 * null checks, so both must be attached before any method runs.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.fony.EventBusCode;
import com.pelbedex.mine_module.mvp.contract.AccoutLoginContract;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

public class AccoutLoginPresenter extends AccoutLoginContract.Presenter {
    @Override
    public void judgeBinding(String openid, String type) {
        mModel.judgeBinding(openid, type)
                .subscribe(new SubscriberImpl<BaseResult<User>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取第三方登录失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<User> userBaseResult) {
                        mView.hideProgress();
                        // A success result is treated as an existing binding. The user is stored
                        // before the two events are posted and before the view logs in, so
                        // anything reacting can already read it from AppHolder. Any other result
                        // sends the view to judgeNotBinding.
                        if (userBaseResult.isSuccess()) {
                            AppHolder.instance().setUser(userBaseResult.getData());
                            Arad.bus.post(new EventModel(18051100L));
                            Arad.bus.post(new EventModel(18052100L));
                            mView.goLogin(userBaseResult.getData());
                        } else {
                            mView.judgeNotBinding();
                        }
                    }
                });

    }

    @Override
    public void goLogin(String userName, String password) {
        mModel.goLogin(userName, password)
                .subscribe(new SubscriberImpl<BaseResult<User>>() {
                    @Override
                    public void onNext(BaseResult<User> baseResultBean) {
                        mView.hideProgress();
                        // Login succeeds only when the result is successful and also carries a
                        // User. A success with null data is handled like a failure: it shows the
                        // server message, calls LoginFail and posts the refresh event.
                        if (baseResultBean.isSuccess()) {
                            if (baseResultBean.getData() != null) {
                                AppHolder.instance().setUser(baseResultBean.getData());
                                mView.goLogin(baseResultBean.getData());
                            } else {
                                ToastUtils.showShort(baseResultBean.getMessage());
                                mView.LoginFail();
                                Arad.bus.post(new EventModel(EventBusCode.REFRESHORDERCOUNT));
                            }
                        } else {
                            // Every failure path, including onError below, calls LoginFail and
                            // then posts REFRESHORDERCOUNT in the same order.
                            ToastUtils.showShort(baseResultBean.getMessage());
                            mView.LoginFail();
                            Arad.bus.post(new EventModel(EventBusCode.REFRESHORDERCOUNT));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("登录失败,请重试");
                        mView.LoginFail();
                        Arad.bus.post(new EventModel(EventBusCode.REFRESHORDERCOUNT));
                    }
                });

    }

    @Override
    public void userCenter(String userId) {
        // Refreshes the stored user.
        mModel.userCenter(userId)
                .subscribe(new SubscriberImpl<BaseResult<User>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures here only hide progress and show no message.
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<User> userBaseResult) {
                        mView.hideProgress();
                        // On success the fetched User replaces the stored one, an event is posted,
                        // and setOnResum tells the view to refresh. A non-success result is
                        // ignored silently.
                        if (userBaseResult.isSuccess()) {
                            AppHolder.instance().setUser(userBaseResult.getData());
                            Arad.bus.post(new EventModel(18072000L));
                            mView.setOnResum();

                        }
                    }
                });
    }

}
