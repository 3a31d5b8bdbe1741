/*
 * Registration contract: the Model requests a code by phone and status and registers with phone,
 * code and password. The Presenter mirrors both as void methods, and the View takes the code
 * string and a success callback.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

public interface RegistAccountContract {
    interface Model extends BaseModel {
        Observable<BaseResult<String>> getCode(String phone, String status);

        Observable<BaseResult> registerApp(String phone, String code, String pwd);

    }

    interface View extends BaseView {

        void getCode(String code);

        void registSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCode(String phone, String status);

        public abstract void registerApp(String phone, String code, String password);
    }
}
