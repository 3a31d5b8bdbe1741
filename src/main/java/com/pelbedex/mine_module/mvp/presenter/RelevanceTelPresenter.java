/*
 * Binds an account, given by openid and type, to a phone number using a verification code and
 * password. It hides progress on every outcome and returns the resulting User to the view.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.RelevanceTelContract;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

public class RelevanceTelPresenter extends RelevanceTelContract.Presenter {
    @Override
    public void registerAccounts(String openid, String type, String code, String phone, String password) {
        mModel.registerAccounts(openid,type,code,phone,password).subscribe(new SubscriberImpl<BaseResult<User>>(){
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("绑定手机号登录失败,请重试");
            }

            @Override
            public void onNext(BaseResult<User> userBaseResult) {
                mView.hideProgress();
                // Success hands the User to the view without a toast. Failure toasts the server
                // message and makes no view callback.
                if(userBaseResult.isSuccess()){
                    mView.registerAccounts(userBaseResult.getData());
                }else {
                    ToastUtils.showShort(userBaseResult.getMessage());
                }
            }
        });
    }
}
