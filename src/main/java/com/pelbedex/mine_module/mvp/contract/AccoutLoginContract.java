/*
 * Groups the login screen's Model, View and Presenter. The Presenter is bound to this View and
 * Model through BasePresenter's type parameters, and its void methods mirror the Model's three
 * calls, each of which returns an Observable of BaseResult<User>.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

public interface AccoutLoginContract {
    interface Model extends BaseModel {
        Observable<BaseResult<User>> goLogin(String userName, String password);
        /**
         * 判断是否绑定手机号
         * @param openid
         * @param type
         * @return
         */
        Observable<BaseResult<User>> judgeBinding(String openid, String type);

        /**
         * 获取个人信息
         * @param userId
         * @return
         */
        Observable<BaseResult<User>> userCenter(String userId);

    }

    interface View extends BaseView {
        /**
         * goLogin receives a User, while LoginFail and judgeNotBinding take no arguments.
         */
        void goLogin(User user);

        void LoginFail();
        /**
         * 没有绑定手机号
         */
        void judgeNotBinding();

        void setOnResum();
    }

    /**
     * These methods return void, so any outcome can reach the caller only through the View's
     * callbacks.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 账号登录
         * @param userName
         * @param password
         */
        public abstract void goLogin(String userName, String password);
        /**
         * 判断是否绑定手机号
         * @param openid
         * @param type
         */
        public abstract void judgeBinding(String openid, String type);

        /**
         * 获取个人信息
         * @param userId
         */
        public abstract void userCenter(String userId);
    }
}
