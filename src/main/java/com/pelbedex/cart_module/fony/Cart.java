/*
 * Holds one cart entry as Gson reads it from JSON, each field filled from the key named in its
 * @SerializedName annotation. Gson sets the fields by reflection, not through the setters, so
 * renaming a field keeps its key, while editing the annotation string changes it. Every field is a
 * boxed or reference type, so a key missing from the JSON leaves null. ProductList holds a list of
 * these entries, and each one points to nested Goods, Shop, User and Wholesale objects alongside
 * separate id strings that no code here keeps in step.
 */
package com.pelbedex.cart_module.fony;

import com.google.gson.annotations.SerializedName;
import com.pelbedex.product_module.fony.bean.Shop;
import com.pelbedex.product_module.fony.bean.User;

public class Cart {

    /**
     * A JSON integer such as 3 becomes 3L here, and a fractional number like 3.5 makes Gson's
     * parse fail. A missing key leaves null, so unboxing getAmount() into a long then throws
     * NullPointerException.
     */
    @SerializedName("amount")
    private Long mAmount;
    /**
     * Typed Object, so Gson keeps the raw shape: a JSON object comes back as a Map, an array as a
     * List and a number as a Double. Callers must check the type before casting.
     */
    @SerializedName("carts")
    private Object mCarts;
    @SerializedName("createTime")
    private Long mCreateTime;
    @SerializedName("goods")
    private Goods mGoods;
    @SerializedName("goodsId")
    private String mGoodsId;
    @SerializedName("id")
    private String mId;
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("settlement")
    private Long mSettlement;
    @SerializedName("shop")
    private Shop mShop;
    @SerializedName("shopId")
    private String mShopId;
    @SerializedName("user")
    private User mUser;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("wholesale")
    private Wholesale mWholesale;
    @SerializedName("wholesaleId")
    private String mWholesaleId;

    public Long getAmount() {
        return mAmount;
    }

    public void setAmount(Long amount) {
        mAmount = amount;
    }

    public Object getCarts() {
        return mCarts;
    }

    public void setCarts(Object carts) {
        mCarts = carts;
    }

    public Long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Long createTime) {
        mCreateTime = createTime;
    }

    public Goods getGoods() {
        return mGoods;
    }

    public void setGoods(Goods goods) {
        mGoods = goods;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public Long getSettlement() {
        return mSettlement;
    }

    public void setSettlement(Long settlement) {
        mSettlement = settlement;
    }

    public Shop getShop() {
        return mShop;
    }

    public void setShop(Shop shop) {
        mShop = shop;
    }

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public Wholesale getWholesale() {
        return mWholesale;
    }

    public void setWholesale(Wholesale wholesale) {
        mWholesale = wholesale;
    }

    public String getWholesaleId() {
        return mWholesaleId;
    }

    public void setWholesaleId(String wholesaleId) {
        mWholesaleId = wholesaleId;
    }

}
