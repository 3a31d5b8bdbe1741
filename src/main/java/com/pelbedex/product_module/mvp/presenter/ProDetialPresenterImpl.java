/*
 * Drives the product detail screen by subscribing to each ProDetailContract.Model Observable and
 * turning the outcome into view calls, toasts or bus events. Each request follows the same path:
 * the view calls a presenter method, the inherited mModel builds the request, and an anonymous
 * SubscriberImpl handles onNext for server replies and onError for transport failures, both on the
 * main thread. Successful cart additions post an EventModel on Arad.bus. Most handlers call
 * mView.hideProgress in both callbacks.
 */
package com.pelbedex.product_module.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.product_module.mvp.contract.ProDetailContract;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.product.ProDetail;

public class ProDetialPresenterImpl extends ProDetailContract.Presenter {


    /**
     * 获取商品详情
     *
     * @param userId 用户ID
     * @param id     商品ID
     */
    @Override
    public void reqProDetail(String userId, String id, String setMealId) {

        // Both callbacks hide progress first; onError adds a fixed failure toast and prints the
        // stack trace.
        mModel.reqProDetail(userId, id, setMealId).subscribe(new SubscriberImpl<BaseResult<ProDetail>>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShortSafe("请求商品详情失败");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<ProDetail> proDetailBaseResult) {
                mView.hideProgress();
                if (proDetailBaseResult.isSuccess()) {
                    ProDetail data = proDetailBaseResult.getData();
                    // A successful reply with null data only hides progress, so onGetProDetail is
                    // never called with null.
                    if (data != null) {
                        mView.onGetProDetail(data);
                    }
                } else {
                    // On a server-side failure the message from the reply is toasted instead.
                    ToastUtils.showShortSafe(proDetailBaseResult.getMessage());
                }
            }
        });

    }

    /**
     * 添加到购物车
     *
     * @param userId
     * @param setMealId
     * @param buyNumber
     */
    @Override
    public void appToCart(String userId, String setMealId, int buyNumber) {

        mModel.appToCart(userId, setMealId, buyNumber).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                // A transport error only hides progress; no toast is shown for it.
                mView.hideProgress();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.hideProgress();
                if (baseResult.isSuccess()) {
                    ToastUtils.showShortSafe("已加入购物车");
                    //通知更新购物车
                    EventModel eventModel = new EventModel<>(18052100L);
                    // The code 18052100L is shared with wholesaleAddToCart, so both cart paths
                    // notify the same bus subscribers.
                    Arad.bus.post(eventModel);
                } else {
                    ToastUtils.showShortSafe(baseResult.getMessage());
                }
            }
        });

    }

    /**
     * 商品收藏
     *
     * @param userId
     * @param packageId
     */
    @Override
    public void collect(String userId, String packageId) {

        mModel.collect(userId, packageId).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                // A failed request resets the icon to not-collected, in addition to the failure
                // toast.
                mView.setCollectIcon(false);
                ToastUtils.showShortSafe("收藏失败");
            }

            @Override
            public void onNext(BaseResult result) {
                mView.hideProgress();
                // The server message is toasted for every reply; the icon turns to collected only
                // when isSuccess is true.
                ToastUtils.showShortSafe(result.getMessage());
                if (result.isSuccess()) {
                    mView.setCollectIcon(true);
                } else {
                    ToastUtils.showShortSafe(result.getMessage());
                }
            }
        });
    }

    /**
     * 领取
     *
     * @param userId
     * @param goodsId
     */
    @Override
    public void toUpReceive(String userId, String goodsId) {

        mModel.toUpReceive(userId, goodsId).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShortSafe("领取失败");
            }

            @Override
            public void onNext(BaseResult result) {
                mView.hideProgress();
                // uiResult gets tag 11 for every reply, successful or not, so the view must check
                // isSuccess itself; failures also raise a toast.
                mView.uiResult(result, 11);
                if (!result.isSuccess()) {
                    ToastUtils.showShortSafe(result.getMessage());
                }
            }
        });

    }

    /**
     * 取消收藏
     *
     * @param userId
     * @param packageId
     */
    @Override
    public void cancelCollect(String userId, String packageId) {

        mModel.cancelCollect(userId, packageId).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShortSafe("取消收藏失败");
            }

            @Override
            public void onNext(BaseResult result) {
                mView.hideProgress();
                // As in collect, the reply message is toasted first and the icon changes only on
                // success.
                ToastUtils.showShortSafe(result.getMessage());
                if (result.isSuccess()) {
                    //设置未收藏图标
                    mView.setCollectIcon(false);
                } else {
                    ToastUtils.showShortSafe(result.getMessage());
                }

            }
        });

    }

    @Override
    public void reqNproDetail(String id, String userId) {
        // onNext does not hide progress; onError hides it and shows the failure.
        mModel.reqNproDetail(id, userId).subscribe(new SubscriberImpl<BaseResult<NproductDetail>>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShortSafe("请求商品详情失败");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<NproductDetail> wholesaleBaseResult) {
                if (wholesaleBaseResult.isSuccess()) {
                    // The whole BaseResult goes to the view with tag 4; failures go to uiFail with
                    // the server message rather than to a toast.
                    mView.uiResult(wholesaleBaseResult, 4);
                } else {
                    mView.uiFail(wholesaleBaseResult.getMessage());
                }
            }
        });
    }

    /**
     * 商品添加到购物车
     *
     * @param wholesaleId
     * @param goodsId
     * @param buyNumber
     * @param userId
     */
    @Override
    public void wholesaleAddToCart(String wholesaleId, String goodsId, int buyNumber, String userId) {
        mModel.wholesaleAddToCart(wholesaleId, goodsId, buyNumber, userId).subscribe(new SubscriberImpl<BaseResult>() {

            @Override
            public void onError(Throwable e) {
                // Neither callback in this method hides progress; a transport error reaches the
                // view as e.toString() through uiFail.
                mView.uiFail(e.toString());
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccess()) {
                    //更新购物车页面
                    EventModel eventModel = new EventModel<>(18052100L);
                    Arad.bus.post(eventModel);

                    // The bus event is posted before the view receives the reply with tag 5.
                    mView.uiResult(result, 5);

                } else {
                    // Server failures get a fixed message here instead of the reply's own message.
                    mView.uiFail("添加购物车失败");
                }
            }
        });
    }
}
