/*
 * Contract for registering an account from an openid and type together with a phone, code and
 * password. The Model returns BaseResult<User>, the Presenter mirrors the call as a void method,
 * and the View receives the User.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

public interface RelevanceTelContract {
    interface Model extends BaseModel {
        /**
         * 账号注册
         *
         * @param openid
         * @param type
         * @param code
         * @param phone
         * @param password
         * @return
         */
        Observable<BaseResult<User>> registerAccounts(String openid,
                                                      String type,
                                                      String code,
                                                      String phone,
                                                      String password);
    }

    interface View extends BaseView {

        void registerAccounts(User user);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The five Strings go in the same order as the Model's registerAccounts; since all share
         * one type, a swapped pair would still compile.
         */
        public abstract void registerAccounts(String openid,
                                              String type,
                                              String code,
                                              String phone,
                                              String password);
    }
}
