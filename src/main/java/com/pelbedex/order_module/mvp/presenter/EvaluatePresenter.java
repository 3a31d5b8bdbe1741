/*
 * Submits a product review with shop, logistics, goods and commodity scores. It sends either a
 * multipart form that may carry pictures or plain fields. setMultipartBody builds the form and
 * saveScore sends it, so a caller with pictures calls them in that order. saveScoreNew sends text
 * fields only. Both senders hide progress, then on success call setSuc and toast a fixed
 * confirmation, and on refusal toast the server message.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.mvp.contract.EvaluateContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatePresenter extends EvaluateContract.Presenter {
    @Override
    public void saveScore(MultipartBody multipartBody) {
        // On a transport error or a refusal, setSuc is not called, and only the toast tells the
        // user.
        mModel.saveScore(multipartBody)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("提交评论失败,请重试");

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            mView.setSuc();
                            ToastUtils.showShort("评论成功");
                        }else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void saveScoreNew(String orderDetailId, String comment, String shopScore, String logisticsScore, String goodScore, String commodityScore) {
        mModel.saveScoreNew(orderDetailId,comment,shopScore,logisticsScore,goodScore,commodityScore)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("提交评论失败,请重试");

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            mView.setSuc();
                            ToastUtils.showShort("评论成功");
                        }else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public MultipartBody setMultipartBody(String orderDetailId, String comment, String shopScore, String logisticsScore, String goodScore, String commodityScore,List<File> commentPictures) {
        // Each text field becomes a form-data part with a null file name and this url-encoded
        // type, so it is sent as a field rather than as a file.
        final MediaType FORM_CONTENT_TYPE
                = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addPart(MultipartBody.Part.createFormData("orderDetailId",null,RequestBody.create(FORM_CONTENT_TYPE,orderDetailId)));
        // comment is the only optional text field. orderDetailId and the four scores are added
        // unconditionally, and RequestBody.create needs a non-null string, so those must be set.
        if (comment!=null){
            builder.addPart(MultipartBody.Part.createFormData("comment",null,RequestBody.create(FORM_CONTENT_TYPE,comment)));
        }
        builder.addPart(MultipartBody.Part.createFormData("shopScore",null,RequestBody.create(FORM_CONTENT_TYPE,shopScore)));
        builder.addPart(MultipartBody.Part.createFormData("logisticsScore",null,RequestBody.create(FORM_CONTENT_TYPE,logisticsScore)));
        builder.addPart(MultipartBody.Part.createFormData("goodScore",null,RequestBody.create(FORM_CONTENT_TYPE,goodScore)));
        builder.addPart(MultipartBody.Part.createFormData("commodityScore",null,RequestBody.create(FORM_CONTENT_TYPE,commodityScore)));
        if (commentPictures!=null) {
            for (int i = 0; i < commentPictures.size(); i++) {
                RequestBody body=RequestBody.create(MediaType.parse("image/*"),commentPictures.get(i));
                builder.addFormDataPart("commentPictures",commentPictures.get(i).getName(),body);
            }
        }
        // Only the text fields are logged, not the pictures.
        Logg.i("orderDetailId: "+orderDetailId);
        Logg.i("comment: "+comment);
        Logg.i("shopScore: "+shopScore);
        Logg.i("logisticsScore: "+logisticsScore);
        Logg.i("goodScore: "+goodScore);
        Logg.i("commodityScore: "+commodityScore);

        MultipartBody multipartBody=builder.build();
        return multipartBody;
    }
}
