/*
 * Declares the HTTP endpoints of the product backend as a Retrofit interface. Retrofit generates
 * the implementation, and each method returns an RxJava Observable that sends its request only
 * when subscribed. Every response is wrapped in BaseResult, whose type argument names the parsed
 * payload; a raw BaseResult means only the status wrapper is read. Listing endpoints take a page
 * number and a page size. Parameters marked Query go into the URL even on POST methods, while
 * Field parameters go into a form body. The two search methods call the same path and differ only
 * in the type value and in how the result list is parsed.
 */
package com.pelbedex.product_module.dao.api;

import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.product_module.fony.zcx.ZcxData;
import com.pelbedex.router_module.bean.Evaluate;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.app.TimeActivity;
import com.pelbedex.router_module.bean.mine.Coupon;
import com.pelbedex.router_module.bean.product.Category;
import com.pelbedex.router_module.bean.product.ProDetail;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description：  API
 */
public interface ApiService {

    /**
     * FormUrlEncoded sends the Field values as a URL-encoded form body instead of URL parameters,
     * and Retrofit rejects any Field parameter on a method that lacks this annotation. The leading
     * slash in the login path makes Retrofit resolve it from the host root, so any path segment in
     * the base URL is dropped. The other paths here have no leading slash and are resolved
     * relative to the base URL. The phone number is sent under the userName key.
     */
    @FormUrlEncoded
    @POST("/app/appLogin")
    Observable<BaseResult> isLogin(@Field("userName") String phoneNumber, @Field("password") String pwd);


    /*获取首页推荐产品*/
    @GET("new/findGoodsList")
    Observable<BaseResult<NewGoods>> reqGoodsAll(
            @Query("goodsKejian") String goodsKejian,
            @Query("goodsYongtu") String goodsYongtu,
            @Query("wineType") String wineType,
            @Query("name") String name,
            @Query("brand") String brand,
            @Query("order") String order,
            @Query("page") int page,
            @Query("size") int size
    );


    /*获取商油分类列表*/
    @GET("index/wineType")
    Observable<BaseResult<List<Category>>> reqCategory();


    /*通过名字查找商油*/
    @GET("index/selectByClassify")
    Observable<BaseResult<PageModel<Product>>> reqProList(@Query("name") String name,
                                                          @Query("wineType") String wineType,
                                                          @Query("page") int page,
                                                          @Query("size") int size);


    /*new通过名字查找落油*/
    @GET("new/goods")
    Observable<BaseResult<ZcxData>> reqNewProList(@Query("goodsKejian") String goodsKejian,
                                                  @Query("goodsYongtu") String goodsYongtu,
                                                  @Query("wineType") String wineType,
                                                  @Query("name") String name,
                                                  @Query("brand") String brand,
                                                  @Query("order") String order,
                                                  @Query("sort") String sort,
                                                  @Query("page") int page,
                                                  @Query("size") int size);


    /*查商油列表里边的条件筛选*/
    @GET("goods/goodsScreen")
    Observable<BaseResult<PageModel<Product>>> reqProFilter(@Query("screeningConditions") String jsonString,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /*New产品详情*/
    @GET("new/wholesaleDetail")
    Observable<BaseResult<NproductDetail>> reqNProDetail(@Query("wholesaleId") String wholesaleId,
                                                         @Query("userId") String userId);

    /*通过二级Id名字查找商油*/
    @GET("index/selectBySecond")
    Observable<BaseResult<PageModel<Product>>> reqProListby2Id(@Query("classifyId") String classifyId,
                                                               @Query("page") int page,
                                                               @Query("size") int size);

    /*获取品牌商列表*/
    @GET("new/searchStore")
    Observable<BaseResult<List<Shop>>> reqShopList(@Query("name") String searchContent);

    /*店铺优惠券*/
    @GET("index/shopCoupon")
    Observable<BaseResult<List<Coupon>>> reqCouponByShop(@Query("shopId") String shopId);

    /*优惠券列表*/
    @GET("index/couponList")
    Observable<BaseResult<List<Coupon>>> reqCouponList(@Query("shopId") String shopId);


    /*产品详情*/
    @GET("index/goodsDetail")
    Observable<BaseResult<ProDetail>> reqProDetail(@Query("userId") String userId,
                                                   @Query("id") String id,
                                                   @Query("setMealId") String mealId);


    /*取消收藏*/
    @POST("collect/cancelCollection")
    Observable<BaseResult> cancelCollect(@Query("userId") String userId,
                                         @Query("packageId") String packageId);

    /*收藏商油*/
    @POST("collect/addCollection")
    Observable<BaseResult> collect(@Query("userId") String userId,
                                   @Query("packageId") String packageId);


    /*修改领取状态*/
    @POST("new/updateRedUser")
    Observable<BaseResult> toUpReceive(@Query("userId") String userId,
                                         @Query("goodsId") String packageId);

    /*批发商品加入购物车*/
    @GET("new/wholesaleAddToCart")
    Observable<BaseResult> wholesaleAddToCart(@Query("wholesaleId") String wholesaleId,@Query("goodsId") String goodsId,
                                              @Query("Amount") int amount,@Query("userId") String mealId);


    /*商油的评论*/
    @GET("index/selectsetMealEvaluates")
    Observable<BaseResult<PageModel<Evaluate>>> reqEvaluateList(@Query("setMealId") String setMealId,
                                                                @Query("page") int page,
                                                                @Query("size") int size);


    /*添加购物车*/
    @FormUrlEncoded
    @POST("index/addCart")
    Observable<BaseResult> addToCart(@Field("userId") String userId,
                                     @Field("setMealId") String setMealId,
                                     @Field("num") int num);

    /*商品尺寸查询商油*/
    @GET("index/goodsListByCondition")
    Observable<BaseResult<PageModel<Product>>> reqProListByCondition(@Query("jsonString") String jsonString);


    /*查找品牌下商油列表*/
    //参数 shopId
    @GET("index/getGoodsByShop")
    Observable<BaseResult<List<Product>>> reqProListByShop(@Query("shopId") String shopId);


    /*保存聊天记录*/
    @FormUrlEncoded
    @POST("index/saveChatRecord")
    Observable<BaseResult<String>> upChatRecord(@Field("sendUserId") String sendUserId,
                                                @Field("receiveUserId") String receiveUserId,
                                                @Field("type") String type,
                                                @Field("content") String content,
                                                @Field("sendTime") String sendTime,
                                                @Field("url") String url);


    /*查找限时优惠列表*/
    @GET("activityType/timeLimit")
    Observable<BaseResult<List<TimeActivity>>> reqTimePro();

    /*商品搜索*/
    @GET("index/searchForApp")
    Observable<BaseResult<List<Product>>> reqSearchPro(@Query("name") String wineType, @Query("type") String type);

    /*品牌搜索*/
    @GET("index/searchForApp")
    Observable<BaseResult<List<Shop>>> reqSearchShop(@Query("name") String wineType, @Query("type") String type);

    /*获取平台卷*/
    @FormUrlEncoded
    @POST("index/getCoupons")
    Observable<BaseResult<String>> getPlatformCoupon(@Field("userId") String shopUserId,
                                                     @Field("couponId") String packageName,
                                                     @Field("type") String type,
                                                     @Field("price") String packagrPrice);



}
