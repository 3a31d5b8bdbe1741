/*
 * Drives the home screen by turning each model request into calls on the view. Every request
 * method subscribes to an observable from mModel. When the result reports success, the data goes
 * to mView through onGetBanner, onGetHomedata, onGetHotLikePro, uiResult or onReqComplete, where
 * an integer tag separates payloads that share a callback; otherwise the server message is shown
 * in a toast or passed to uiFail. reqRongToken is the one multi-step flow: it fetches a RongIM
 * token, connects, and then registers the current user. Its failures post a delayed message to
 * handlerHolder, and handlerMessage answers that message by calling reqRongToken again, with count
 * shared between them to bound the retries.
 */
package com.pelbedex.hmyp.mvp.presenter;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.HandlerUtil;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.hmyp.fony.bean.Huodong;
import com.pelbedex.hmyp.fony.bean.Nproduct;
import com.pelbedex.hmyp.fony.bean.ThreeGoods;
import com.pelbedex.hmyp.mvp.contract.MainHomeContract;
import com.pelbedex.hmyp.ui.xsq.bean.headclassbean.Data;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.AdBanner;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.NewsBean;
import com.pelbedex.router_module.bean.app.TimeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Implements the handler listener so that messages posted to handlerHolder arrive back in
 * handlerMessage on this presenter.
 */
public class MainHomePresenterImpl extends MainHomeContract.Presenter implements HandlerUtil.OnReceiveMessageListener{

    /**
     * Built with this presenter as its listener, so any delayed message sent here is handled by
     * handlerMessage; in this class it only ever carries the token retry code.
     */
    private HandlerUtil.HandlerHolder handlerHolder = new HandlerUtil.HandlerHolder(this);
    /**
     * Number of retry messages handled since the last reset; only handlerMessage changes it, and
     * it goes back to 0 only after the limit is reached.
     */
    private int count = 0;

    @Override
    public void reqBannerList() {
        // Errors are only printed, with no view callback and no progress change, so the view gets
        // no signal when the banner request fails.
        mModel.reqBanner()
                .subscribe(new SubscriberImpl<BaseResult<List<Banner>>>() {
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<List<Banner>> listResult) {
                        // The data list goes to the view without a null check, unlike reqHomeData
                        // and reqHotLikePro, which drop a null payload.
                        if (listResult.isSuccess()) {
                            List<Banner> bannerList = listResult.getData();
                            mView.onGetBanner(bannerList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reqHomeData() {
        // Both onNext and onError call hideProgress first, so the progress indicator is cleared
        // whatever the outcome.
        mModel.reqHomeData()
                .subscribe(new SubscriberImpl<BaseResult<HomeData>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("初始化失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<HomeData> baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            HomeData homeData = baseResult.getData();
                            // A successful result with null data reaches neither the view nor a
                            // toast.
                            if(homeData != null){
                                mView.onGetHomedata(homeData);
                            }
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reqHotLikePro(String userId) {
        // Failures of the request itself are swallowed silently; only a server-side rejection
        // shows its message.
        mModel.reqHotLikePro(userId)
                .subscribe(new SubscriberImpl<BaseResult<HotLikeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult<HotLikeBean> hotLikeBaseResult) {
                        if (hotLikeBaseResult.isSuccess()) {
                            HotLikeBean hotLikeBean = hotLikeBaseResult.getData();
                            if(hotLikeBean != null){
                                mView.onGetHotLikePro(hotLikeBean);
                            }
                        }else {
                            ToastUtils.showShortSafe(hotLikeBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void dataList() {
        // Passes the whole BaseResult with tag 7 rather than the unwrapped list, so the receiver
        // reads the data from the result itself.
        mModel.dataList()
                .subscribe(new SubscriberImpl<BaseResult<List<ThreeGoods>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<List<ThreeGoods>> pageResult) {
                        mView.hideProgress();
                        if(pageResult.isSuccess()){
                            mView.uiResult(pageResult,7);
                        }else{
                            ToastUtils.showShortSafe(pageResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void toReceive(String userId, String goodsId) {
        // Success is not reported to mView; it is announced by posting an EventModel on Arad.bus,
        // so whatever subscribes to that bus reacts instead.
        mModel.toReceive(userId, goodsId)
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("领取失败");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideProgress();
                        if (baseResult.isSuccess()) {
                            // The event carries only this fixed long value, not the user or goods
                            // id that was sent.
                            Arad.bus.post(new EventModel<>(1542152L));
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }
    @Override
    public void reqRongToken(String id, String name, String portrait) {
        // The flow runs as follows: request token, then connect with it, then set the user info.
        // Every failure along the way except a server rejection leads to a delayed retry through
        // handlerMessage.
        mModel.reqRongToken(id, name, portrait)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showShortSafe("获取客服信息失败");
                        // Schedules a retry 5000 ms later under the message code that
                        // handlerMessage listens for.
                        handlerHolder.sendEmptyMessageDelayed(18070251, 5000);
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if (baseResult.isSuccess()) {
                            final String token = baseResult.getData();
                            System.out.println("...................>>token=" + token);
                            // A null or empty token counts as a failure and schedules the same
                            // delayed retry, but without a toast.
                            if (TextUtils.isEmpty(token)) {
                                handlerHolder.sendEmptyMessageDelayed(18070251, 5000);
                            } else {

                                // Of the three callback branches, onTokenIncorrect and onError
                                // both schedule a retry, and onSuccess registers the user.
                                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                        handlerHolder.sendEmptyMessageDelayed(18070251, 5000);
                                        Logg.i("融云连接....onTokenIncorrect,token = " + token);
                                    }

                                    @Override
                                    public void onSuccess(String userid) {

                                        // With no logged-in user the method returns quietly,
                                        // leaving the connection open but with no user info set
                                        // and no view callback.
                                        User user = AppHolder.instance().getUser();
                                        if (user == null) {
                                            return;
                                        }
                                        Uri header = null;
                                        // The portrait URI is built by appending the user's head
                                        // image path to a fixed base. If parsing throws, header
                                        // stays null and UserInfo is built without a portrait.
                                        try {
                                            header = Uri.parse("http://203.0.113.10" + AppHolder.instance().getUser().getHeadImg());
                                        } catch (Exception e) {
                                        }
                                        UserInfo userInfo = new UserInfo(user.getId(), user.getNickName(), header);
                                        // Sets the identity RongIM uses for this user, and
                                        // setMessageAttachedUserInfo(true) has that info sent
                                        // along with outgoing messages.
                                        RongIM.getInstance().setCurrentUserInfo(userInfo);
                                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                                        Logg.i("融云连接成功....");
                                        // Reports the completed connection to the view under tag 4
                                        // of onReqComplete.
                                        mView.onReqComplete("融云连接成功", true, 4, null);

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        handlerHolder.sendEmptyMessageDelayed(18070251, 5000);
                                        Logg.i("融云连接....onError");
                                    }
                                });
                            }
                        } else {
                            // A server rejection of the token request only shows a toast and is
                            // not retried, unlike the network and connection failures above.
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }



    @Override
    public void reqNewerGift(String userId) {
        // All three outcomes go through onReqComplete with tag 1. The boolean tells the view
        // whether it worked, and on rejection the server's own message is shown instead of the
        // fixed failure text.
        mModel.reqNewerGift(userId)
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.onReqComplete("新人红包领取失败，请重试", false, 1, null);
                    }

                    @Override
                    public void onNext(BaseResult<String> bResult) {
                        mView.hideProgress();
                        if (bResult.isSuccess()) {
                            mView.onReqComplete("新人红包领取成功", true, 1, null);
                        } else {
                            mView.onReqComplete(bResult.getMessage(), false, 1, null);
                        }
                    }
                });
    }


    @Override
    public void reqHeadClass() {
        // On success the category list travels in the last argument of onReqComplete under tag 2;
        // request errors are ignored.
        mModel.reqHeadClass()
                .subscribe(new SubscriberImpl<BaseResult<List<HeadClass>>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult<List<HeadClass>> listResult) {
                        if (listResult.isSuccess()) {
                            mView.onReqComplete("获取首页分类成功", true, 2, listResult.getData());
                        } else {
                            mView.onReqComplete(listResult.getMessage(), false, 2, null);
                        }

                    }
                });
    }

    @Override
    public void reqNewHeadClass() {
        // Uses uiResult tag 1. Tags are counted separately per callback, so this does not clash
        // with reqNewerGift's tag 1 on onReqComplete.
        mModel.reqNewHeadClass()
                .subscribe(new SubscriberImpl<BaseResult<Data>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<Data> dataBaseResult) {

                        if(dataBaseResult.isSuccess()){
                            mView.uiResult(dataBaseResult,1);
                        }else {
                            mView.uiFail(dataBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reqHot(String size, String page, String goodsKejian) {
        // The size, page and filter strings go to the model unchanged, so any paging arithmetic is
        // up to the caller.
        mModel.reqHot(size,page,goodsKejian)
                .subscribe(new SubscriberImpl<BaseResult<Nproduct>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<Nproduct> nproductBaseResult) {
                        mView.hideProgress();
                        if(nproductBaseResult.isSuccess()){
                            mView.uiResult(nproductBaseResult,2);
                        }else {
                            mView.uiFail(nproductBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reqLove(String userId) {
        // Receives the same Nproduct payload type as reqHot, so tag 3, against reqHot's 2, is the
        // only thing that separates the two in uiResult.
        mModel.reqLove(userId)
                .subscribe(new SubscriberImpl<BaseResult<Nproduct>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<Nproduct> nproductBaseResult) {
                        if(nproductBaseResult.isSuccess()){
                            mView.uiResult(nproductBaseResult,3);
                        }else {
                            mView.uiFail(nproductBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void newsList() {
        // Unlike the banner and activity requests, this one leaves the progress indicator
        // untouched on every path.
        mModel.newsList()
                .subscribe(new SubscriberImpl<BaseResult<List<NewsBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<List<NewsBean>> nproductBaseResult) {
                        if(nproductBaseResult.isSuccess()){
                            mView.uiResult(nproductBaseResult,4);
                        }else {
                            mView.uiFail(nproductBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void secondBanner() {
        // Sent under tag 5; progress is hidden on both the success and the error path.
        mModel.secondBanner()
                .subscribe(new SubscriberImpl<BaseResult<List<AdBanner.AdSubBanner>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<List<AdBanner.AdSubBanner>> nproductBaseResult) {
                        mView.hideProgress();
                        if(nproductBaseResult.isSuccess()){
                            mView.uiResult(nproductBaseResult,5);
                        }else {
                            mView.uiFail(nproductBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void huodong() {
        // Sent under tag 6, with the same progress and failure handling as secondBanner.
        mModel.huodong()
                .subscribe(new SubscriberImpl<BaseResult<List<Huodong>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.uiFail(e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<List<Huodong>> nproductBaseResult) {
                        mView.hideProgress();
                        if(nproductBaseResult.isSuccess()){
                            mView.uiResult(nproductBaseResult,6);
                        }else {
                            mView.uiFail(nproductBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reqTimePro() {
        // Success goes through onReqComplete tag 3 with the list attached. A rejection only shows
        // a toast rather than calling onReqComplete with false as reqHeadClass does, and request
        // errors are ignored.
        mModel.reqTimePro()
                .subscribe(new SubscriberImpl<BaseResult<List<TimeActivity>>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult<List<TimeActivity>> listResult) {
                        if (listResult.isSuccess()) {
                            mView.onReqComplete("获取限时秒杀成功", true, 3, listResult.getData());
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }

                    }
                });
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 18070251:
                // Retry fetching the Rong token, at most five times in a row
                if(count ++<5){
                    // Drops any other queued retry with the same code, so failures reported close
                    // together lead to a single new request rather than several in parallel.
                    handlerHolder.removeMessages(18070251);
                    // If no user is logged in, user is null and getId throws. The empty catch then
                    // ends this retry quietly, with count already incremented.
                    User user = AppHolder.instance().getUser();
                    try {
                        // Retries send a fixed portrait path rather than one supplied by the first
                        // caller.
                        reqRongToken(user.getId(),user.getNickName(),"http://203.0.113.10/static/images/404.jpg");
                    }catch (Exception e){

                    }
                }else {
                    count = 0;
                    Logg.i("请求融云token已达到最大重试次数");
                }
                break;
            default:
                break;
        }
    }
}
