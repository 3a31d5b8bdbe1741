/*
 * Presenter for coupon lists. Three queries share one handling path: all of a user's coupons, a
 * shop's coupons at a price, and platform coupons at a price. That path hides progress, hands the
 * list to setCoupon on success, and toasts the server message otherwise. Errors show a fixed
 * toast, and two of the three also log the exception with Logg.
 */
package com.pelbedex.mine_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.mvp.contract.DiscountCouponContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.List;

public class DiscountCouponPresenter extends DiscountCouponContract.Presenter {
    @Override
    public void mineAllCoupon(String userId) {
        mModel.mineAllCoupon(userId)
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before progress is hidden. shopCoupon's error
                        // handler does not log.
                        Logg.i("E :" + e.toString());
                        mView.hideProgress();
                        ToastUtils.showShort("获取优惠券失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listBaseResult) {
                        mView.hideProgress();
                        // Data goes to setCoupon without a null check, so the view receives
                        // whatever the server returned, null included.
                        if (listBaseResult.isSuccess()) {
                            mView.setCoupon(listBaseResult.getData());
                        } else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void shopCoupon(String shopId, Double price, String userId) {
        // Shares setCoupon with the other two queries, so the view cannot tell which query a given
        // setCoupon call answers.
        mModel.shopCoupon(shopId, price, userId)
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("获取优惠券失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listBaseResult) {
                        mView.hideProgress();
                        if (listBaseResult.isSuccess()) {
                            mView.setCoupon(listBaseResult.getData());
                        } else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void platformCoupon(Double price, String userId) {
        // price stays a boxed Double and is handed to the model unchanged.
        mModel.platformCoupon(price, userId)
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // Here progress is hidden before the error is logged, the reverse of
                        // mineAllCoupon.
                        Logg.i("E:"+e.toString());
                        ToastUtils.showShort("获取优惠券失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listBaseResult) {
                        mView.hideProgress();
                        if (listBaseResult.isSuccess()) {
                            mView.setCoupon(listBaseResult.getData());
                        } else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                        }
                    }
                });
    }
}
