/*
 * Declares the MVP pieces of the address list screen. The Presenter loads the user's addresses and
 * passes the list to serUserAddress. It deletes an address by address id and user id and reports
 * that through setDeleteAddress. It can also resend a full address through updateUserAdress. Each
 * Model call returns an Observable of BaseResult for the Presenter to subscribe to.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Address;

import java.util.List;

import rx.Observable;

public interface AddressAdminContract {
    interface Model extends BaseModel {
        Observable<BaseResult<List<Address>>> userAddress(String userId);

        Observable<BaseResult> deleteUserAdress(String id, String userId);

        Observable<BaseResult> updateUserAdress(String id, String ressName, String province, String city,
                                                String county, String address, String postCode, String remark,
                                                String phoneNumber, String status);
    }

    interface View extends BaseView {
        void serUserAddress(List<Address> list);

        void setDeleteAddress();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void userAddress(String userId);

        public abstract void deleteUserAdress(String id, String userId);

        /**
         * Takes every field, not only a changed one, so a caller that changes only status must
         * pass all the other values unchanged.
         */
        public abstract void updateUserAdress(String id, String ressName, String province, String city,
                                              String county, String address, String postCode, String remark,
                                              String phoneNumber, String status);
    }
}
