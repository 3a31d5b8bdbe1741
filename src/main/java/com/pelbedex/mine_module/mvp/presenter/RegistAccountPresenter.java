/*
 * Drives account sign-up: it first requests a verification code for a phone, then registers with
 * phone, code and password. Both calls hide progress on every outcome. The server message is
 * toasted whether or not the request succeeded.
 */
package com.pelbedex.mine_module.mvp.presenter;

import android.util.Log;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.RegistAccountContract;
import com.pelbedex.router_module.bean.api.BaseResult;

public class RegistAccountPresenter extends RegistAccountContract.Presenter {
    @Override
    public void getCode(String phone, String status) {
        mModel.getCode(phone,status).subscribe(new SubscriberImpl<BaseResult<String>>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("获取验证码失败,请重试");
            }

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                mView.hideProgress();
                if(stringBaseResult.isSuccess()){
                    // On success the message is also logged under tag "aa", and the result's data
                    // string goes to the view.
                    Log.e("aa", "发送验证码：----------"+stringBaseResult.getMessage() );
                    mView.getCode(stringBaseResult.getData());
                }
                // This toast sits outside the if, so it runs for both successful and failed
                // results.
                ToastUtils.showShort(stringBaseResult.getMessage());
            }
        });
    }

    @Override
    public void registerApp(String phone, String code, String pwd) {
        mModel.registerApp(phone, code, pwd).subscribe(new SubscriberImpl<BaseResult>(){
            @Override
            public void onError(Throwable e) {
                // On a request error the view only hides progress, and no toast or callback
                // follows.
                mView.hideProgress();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.hideProgress();
                if(baseResult.isSuccess()){
                    mView.registSuccess();
                }
                ToastUtils.showShort(baseResult.getMessage());
            }
        });
    }
}
