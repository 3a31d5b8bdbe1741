/*
 * Retrofit interface for the cart endpoints, each returning an RxJava 1 Observable wrapped in
 * BaseResult. Most calls are GETs with query parameters; deleteCart sends a form-encoded POST.
 * Paths that start with '/' resolve from the host root of the base URL.
 */
package com.pelbedex.cart_module.dao.api;

import com.pelbedex.cart_module.fony.CartData;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {


    @GET("/app/index/cartList")
    rx.Observable<BaseResult<List<CartBean>>> cartList(@Query("userId")String userId);

    @GET("/app/new/cartList")
    rx.Observable<BaseResult<CartData>> cartData(@Query("userId")String userId);


    @GET("/app/new/updateSetMealNum")
    rx.Observable<BaseResult> updateSetMealNum(@Query("id")String id, @Query("num")int num);


    @GET("/app/new/deleteCart")
    rx.Observable<BaseResult> deleteCartNew(@Query("userId")String userId, @Query("shopId")String shopId, @Query("wholesaleId")String wholesaleId);

    /**
     * Without a leading slash, this path resolves relative to the base URL's path rather than the
     * host root.
     */
    @GET("index/goodsList")
    rx.Observable<BaseResult<HotLikeBean>> goodsList(@Query("userId")String userId);



    /**
     * Sends its fields as a form body; deleteCartNew instead sends query parameters and takes
     * wholesaleId where this one takes setMealId.
     */
    @FormUrlEncoded
    @POST("/app/index/deleteCart")
    rx.Observable<BaseResult> deleteCart(@Field("userId")String userId, @Field("shopId")String shopId, @Field("setMealId")String setMealId);

}
