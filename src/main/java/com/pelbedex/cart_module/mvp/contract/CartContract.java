/*
 * Splits the cart screen into MVP roles. The Model returns rx Observables for the four cart
 * requests. The Presenter exposes matching void methods that subscribe to those Observables. The
 * View receives the outcomes as callbacks.
 */
package com.pelbedex.cart_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.cart_module.fony.CartData;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.util.List;

import rx.Observable;

public interface CartContract {

    interface View extends BaseView {
        void setCartData(List<CartBean> cartData);

        void setUpdateSetMealNum();

        void deleteShop();

        void getFaile();
        /**
         * method is an integer code naming which request produced data; CartPresenter passes 6 for
         * the cartData result.
         */
        void uiResult(BaseResult data, int method);

        void uiFail(String method);
    }

    interface Model extends BaseModel {
        Observable<BaseResult<List<CartBean>>> cartList(String userId);

        /*修改数量*/
        Observable<BaseResult> updateSetMealNum(String setMealId, int moqS);

        Observable<BaseResult> deleteCartNew(String userId, String shopId, String setMealId);

        Observable<BaseResult<CartData>> cartData(String cartId);

    }

    /**
     * Concrete presenters inherit mView and mModel from BasePresenter and must implement all four
     * request methods.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void cartList(String userId);

        public abstract void updateSetMealNum(String setMealId, int moqS);

        public abstract void deleteCartNew(String userId, String shopId, String setMealId);


        public abstract void cartData(String cartId);

    }
}
