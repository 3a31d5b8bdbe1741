/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface. Retrofit builds each request
 * from the method's annotations and wraps the call in an RxJava Observable, which sends nothing
 * until it is subscribed. Most methods expect a BaseResult envelope around the payload. provices,
 * area and the header-signed token call instead map the response body directly. Form calls carry
 * @FormUrlEncoded because @Field and @FieldMap require it, while upload calls pass a prebuilt
 * MultipartBody as the whole body. Paths starting with a slash resolve from the host root and
 * ignore any path in the base URL, while the others resolve relative to that path.
 */
package com.pelbedex.hmyp.dao.api;

import com.pelbedex.hmyp.fony.bean.Huodong;
import com.pelbedex.hmyp.fony.bean.Nproduct;
import com.pelbedex.hmyp.fony.bean.ThreeGoods;
import com.pelbedex.hmyp.ui.xsq.bean.Province;
import com.pelbedex.hmyp.ui.xsq.bean.headclassbean.Data;
import com.pelbedex.hmyp.wxapi.fonyshopinfo.ShopProduct;
import com.pelbedex.router_module.bean.Evaluate;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.app.ActAndFilterBanner;
import com.pelbedex.router_module.bean.app.AdBanner;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.NewsBean;
import com.pelbedex.router_module.bean.app.RongToken;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.app.ShopHomeData;
import com.pelbedex.router_module.bean.app.TimeActivity;
import com.pelbedex.router_module.bean.mine.Coupon;
import com.pelbedex.router_module.bean.mine.Version;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * 手机号码登录请求验证密码
     */
    @GET("/app/verification")
    Observable<BaseResult<String>> verification(@Query("phone") String phoneNo, @Query("status") String status);

    /**
     * 注册第一步，手机号码登录
     */
    @FormUrlEncoded
    @POST("/app/register/shopRegister")
    Observable<BaseResult<String>> shopRegister(@FieldMap Map<String, String> map);

    /**
     * 商铺图片后台编号
     */
    @POST("/app/bnyq/shopImg")
    Observable<BaseResult<String>> shopImg(@Body MultipartBody body);

    /**
     * 注册第二步商铺信息保存
     */
    @POST("/app/register/uploadImg")
    Observable<BaseResult<String>> registerImg(@Body MultipartBody body, @Query("fileType") String type);

    /**
     * 请求融云tokid
     */
    @FormUrlEncoded
    @POST("rongUser/getToken")
    Observable<BaseResult<String>> reqRongToken_2(@Field("id") String userId, @Field("name") String name,
                                                  @Field("portrait") String portraitUri);
    /**
     * banner请求
     */
    @GET("index/bannerList")
    Observable<BaseResult<List<Banner>>> reqBanner();

    /**
     * 获取首页数据
     */
    @GET("index/appIndex")
    Observable<BaseResult<HomeData>> reqHomeData();

    /**
     * 获取首页头部分类
     */
    @GET("index/getHeadClass")
    Observable<BaseResult<List<HeadClass>>> reqHeadClass();

    /**
     * 获取新人专享券
     */
    @GET("index/getGift")
    Observable<BaseResult<String>> reqNewerGift(@Query("userId") String userId);

    /**
     * 获取附近店铺
     */
    @GET("index/selectByScope")
    Observable<BaseResult<List<Shop>>> reqNearShop(@Query("lng") double lng, @Query("lat") double lat);

    /**
     * 店铺券列表
     */
    @GET("index/couponList")
    Observable<BaseResult<List<Coupon>>> reqCouponList(@Query("shopId") String shopId);

    /**
     * 店铺首页详情
     */
    @GET("index/shopDetail")
    Observable<BaseResult<Shop>> reqShopDetail(@Query("shopId") String shopId);


    /**
     * 热销推荐、猜您喜欢
     */
    @GET("index/goodsList")
    Observable<BaseResult<HotLikeBean>> reqHotLikePro(@Query("userId") String userId);


    /**
     * Takes no parameters, so the server alone decides which Version it returns. The path has no
     * leading slash, so it is appended to the base URL's path.
     */
    @GET("version/checkOne")
    Observable<BaseResult<Version>> reqNewVersion();


    /**
     * 活动中的活动商品
     */
    @GET("index/getActivityData")
    Observable<BaseResult<ActAndFilterBanner>> reqActBanner(@Query("id") String id);

    /**
     * 筛选商品
     */
    @GET("index/getScreenBanner")
    Observable<BaseResult<List<ActAndFilterBanner>>> reqFilterBanner(@Query("infoId") String infoId);

    /**
     * 活动商品
     */
    @GET("index/getActivityGoods")
    Observable<BaseResult<PageModel<Product>>> reqActPro(@Query("id") String id, @Query("page") int page,
                                                         @Query("size") int size);

    /**
     * 筛选商品
     */
    @GET("index/getScreenGoods")
    Observable<BaseResult<PageModel<Product>>> reqFilterPro(@Query("infoId") String infoId, @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * 关注店铺
     */
    @GET("shop/followShop")
    Observable<BaseResult> reqFollowShop(@Query("userId") String userId, @Query("shopId") String shopId);

    /**
     * 取消关注店铺
     */
    @GET("shop/cancelShop")
    Observable<BaseResult> reqCancelFollowShop(@Query("userId") String userId, @Query("shopId") String shopId);

    /**
     * 平台劵列表
     */
    @GET("index/plamteCouponList")
    Observable<BaseResult<List<Coupon>>> reqPlatformCoupon();

    /**
     * 平台劵领取
     */
    @FormUrlEncoded
    @POST("index/getCoupons")
    Observable<BaseResult<String>> getPlatformCoupon(@Field("userId") String userId,
                                                     @Field("couponId") String couponId, @Field("type") String type,
                                                     @Field("price") String price);
    /**
     * 限时特卖
     */
    @GET("activityType/timeLimit")
    Observable<BaseResult<List<TimeActivity>>>reqTimePro();

    /**
     * 店家商品
     */
    @GET("shop/getGoodsByShop")
    Observable<BaseResult<List<Product>>> reqShopProList(@Query("shopId") String shopId);

    /**
     * 店家主页
     */
    @GET("shop/index")
    Observable<BaseResult<ShopHomeData>> reqShopHome(@Query("shopId") String shopId, @Query("userId") String userId);

    /**
     * 店家主页 评价列表
     */
    @GET("shop/getShopEvaluate")
    Observable<BaseResult<List<Evaluate>>> reqEvaluateList(@Query("shopId") String shopId);

    /**
     * 新人专题模版 商品
     */

    @GET("new/caini")
    Observable<BaseResult<Nproduct>> reqLove(@Query("userId")String userId);
    /**
     * 新人专区
     */

    @GET("new/hotGoods")
    Observable<BaseResult<Nproduct>> reqHot(@Query("size")String size,@Query("page")String page,@Query("goodsKejian")String goodsKejian);



    /**
     * Returns the Huodong list with no paging or user parameter. Each element is filled key by key
     * from the SerializedName annotations in Huodong, and any key missing from the JSON leaves its
     * field null.
     */
    @GET("new/huodong")
    Observable<BaseResult<List<Huodong>>> huodong();

    /**
     * 新人专区list接口
     *
     */

    @GET("red/threeGoods")
    Observable<BaseResult<List<ThreeGoods>>> dataList();

    /**
     * 报名
     */
    @POST("new/oneKeyRed")
    Observable<BaseResult>toReceive(@Query("userId")String userid, @Query("goodsId")String tog);

    /**
     * 新人专享模板
     */

    @GET("new/getHeadClass")
    Observable<BaseResult<Data>> reqNewHeadClass();



    /**
     * Unlike most calls, the body is parsed as a bare list of Province rather than a BaseResult,
     * so there is no status or message to check. A successful response whose body is an object
     * instead of an array fails to parse and reaches the subscriber's onError.
     */
    @GET("provices")
    Observable<List<Province>> provices();

    /**
     * Names the same Province class by its full name, so provices and area yield identical element
     * types and parse the same way. This call also has no BaseResult wrapper.
     */
    @GET("area")
    Observable<List<com.pelbedex.hmyp.ui.xsq.bean.Province>> area();
    /**
     * 爆款商品
     */
    @GET("new/goods")
    Observable<BaseResult<Data>> reqGoods();

    /**
     * 融云请求新的token
     */
    @FormUrlEncoded
    @POST("getToken.json")
    Observable<RongToken> reqRongToken(@Header("App-Key")String key, @Header("Nonce")String nonce,
                                       @Header("Timestamp")String timestamp,@Header("Signature")String signature,
                                       @Field("userId") String userId, @Field("name") String name,
                                       @Field("portraitUri") String portraitUri);

    /**
     * 新品资讯接口
     */
    @GET("new/newsList")
    Observable<BaseResult<List<NewsBean>>> newList();
    /**
     * Yields AdSubBanner, the type nested in AdBanner, directly as the list payload, so callers
     * never receive the enclosing AdBanner object.
     */
    @GET("new/secondBanner")
    Observable<BaseResult<List<AdBanner.AdSubBanner>>> secondBanner();

    /**
     * 工厂店铺商品
     */
    @GET("fac/goods")
    Observable<BaseResult<ShopProduct>> reqShopGoods(@Query("userId") String userId,@Query("page") String page,
                                                     @Query("size") String size);




}
