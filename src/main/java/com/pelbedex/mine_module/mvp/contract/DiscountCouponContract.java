/*
 * Coupon contract whose three Model queries, by price and user, by shop, price and user, or by
 * user alone, all return BaseResult<List<Coupon>>; the Presenter mirrors them as void methods.
 */
package com.pelbedex.mine_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.List;

import rx.Observable;

public interface DiscountCouponContract {
    interface Model extends BaseModel {
        /**
         * price is a boxed Double, so null fits the signature.
         */
        Observable<BaseResult<List<Coupon>>> platformCoupon(Double price, String userId);

        Observable<BaseResult<List<Coupon>>> shopCoupon(String shopId, Double price, String userId);

        Observable<BaseResult<List<Coupon>>> mineAllCoupon(String userId);
    }

    interface View extends BaseView {
        /**
         * One setter serves all three queries, since they share the List<Coupon> type.
         */
        void setCoupon(List<Coupon> datas);

        void getFaile();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void platformCoupon(Double price, String userId);

        public abstract void shopCoupon(String shopId, Double price, String userId);

        public abstract void mineAllCoupon(String userId);
    }
}
