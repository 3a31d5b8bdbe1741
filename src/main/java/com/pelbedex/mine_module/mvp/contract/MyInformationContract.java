/*
 * Profile-edit contract in which the Model either updates nine profile strings or uploads a
 * prepared MultipartBody. Both calls return BaseResult<User>, and the View's single
 * updateSuc(User) callback can be fed by either.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.io.File;

import okhttp3.MultipartBody;

import rx.Observable;

public interface MyInformationContract {
    interface Model extends BaseModel {
        /**
         * 修改个人信息
         * @param id
         * @param sex
         * @param nickName
         * @param province
         * @param city
         * @param address
         * @param email
         * @param birth
         * @return
         */
        Observable<BaseResult<User>> modifyInfo(String id,
                                                String sex,
                                                String nickName,
                                                String province,
                                                String city,
                                                String county,
                                                String address,
                                                String email,
                                                String birth);

        /**
         * 更换头像
         * @param requestBody
         * @return
         */
        Observable<BaseResult<User>> modifyHead(MultipartBody requestBody);
    }

    interface View extends BaseView {
        void updateSuc(User user);
    }

    /**
     * The two modifyHead overloads differ in arity, one argument versus two, so calls to them
     * never clash.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * All nine parameters are Strings, in the same order as the Model's modifyInfo, so a
         * swapped argument still compiles; keep the two lists in step.
         */
        public abstract void modifyInfo(String id,
                                        String sex,
                                        String nickName,
                                        String province,
                                        String city,
                                        String county,
                                        String address,
                                        String email,
                                        String birth);

        public abstract void modifyHead(MultipartBody requestBody);

        /**
         * This builds a MultipartBody from a user id and a File; its return type matches the other
         * overload's parameter, so the result can be handed straight to modifyHead(MultipartBody).
         */
        public abstract MultipartBody modifyHead(String userId , File file);
    }
}
