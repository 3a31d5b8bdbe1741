/*
 * Defines the roles for confirming and submitting an order, either for one product bought directly
 * or for a set of cart entries. The model offers a preview call per case (buyNowForOne,
 * buyNowForCart), lookups for the user's addresses and for the delivery options of an address, and
 * the submission calls. The view has a setter whose type matches each result, with a submitted
 * PayOrder going to setCommitSuc and failures to setCommitFail or uiFail.
 */
package com.pelbedex.order_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.order_module.fony.ConfirmPro;
import com.pelbedex.order_module.fony.carts.CartProsBean;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.order.NewConfirmOrder;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.Postage;

import java.util.List;

import rx.Observable;

/**
 * 确认订单
 */

public interface ConfirmOrderContract {

    interface Model extends BaseModel {

        /**
         * The two single-product overloads differ only by postType; the six-argument form omits
         * the delivery type.
         */
        Observable<BaseResult<PayOrder>> addOrderForOne(String goodsId, String skuId, String count, String addressId, String userId, String payType, String postType);

        Observable<BaseResult<PayOrder>> addOrderForOne(String goodsId, String skuId, String count, String addressId, String userId, String payType);

        Observable<BaseResult<PayOrder>> addOrderForCart(String cartIds, String addressId, String userId, String payType, String postType);

        /**
         * Cart submission without pay or delivery type; the five-argument overload above adds
         * both.
         */
        Observable<BaseResult<PayOrder>> addOrderForCart(String cartIds, String addressId, String userId);

        Observable<BaseResult<ConfirmPro>> buyNowForOne(String goodsId, String skuId, String count);

        /**
         * Takes the same parameters as buyNowForOne but yields a CartProsBean rather than a
         * ConfirmPro preview.
         */
        Observable<BaseResult<CartProsBean>> buyNowForCart(String goodsId, String skuId, String count);

        Observable<BaseResult<List<Address>>> userAddress(String type, String id);

        /**
         * Returns the delivery options as Postage entries for the given address id and cart
         * string; setMealPostType on the view takes this list type.
         */
        Observable<BaseResult<List<Postage>>> getMealPostType(String addressId,String carts);

    }

    interface View extends BaseView {

        void setOrderData(NewConfirmOrder confirmPro);

        void setAddress(List<Address> addressList);

        void setMealPostType(List<Postage> postages);

        void setCommitSuc(PayOrder catSumit);

        void setCommitFail();

        void uiFail(String error);

        /**
         * The int type lets this one callback serve several requests, telling the view which one
         * the BaseResult answers.
         */
        void uiResult(BaseResult baseResult, int type);
    }

    abstract static class Presenter extends BasePresenter<View,Model> {

        public abstract void userAddress(String type, String id);

        public abstract void getMealPostType (String addressId,String carts);

        public abstract void addOrderForOne(String goodsId, String skuId, String count, String addressId, String userId, String payType, String postType);

        public abstract void addOrderForOne(String goodsId, String skuId, String count, String addressId, String userId, String payType);

        /**
         * Unlike the model's cart calls, the presenter has no overload that takes payType and
         * postType.
         */
        public abstract void addOrderForCart(String cartIds, String addressId, String userId);

        /**
         * Cart overload carrying the platform coupon id and the shops' coupon ids.
         */
        public abstract void addOrderForCart(String userId, String addressId, String platformId, String setMealIds, String shopCoupons);

        public abstract void buyNowForOne(String goodsId, String skuId, String count);

        public abstract void buyNowForCart(String goodsId, String skuId, String count);
    }

}
