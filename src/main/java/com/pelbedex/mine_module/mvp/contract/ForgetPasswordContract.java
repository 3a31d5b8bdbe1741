/*
 * Password-reset contract pairing a Model request for a verification code, by phone and status,
 * with a password change by phone, code and new password that returns a raw BaseResult; the
 * Presenter mirrors both as void methods.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

public interface ForgetPasswordContract {
    interface Model extends BaseModel {

        /**
         * 获取测试码
         *
         * @param phone
         * @param status
         * @return 修改密码时检验验证码
         */
        Observable<BaseResult<String>> verification(String phone, String status);

        /**
         * 修改密码
         * @param phone
         * @param code
         * @param newPassword
         * @return
         */
        Observable<BaseResult> retrievePwd(String phone , String code , String newPassword);
    }

    interface View extends BaseView {
        void updateSuc();

        void getVerification();
    }

    /**
     * These methods return void, so results can leave them only through the View's updateSuc and
     * getVerification callbacks.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void verification(String phone, String status);


        public abstract void retrievePwd(String phone , String code , String newPassword);
    }
}
