/*
 * Declares the Retrofit HTTP endpoints the mine module calls for verification codes, registration,
 * login, profile, addresses, favourites, footprints and coupons. Retrofit generates the
 * implementation from the annotations. Each method returns an RxJava 1 Observable that sends its
 * request when subscribed and emits the server's BaseResult wrapper. Paths that start with a slash
 * resolve from the host root, while the rest are appended to the base URL's path, so all of them
 * depend on how the Retrofit instance is configured.
 */
package com.pelbedex.mine_module.dao.api;

import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * getCode and verification build identical GET requests to the same path with the same query
     * names, so they differ only in their Java name.
     */
    @GET("/app/verification")
    Observable<BaseResult<String>> getCode(@Query("phone") String phone,
                                           @Query("status") String status);

    @GET("/app/verification")
    Observable<BaseResult<String>> verification(@Query("phone") String phone,
                                                @Query("status") String status);

    @FormUrlEncoded
    @POST("/app/registerApp")
    Observable<BaseResult> registerApp(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("pwd") String pwd);

    /**
     * Credentials go in the form body rather than the URL, and a successful reply carries the User
     * inside BaseResult.
     */
    @FormUrlEncoded
    @POST("/app/appLogin")
    Observable<BaseResult<User>> isLogin(@Field("userName") String userName,
                                       @Field("password") String password);

    /**
     * Without a leading slash this path is resolved relative to the base URL's path, unlike the
     * /app endpoints above.
     */
    @GET("new/userCount")
    Observable<BaseResult<User>> userCenter(@Query("userId") String userId);

    @POST("modifyHead")
    Observable<BaseResult<User>> modifyHead(@Body MultipartBody requestBody);

    @FormUrlEncoded
    @POST("modifyPwd")
    Observable<BaseResult> modifyPwd(@Field("userId") String userId,
                                     @Field("oldPwd") String oldPwd,
                                     @Field("newPwd") String newPwd);

    @FormUrlEncoded
    @POST("retrievePwd")
    Observable<BaseResult> retrievePwd(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("newPassword") String newPassword);

    @GET("judgeBinding")
    Observable<BaseResult<User>> judgeBinding(@Query("openid") String openid,
                                              @Query("type") String type);

    @FormUrlEncoded
    @POST("modifyInfo")
    Observable<BaseResult<User>> modifyInfo(@Field("id") String id,
                                            @Field("sex") String sex,
                                            @Field("nickName") String nickName,
                                            @Field("province") String province,
                                            @Field("city") String city,
                                            @Field("county") String county,
                                            @Field("address") String address,
                                            @Field("email") String email,
                                            @Field("birth") String birth);

    @FormUrlEncoded
    @POST("registerAccounts")
    Observable<BaseResult<User>> registerAccounts(@Field("openid") String openid,
                                                @Field("type") String type,
                                                @Field("code") String code,
                                                @Field("phone") String phone,
                                                @Field("password") String password);

    /**
     * The feedback text travels in the query string, URL-encoded by Retrofit, so the URL grows
     * with the length of the message.
     */
    @GET("index/feedback")
    Observable<BaseResult> feedback(@Query("userId") String userId,
                                                  @Query("content") String content);

    @GET("index/userAddress")
    Observable<BaseResult<List<Address>>> userAddress(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("index/deleteUserAdress")
    Observable<BaseResult> deleteUserAdress(@Field("id") String id,
                                            @Field("userId") String userId);

    @GET("collect/collectionList")
    Observable<BaseResult<List<Product>>> reqCollectList(@Query("userId") String userId);

    @GET("collect/getFootPrints")
    Observable<BaseResult<List<Product>>> reqFootHistory(@Query("userId") String userId);

    /**
     * The Double is written with its toString form, so 12.5 becomes price=12.5 and a whole amount
     * of 20 becomes price=20.0. A null price drops the parameter.
     */
    @GET("index/platformCoupon")
    Observable<BaseResult<List<Coupon>>> platformCoupon(@Query("price") Double price,
                                                        @Query("userId") String userId);

    /**
     * Query parameters appear in the URL in parameter order, giving shopId, then price, then
     * userId.
     */
    @GET("index/shopCoupon")
    Observable<BaseResult<List<Coupon>>> shopCoupon(@Query("shopId") String shopId,
                                                    @Query("price") Double price,
                                                    @Query("userId") String userId);

    @GET("index/mineAllCoupon")
    Observable<BaseResult<List<Coupon>>> mineAllCoupon(@Query("userId") String userId);

    @GET("shop/getFollowShop")
    Observable<BaseResult<List<Shop>>> reqCollectShopList(@Query("userId") String userId);

    /**
     * Unlike the list endpoints, this one decodes a single HotLikeBean object.
     */
    @GET("index/goodsList")
    Observable<BaseResult<HotLikeBean>> goodsList(@Query("userId") String userId);

    /**
     * The item is identified by the packageId form key, while the favourite-shop removal below
     * uses shopId.
     */
    @FormUrlEncoded
    @POST("index/cancelCollection")
    Observable<BaseResult> cancelCollect(@Field("userId") String userId,
                                         @Field("packageId") String packageId);

    @FormUrlEncoded
    @POST("shop/cancelShop")
    Observable<BaseResult> cancelCollectShop(@Field("userId") String userId,
                                             @Field("shopId") String shopId);

    /**
     * All ten values go as form fields. status is passed through as a string exactly as the caller
     * supplies it.
     */
    @FormUrlEncoded
    @POST("index/addUserAddress")
    Observable<BaseResult> addUserAddress(@Field("userId") String userId,
                                          @Field("ressName") String ressName,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("county") String county,
                                          @Field("address") String address,
                                          @Field("postCode") String postCode,
                                          @Field("remark") String remark,
                                          @Field("phoneNumber") String phoneNumber,
                                          @Field("status") String status);

    /**
     * The address is selected by its own id rather than by userId, and it takes the same field set
     * that addUserAddress sends.
     */
    @FormUrlEncoded
    @POST("index/updateUserAdress")
    Observable<BaseResult> updateUserAdress(@Field("id") String id,
                                         @Field("ressName") String ressName,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("county") String county,
                                         @Field("address") String address,
                                         @Field("postCode") String postCode,
                                         @Field("remark") String remark,
                                         @Field("phoneNumber") String phoneNumber,
                                         @Field("status") String status);
}
