/*
 * Handles profile edits: it builds a multipart upload for a new head image, sends it, and sends
 * edited profile fields. A caller first builds the body with modifyHead(id, file) and then passes
 * that body to modifyHead(MultipartBody). Both send paths hide progress on every outcome and log
 * the error on failure. On success they hand the returned User to the view.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.MyInformationContract;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInformationPresenter extends MyInformationContract.Presenter {
    @Override
    public void modifyHead(MultipartBody multipartBody) {
        // The body is sent as it arrives, so it should come from the builder overload below.
        mModel.modifyHead(multipartBody).subscribe(new SubscriberImpl<BaseResult<User>>(){


            @Override
            public void onError(Throwable e) {
                Logg.i("E : "+e.toString());
                mView.hideProgress();
                ToastUtils.showShort("修改头像失败,请重试");
            }

            @Override
            public void onNext(BaseResult<User> baseResult) {
                mView.hideProgress();
                // A failed result only shows the server message, and updateSuc is not called.
                if(baseResult.isSuccess()){
                    mView.updateSuc(baseResult.getData());
                }else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });

    }

    @Override
    public MultipartBody modifyHead(String id,File headFile) {
        final MediaType FORM_CONTENT_TYPE
                = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(FORM_CONTENT_TYPE, id);
        // Passing null as the filename makes userId a plain form field rather than a file part.
        builder.addPart(MultipartBody.Part.createFormData("userId", null, requestBody));
        //参数格式 file
        if (headFile != null) {
            //创建RequestBody，用于封装构建RequestBody
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), headFile);
            //和后端约定好的Key是headFile
            builder.addFormDataPart("headFile", headFile.getName(), body);;
        }
        return builder.build();
    }

    @Override
    public void modifyInfo(String id, String sex, String nickName, String province, String city, String county, String address, String email, String birthday) {
        // All nine profile fields go to the model in this order, and no empty values are filtered
        // out beforehand.
        mModel.modifyInfo(id,sex,nickName,province,city,county,address,email,birthday).subscribe(new SubscriberImpl<BaseResult<User>>(){
            @Override
            public void onError(Throwable e) {
                Logg.i("E : "+e.toString());
                mView.hideProgress();
                ToastUtils.showShort("修改用户信息失败,请重试");
            }

            @Override
            public void onNext(BaseResult<User> baseResult) {
                mView.hideProgress();
                if(baseResult.isSuccess()){
                    // On success an event carrying a fixed code is posted on Arad.bus before the
                    // view is updated, so bus subscribers for that code are notified first.
                    Arad.bus.post(new EventModel(18051100L));
                    mView.updateSuc(baseResult.getData());
                    ToastUtils.showShort(baseResult.getMessage());
                }else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });

    }
}
