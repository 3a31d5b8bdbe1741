/*
 * Sends password-reset and verification-code requests to the model and passes each result back to
 * the view. Both flows subscribe to the model's call and hide the progress indicator whatever the
 * outcome. Only a successful result reaches a view callback; a failed result just shows its server
 * message.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.ForgetPasswordContract;
import com.pelbedex.router_module.bean.api.BaseResult;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {
    @Override
    public void retrievePwd(String phone, String code, String newPassword) {
        // The phone, code and new password reach the model exactly as given, because no validation
        // happens in this presenter.
        mModel.retrievePwd(phone,code,newPassword).subscribe(new SubscriberImpl<BaseResult>(){
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("重置密码失败,请重试");
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.hideProgress();
                // Success and failure both toast the server message. Only success calls updateSuc,
                // so the view moves on only after the server has accepted the reset.
                if(baseResult.isSuccess()){
                    ToastUtils.showShort(baseResult.getMessage());
                    mView.updateSuc();
                }else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });

    }

    @Override
    public void verification(String phone, String status) {
        mModel.verification(phone,status).subscribe(new SubscriberImpl<BaseResult<String>>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("获取验证码失败,请重试");
            }

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                mView.hideProgress();
                // On success the view's getVerification runs before the toast. The data string
                // carried in the result is never read here, only its message.
                if(stringBaseResult.isSuccess()){
                    mView.getVerification();
                    ToastUtils.showShort(stringBaseResult.getMessage());
                }else {
                    ToastUtils.showShort(stringBaseResult.getMessage());
                }
            }
        });
    }
}
