/*
 * Connects the cart View to the Model. Each public method subscribes to the matching Model
 * Observable with a SubscriberImpl and hides the View's progress indicator on every outcome. It
 * then either hands the data to a View callback or shows a toast. A response counts as success
 * only when BaseResult.isSuccess() is true; otherwise its message is toasted and the View gets no
 * data callback. Transport errors arrive in onError, where only the two loading requests, cartList
 * and cartData, also call getFaile() on the View.
 */
package com.pelbedex.cart_module.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.cart_module.fony.CartData;
import com.pelbedex.cart_module.mvp.contract.CartContract;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.util.List;

public class CartPresenter extends CartContract.Presenter {


    @Override
    public void cartList(String userId) {

        mModel.cartList(userId).subscribe(new SubscriberImpl<BaseResult<List<CartBean>>>() {
            @Override
            public void onError(Throwable e) {
                // Logs the throwable, then ends the loading state before reporting the failure, so
                // the progress indicator does not stay up after an error.
                Logg.i(e.toString());
                mView.hideProgress();
                mView.getFaile();
                ToastUtils.showShort("获取购物车列表失败,请重试");
            }

            @Override
            public void onNext(BaseResult<List<CartBean>> listBaseResult) {
                mView.hideProgress();
                if (listBaseResult.isSuccess()) {
                    mView.setCartData(listBaseResult.getData());
                } else {
                    ToastUtils.showShort(listBaseResult.getMessage());
                }
            }
        });
    }


    @Override
    public void updateSetMealNum(String setMealId, int moqS) {
        mModel.updateSetMealNum(setMealId, moqS).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("修改数量失败,请重试");
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.hideProgress();
                if (baseResult.isSuccess()) {
                    mView.setUpdateSetMealNum();
                } else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteCartNew(String userId, String shopId, String setMealId) {
        mModel.deleteCartNew(userId, shopId, setMealId).subscribe(new SubscriberImpl<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShort("删除失败,请重试");
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.hideProgress();
                if (baseResult.isSuccess()) {
                    // On success, an EventModel carrying the code 18052100L is posted on Arad.bus.
                    // The View's deleteShop() runs next, and the server message is toasted just as
                    // on failure.
                    EventModel event = new EventModel<>(18052100L);
                    Arad.bus.post(event);
                    mView.deleteShop();
                    ToastUtils.showShort(baseResult.getMessage());
                } else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void cartData(String cartId) {
        mModel.cartData(cartId).subscribe(new SubscriberImpl<BaseResult<CartData>>() {
            @Override
            public void onError(Throwable e) {
                Logg.i(e.toString());
                mView.hideProgress();
                mView.getFaile();
                // Reuses the same failure text as the cart-list request.
                ToastUtils.showShort("获取购物车列表失败,请重试");
            }

            @Override
            public void onNext(BaseResult<CartData> cartDataBaseResult) {
                mView.hideProgress();
                if (cartDataBaseResult.isSuccess()) {
                    // Passes the whole BaseResult to uiResult, not just its data, with 6 as the
                    // method code that identifies this request.
                    mView.uiResult(cartDataBaseResult,6);
                } else {
                    ToastUtils.showShort(cartDataBaseResult.getMessage());
                }
            }
        });
    }
}
