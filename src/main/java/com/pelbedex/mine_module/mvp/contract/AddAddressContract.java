/*
 * Declares the MVP pieces of the address edit screen. The View asks the Presenter to add or update
 * an address, the Presenter calls the matching Model method, and that method's Observable carries
 * the BaseResult. On success the View is told through svaeSuccess. Adding takes the user id and
 * updating takes the address id; the other nine strings are the same in both methods and come in
 * the same order.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.Observable;

public interface AddAddressContract {
    interface Model extends BaseModel {
        Observable<BaseResult> addUserAddress(String userId, String ressName, String province, String city,
                                              String county, String address, String postCode, String remark,
                                              String phoneNumber, String status);

        Observable<BaseResult> updateUserAdress(String id, String ressName, String province, String city,
                                                String county, String address, String postCode, String remark,
                                                String phoneNumber, String status);
    }

    interface View extends BaseView {
        /**
         * One callback serves both add and update, so the view cannot tell which of the two
         * finished.
         */
        void svaeSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void addUserAddress(String userId, String ressName, String province, String city,
                                            String county, String address, String postCode, String remark,
                                            String phoneNumber, String status);

        public abstract void updateUserAdress(String id, String ressName, String province, String city,
                                              String county, String address, String postCode, String remark,
                                              String phoneNumber, String status);
    }
}
