/*
 * Holds one group in CartData's list, parsed by Gson from the @SerializedName keys: a list of Cart
 * entries plus group-level fields such as shop, goods and totals. Several keys that Cart reads as
 * String or Long, namely id, goodsId, userId, wholesaleId and createTime, are untyped here. They
 * therefore come back in Gson's generic forms, with a JSON number arriving as a Double.
 */
package com.pelbedex.cart_module.fony;

import com.google.gson.annotations.SerializedName;
import com.pelbedex.product_module.fony.bean.Shop;
import com.pelbedex.product_module.fony.bean.User;

import java.util.List;

public class ProductList {

    @SerializedName("amount")
    private Long mAmount;
    /**
     * Typed as a list of Cart, unlike Cart's own carts key, which is untyped. An empty [] gives an
     * empty list, and an absent key leaves null.
     */
    @SerializedName("carts")
    private List<Cart> mCarts;
    @SerializedName("createTime")
    private Object mCreateTime;
    @SerializedName("goods")
    private Goods mGoods;
    @SerializedName("goodsId")
    private Object mGoodsId;
    /**
     * Untyped id: a numeric JSON id arrives as a Double such as 42.0, so turning it into text
     * yields "42.0", not "42".
     */
    @SerializedName("id")
    private Object mId;
    @SerializedName("price")
    private Double mPrice;
    /**
     * amount and settlement are Long, so fractional JSON values make the parse fail; price is a
     * Double. None of the three is computed from the carts list here.
     */
    @SerializedName("settlement")
    private Long mSettlement;
    @SerializedName("shop")
    private Shop mShop;
    @SerializedName("shopId")
    private String mShopId;
    @SerializedName("shopName")
    private String mShopName;
    @SerializedName("user")
    private User mUser;
    @SerializedName("userId")
    private Object mUserId;
    @SerializedName("wholesale")
    private Wholesale mWholesale;
    @SerializedName("wholesaleId")
    private Object mWholesaleId;

    /**
     * The shopName key appears only here among these cart classes. Its accessors are named
     * getmShopName and setmShopName rather than following the getX pattern of the other accessors.
     */
    public String getmShopName() {
        return mShopName;
    }

    public void setmShopName(String mShopName) {
        this.mShopName = mShopName;
    }

    public Long getAmount() {
        return mAmount;
    }

    public void setAmount(Long amount) {
        mAmount = amount;
    }

    public List<Cart> getCarts() {
        return mCarts;
    }

    public void setCarts(List<Cart> carts) {
        mCarts = carts;
    }

    public Object getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Object createTime) {
        mCreateTime = createTime;
    }

    public Goods getGoods() {
        return mGoods;
    }

    public void setGoods(Goods goods) {
        mGoods = goods;
    }

    public Object getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(Object goodsId) {
        mGoodsId = goodsId;
    }

    public Object getId() {
        return mId;
    }

    public void setId(Object id) {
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

    public Object getUserId() {
        return mUserId;
    }

    public void setUserId(Object userId) {
        mUserId = userId;
    }

    public Wholesale getWholesale() {
        return mWholesale;
    }

    public void setWholesale(Wholesale wholesale) {
        mWholesale = wholesale;
    }

    public Object getWholesaleId() {
        return mWholesaleId;
    }

    public void setWholesaleId(Object wholesaleId) {
        mWholesaleId = wholesaleId;
    }

}
