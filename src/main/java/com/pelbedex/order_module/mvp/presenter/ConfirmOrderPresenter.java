/*
 * Drives order confirmation: loads the user's addresses and postage options, asks for a pre-order
 * summary for one item or a cart, and submits the order. Every request subscribes to an observable
 * from mModel, hides progress first on both paths, and reports to mView. Two callback styles
 * coexist. Dedicated callbacks such as setAddress, setMealPostType and setCommitSuc receive the
 * data itself. A shared uiResult receives the whole BaseResult plus one of the four int tags, so
 * one view method can tell the requests apart. Each submit method has one overload per style.
 */
package com.pelbedex.order_module.mvp.presenter;

import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.order_module.fony.ConfirmPro;
import com.pelbedex.order_module.fony.carts.CartProsBean;
import com.pelbedex.order_module.mvp.contract.ConfirmOrderContract;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.Postage;

import java.util.List;

import rx.Observable;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {

    /**
     * Tags sent to uiResult with the result they name. The result's data type differs by tag:
     * buyNowForOne carries ConfirmPro, buyNowForCart carries CartProsBean, and both add tags carry
     * PayOrder.
     */
    public static final int buyNowForOne=10;
    public static final int addOrderForOne=11;
    public static final int buyNowForCart=12;
    public static final int addOrderForCart=13;

    /**
     * Both failure paths call setCommitFail, so the view is told the same way whether the address
     * request failed in transport or the server refused it.
     */
    @Override
    public void userAddress(String status, String userId) {
        mModel.userAddress(status,userId)
                .subscribe(new SubscriberImpl<BaseResult<List<Address>>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logg.i("E:"+e.toString());
                        mView.hideProgress();
                        mView.setCommitFail();
                        ToastUtils.showShort("请求失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Address>> addressBaseResult) {
                        mView.hideProgress();
                        if (addressBaseResult.isSuccess()) {
                            mView.setAddress(addressBaseResult.getData());
                        }else {
                            ToastUtils.showShort(addressBaseResult.getMessage());
                            mView.setCommitFail();
                        }
                    }
                });
    }

    @Override
    public void addOrderForOne(String userId, String addressId, String platformId, String setMealIds, String num, String transportMode, String shopCoupons) {
        // This seven-argument overload carries transport mode and shop coupons and routes through
        // commit. Its success therefore lands on setCommitSuc rather than uiResult.
        commit(mModel.addOrderForOne(userId,addressId,platformId,setMealIds,num,transportMode,shopCoupons));
    }

    @Override
    public void addOrderForCart(String userId, String addressId, String platformId, String setMealIds, String shopCoupons) {
        // The cart form of the coupon overload takes several set meal ids in one string and has no
        // quantity or transport mode. It also ends in setCommitSuc.
        commit(mModel.addOrderForCart(userId,addressId,platformId,setMealIds,shopCoupons));
    }

    /**
     * Sends an order carrying the chosen coupons; the PayOrder made goes to setCommitSuc.
     */
    private void commit(Observable<BaseResult<PayOrder>> order) {
        // A refused order only toasts the server message. Neither failure path calls a fail
        // callback on the view, only hideProgress.
        order.subscribe(new SubscriberImpl<BaseResult<PayOrder>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShort("提交订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayOrder> payOrderBaseResult) {
                        mView.hideProgress();
                        if (payOrderBaseResult.isSuccess()) {
                            mView.setCommitSuc(payOrderBaseResult.getData());
                        }else {
                            ToastUtils.showShort(payOrderBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getMealPostType(String setMealId, String userAddressId) {
        // Postage options are looked up per set meal and delivery address, and the list goes to
        // setMealPostType. A failure only hides progress, logs and toasts.
        mModel.getMealPostType(setMealId,userAddressId)
                .subscribe(new SubscriberImpl<BaseResult<List<Postage>>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logg.i("E :" + e);
                        mView.hideProgress();
                        ToastUtils.showShort("获取优惠套餐失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<List<Postage>> listBaseResult) {
                        mView.hideProgress();
                        if (listBaseResult.isSuccess()) {
                            mView.setMealPostType(listBaseResult.getData());
                        }else {
                            ToastUtils.showShort(listBaseResult.getMessage());
                        }
                    }
                });
    }



    @Override
    public void buyNowForOne(String userId, String setMealId, String num) {
        // The whole BaseResult, not just its data, goes to uiResult tagged buyNowForOne. On a
        // transport error uiFail receives the exception text. On a refusal it receives a fixed
        // message, and the server's own message is toasted as well.
        mModel.buyNowForOne(userId,setMealId,num)
                .subscribe(new SubscriberImpl<BaseResult<ConfirmPro>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logg.i("E: "+e.toString());
                        System.out.println(e.toString());
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("请求提交订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<ConfirmPro> confirmProBaseResult) {
                        mView.hideProgress();
                        if (confirmProBaseResult.isSuccess()) {
                            mView.uiResult(confirmProBaseResult,buyNowForOne);
                        }else {
                            ToastUtils.showShort(confirmProBaseResult.getMessage());
                            mView.uiFail("请求提交订单失败");
                        }
                    }
                });
    }

    @Override
    public void addOrderForOne(String userId, String wholesaleId, String shopId, String addressId, String num, String transportMode) {
        // This six-argument overload names a wholesale item and a shop instead of coupons, and it
        // reports through uiResult with the addOrderForOne tag. A transport error calls uiFail,
        // but a refusal only toasts the server message.
        mModel.addOrderForOne(userId,wholesaleId,shopId,addressId,num,transportMode)
                .subscribe(new SubscriberImpl<BaseResult<PayOrder>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("提交订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayOrder> submitBeanBaseResult) {
                        mView.hideProgress();
                        if (submitBeanBaseResult.isSuccess()) {
                            mView.uiResult(submitBeanBaseResult,addOrderForOne);
                        }else {
                            ToastUtils.showShort(submitBeanBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void buyNowForCart(String userId, String setMealIds, String userAddressId) {
        // Returns the cart's pre-order summary as CartProsBean under the buyNowForCart tag. As
        // with the single-item submit, only the transport error path calls uiFail.
        mModel.buyNowForCart(userId,setMealIds,userAddressId)
                .subscribe(new SubscriberImpl<BaseResult<CartProsBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        Logg.i("E:"+e.toString());
                        ToastUtils.showShort("获取结算订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<CartProsBean> confirOrderBaseResult) {
                        mView.hideProgress();
                        if (confirOrderBaseResult.isSuccess()) {
                            mView.uiResult(confirOrderBaseResult,buyNowForCart);
                        }else {
                            ToastUtils.showShort(confirOrderBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addOrderForCart(String userId, String addressId, String wholesaleIds) {
        // Takes the cart's wholesale ids in one string and reports the PayOrder through uiResult
        // tagged addOrderForCart. Failures are handled as in the six-argument addOrderForOne.
        mModel.addOrderForCart(userId,addressId,wholesaleIds)
                .subscribe(new SubscriberImpl<BaseResult<PayOrder>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                        ToastUtils.showShort("提交订单失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<PayOrder> submitBeanBaseResult) {
                        mView.hideProgress();
                        if (submitBeanBaseResult.isSuccess()) {
                            mView.uiResult(submitBeanBaseResult,addOrderForCart);
                        }else {
                            ToastUtils.showShort(submitBeanBaseResult.getMessage());
                        }
                    }
                });
    }
}
