/*
 * Declares Retrofit endpoints for orders, payment, addresses, comments, express tracking and
 * recommendations, each returning an rx Observable of BaseResult. Most are GETs with @Query
 * parameters. Some paths are declared twice with different result types, such as
 * index/genTotalOrder as String or PayReq, and index/mineAllOrders as OrderDetail or
 * Order.OrderListBean lists. addOrderForOne and addOrderForCart are overloaded: the index/ forms
 * post url-encoded fields, while the new/ forms are GETs with different parameters. All parameters
 * are Strings, so numbers such as num and money are sent as text.
 */
package com.pelbedex.order_module.dao.api;

import com.pelbedex.order_module.fony.ConfirmPro;
import com.pelbedex.order_module.fony.carts.CartProsBean;
import com.pelbedex.order_module.fony.summitpro.OrderCardGoods;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.order.Order;
import com.pelbedex.router_module.bean.order.OrderDetail;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.PayReq;
import com.pelbedex.router_module.bean.order.Postage;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds an implementation of this interface, and nothing is sent until the returned
 * Observable is subscribed.
 */
public interface ApiService {
    /**
     * 全部订单列表
     *
     * @param userId
     * @return
     */
    @GET("index/mineAllOrders")
    Observable<BaseResult<List<OrderDetail>>> orderList(@Query("userId") String userId,
                                                        @Query("orderStatus") String orderStatus);

    /**
     * 稻草人接口
     *
     * @param userId
     * @return
     */
    @GET("index/goodsList")
    Observable<BaseResult<HotLikeBean>> goodsList(@Query("userId") String userId);

    //套餐的运送方式列表
    @GET("order/getMealPostType")
    Observable<BaseResult<List<Postage>>> getMealPostType(@Query("setMealId") String setMealId,
                                                          @Query("userAddressId") String userAddressId);

    //支付宝支付 总订单
    @GET("index/genTotalOrder")
    Observable<BaseResult<String>> aliPayTotalOrder(@Query("type") String type,
                                                    @Query("totalOrderId") String tradeNo);

    //微信支付 会返回 tradeNo 和 url
    @GET("index/genTotalOrder")
    Observable<BaseResult<PayReq>> wxPayTotalOrder(@Query("type") String type,
                                                   @Query("totalOrderId") String tradeNo);

    //支付宝支付
    @GET("index/genOrder")
    Observable<BaseResult<String>> aliPay(@Query("type") String type,
                                          @Query("orderId") String tradeNo);

    //储值卡支付
    @GET("new/genOrderZhi")
    Observable<BaseResult<String>> genOrderZhi(@Query("wholesaleOrderId") String wholesaleOrderId);

    //批发订单储值卡支付
    @GET("new/genTotalOrderZhi")
    Observable<BaseResult<String>> genTotalOrderZhi(@Query("totalOrderId") String tradeNo);

    //新增批发订单支付
    //微信支付 会返回 tradeNo 和 url
    @GET("new/genTotalOrder")
    Observable<BaseResult<PayReq>> genTotalOrder(@Query("type") String type,
                                                 @Query("totalOrderId") String tradeNo);

    //新增单个订单支付
    //微信支付 会返回 tradeNo 和 url
    @GET("new/genOrder")
    Observable<BaseResult<PayReq>> genOrder(@Query("type") String type,
                                            @Query("wholesaleOrderId") String tradeNo);


    /**
     * 退货接口
     *
     * @param orderId
     * @param money
     * @return
     */
    @GET("order/refundOrder")
    Observable<BaseResult> refundOrder(@Query("orderId") String orderId,
                                       @Query("money") String money);

    @FormUrlEncoded
    @POST("index/addOrderForOne")
    Observable<BaseResult<PayOrder>> addOrderForOne(@Field("userId") String userId,
                                                    @Field("addressId") String addressId,
                                                    @Field("platformId") String platformId,
                                                    @Field("setMealId") String setMealId,
                                                    @Field("num") String num,
                                                    @Field("transportMode") String transportMode,
                                                    @Field("shopCoupon") String shopCoupon);

    //保存评论
    @POST("order/saveScore")
    Observable<BaseResult> saveScore(@Body MultipartBody body);

    //新版本 保存评论
    @GET("new/saveScore")
    Observable<BaseResult> saveScoreNew(@Query("orderDetailId") String orderDetailId,
                                        @Query("comment") String comment,
                                        @Query("shopScore") String shopScore,
                                        @Query("logisticsScore") String logisticsScore,
                                        @Query("goodScore") String goodScore,
                                        @Query("commodityScore") String commodityScore);

    //地址列表
    @GET("index/userAddress")
    Observable<BaseResult<List<Address>>> userAddress(@Query("status") String status,
                                                      @Query("userId") String userId);

    //全部订单列表
    @GET("index/mineAllOrders")
    Observable<BaseResult<List<Order.OrderListBean>>> mineAllOrders(@Query("userId") String userId,
                                                                    @Query("orderStatus") String orderStatus);

    //取消订单
    @GET("new/cancelOrder")
    Observable<BaseResult> cancelOrder(@Query("wholesaleOrderId") String wholesaleOrderId);

    //确认订单
    @GET("new/confirmOrder")
    Observable<BaseResult> confirmOrder(@Query("wholesaleOrderId") String wholesaleOrderId);

    //新的全部订单列表
    @GET("new/mineAllOrders")
    Observable<BaseResult<List<WaitPayBean>>> mineAllOrdersNew(@Query("userId") String userId,
                                                               @Query("orderStatus") String orderStatus);

    //批发商品去结算
    @FormUrlEncoded
    @POST("index/addOrderForCart")
    Observable<BaseResult<PayOrder>> addOrderForCart(@Field("userId") String userId,
                                                     @Field("addressId") String addressId,
                                                     @Field("platformId") String platformId,
                                                     @Field("setMealIds") String setMealIds,
                                                     @Field("shopCoupons") String shopCoupons);

    //详情页 -- 点击立即订购的时候 确认
    @GET("new/buyNowForOne")
    Observable<BaseResult<ConfirmPro>> buyNowForOne(@Query("wholesaleId") String wholesaleId,
                                                    @Query("userId") String userId,
                                                    @Query("num") String num);

    //订单列表 -- 删除订单
    @GET("new/deleteOrder")
    Observable<BaseResult> deleteOrder(@Query("wholesaleOrderId") String wholesaleOrderId);

    //批发去结算 -- 这个会返回当前的商品总价
    @GET("new/buyNowForCart")
    Observable<BaseResult<CartProsBean>> buyNowForCart(@Query("userId") String userId,
                                                       @Query("wholesaleIds") String wholesaleIds,
                                                       @Query("userAddressId") String userAddressId);

    //查快递
    @GET("new/getOrderTracesByJson")
    Observable<BaseResult<String>> getOrderTracesByJson(@Query("postCode") String postCode,
                                                        @Query("number") String number);

    //查询订单快递编号以及代金卡数量
    @GET("new/selectOrderInfo")
    Observable<BaseResult<OrderDetail>> orderInfo(@Query("wholesaleOrderId") String wholesaleOrderId);

    //购买商品送的代金卡
    //选择这个商品送的红卡
    @GET("new/selectRedUser")
    Observable<BaseResult<List<OrderCardGoods>>> cardGoodsList(@Query("userId") String userId);

    //猜你喜欢
    @GET("new/caini")
    Observable<BaseResult<HotLikeBean>> caini(@Query("userId") String userId);

    //新版添加订单支付（单个添加、重新支付）
    @GET("new/addOrderForOne")
    Observable<BaseResult<PayOrder>> addOrderForOne(@Query("userId") String userId,
                                                    @Query("wholesaleId") String wholesaleId,
                                                    @Query("shopId") String shopId,
                                                    @Query("addressId") String addressId,
                                                    @Query("num") String num,
                                                    @Query("transportMode") String transportMode);

    //新版批发添加订单支付(购物车)
    @GET("new/addOrderForCart")
    Observable<BaseResult<PayOrder>> addOrderForCart(@Query("userId") String userId,
                                                     @Query("addressId") String addressId,
                                                     @Query("wholesaleIds") String wholesaleIds);
}
