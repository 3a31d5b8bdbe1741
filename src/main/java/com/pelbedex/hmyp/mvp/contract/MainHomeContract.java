/*
 * Declares the MVP pieces for the home screen. Model methods return rx Observables of BaseResult,
 * one per request, and Presenter subclasses run them and pass the results to View. Some results
 * arrive in their own onGet callbacks, others share onReqComplete keyed by type or uiResult keyed
 * by flag, and failures go to uiFail. View here is this nested interface, not android.view.View,
 * and Presenter's type argument resolves to it.
 */
package com.pelbedex.hmyp.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.hmyp.fony.bean.Huodong;
import com.pelbedex.hmyp.fony.bean.Nproduct;
import com.pelbedex.hmyp.fony.bean.ThreeGoods;
import com.pelbedex.hmyp.ui.xsq.bean.headclassbean.Data;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.AdBanner;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.NewsBean;
import com.pelbedex.router_module.bean.app.TimeActivity;

import java.util.List;

import rx.Observable;

/**
 * MVP contract of the home tab and the start screens: banners, the home feed, the newcomer
 * offers, the flash sale and the customer-service chat login.
 */
public interface MainHomeContract {

    interface Model extends BaseModel {

        Observable<BaseResult<List<Banner>>> reqBanner();

        Observable<BaseResult<HomeData>> reqHomeData();

        Observable<BaseResult<HotLikeBean>> reqHotLikePro(String userId);

        Observable<BaseResult<List<ThreeGoods>>> dataList();

        /**
         * The only request typed as a raw BaseResult, with no payload type.
         */
        Observable<BaseResult> toReceive(String userId, String goodsId);

        /**
         * Takes the user's id, name and portrait and yields a String; the View learns of this chat
         * login through onReqComplete with type 4.
         */
        Observable<BaseResult<String>> reqRongToken(String id, String name, String portrait);

        Observable<BaseResult<String>> reqNewerGift(String userId);

        Observable<BaseResult<List<HeadClass>>> reqHeadClass();

        Observable<BaseResult<Data>> reqNewHeadClass();

        Observable<BaseResult<Nproduct>> reqHot(String size, String page, String goodsKejian);

        Observable<BaseResult<Nproduct>> reqLove(String userId);

        Observable<BaseResult<List<NewsBean>>> newsList();

        Observable<BaseResult<List<AdBanner.AdSubBanner>>> secondBanner();

        Observable<BaseResult<List<Huodong>>> huodong();

        Observable<BaseResult<List<TimeActivity>>> reqTimePro();
    }

    interface View extends BaseView {

        void onGetBanner(List<Banner> bannerList);

        void onGetHomedata(HomeData homeData);

        void onGetHotLikePro(HotLikeBean hotLikeBean);

        /**
         * type 1 newcomer gift, 2 head classes, 3 flash sale, 4 chat login; alldata is the list of
         * types 2 and 3.
         */
        void onReqComplete(String msg, boolean isScucess, int type, Object alldata);

        /**
         * flag 1 new head classes, 2 hot, 3 love, 4 news, 5 second banner, 6 huodong, 7 three goods.
         */
        void uiResult(BaseResult mBaseResult, int flag);

        void uiFail(String failmsg);
    }

    /**
     * An abstract class rather than an interface, so it can extend BasePresenter typed on this
     * contract's View and Model. Each method mirrors a Model request of the same or a similar
     * name, and the result goes back through View.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void reqBannerList();

        public abstract void reqHomeData();

        public abstract void reqHotLikePro(String userId);

        public abstract void dataList();

        public abstract void toReceive(String userId, String goodsId);

        public abstract void reqRongToken(String id, String name, String portrait);

        public abstract void reqNewerGift(String userId);

        public abstract void reqHeadClass();

        public abstract void reqNewHeadClass();

        public abstract void reqHot(String size, String page, String goodsKejian);

        public abstract void reqLove(String userId);

        public abstract void newsList();

        public abstract void secondBanner();

        public abstract void huodong();

        public abstract void reqTimePro();
    }
}
