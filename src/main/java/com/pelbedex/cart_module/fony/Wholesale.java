/*
 * Holds one record parsed from JSON by Gson. Each @SerializedName gives the JSON key that fills
 * the field beside it. The getters and setters only read and write those fields. Every field is a
 * boxed or reference type, so a key missing from the JSON leaves its field null instead of a zero
 * or false default.
 */
package com.pelbedex.cart_module.fony;

import com.google.gson.annotations.SerializedName;

public class Wholesale {

    /**
     * Kept as a boxed Double, so an absent "redPrice" key reads back as null rather than 0.0, and
     * callers must check for null before unboxing.
     */
    @SerializedName("redPrice")
    private Double redPrice;

    public Double getRedPrice() {
        return redPrice;
    }

    public void setRedPrice(Double redPrice) {
        this.redPrice = redPrice;
    }

    @SerializedName("content")
    private String mContent;
    /**
     * Boxed Long, filled from a JSON number; unboxing it while null throws a NullPointerException.
     */
    @SerializedName("createTime")
    private Long mCreateTime;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON value: a number arrives
     * as Double, a string as String, an object as a map and an array as a list. Callers must check
     * the type before casting, and the same holds for every other Object field here.
     */
    @SerializedName("expressDetails")
    private Object mExpressDetails;
    @SerializedName("freepost")
    private Long mFreepost;
    @SerializedName("goodName")
    private Object mGoodName;
    @SerializedName("goodsId")
    private String mGoodsId;
    @SerializedName("grade")
    private String mGrade;
    @SerializedName("id")
    private String mId;
    /**
     * Count-like values such as numStar, numStop and stock are kept as String, so callers must
     * parse them before doing arithmetic. That parse fails on an empty or non-numeric value.
     */
    @SerializedName("numStar")
    private String mNumStar;
    @SerializedName("numStop")
    private String mNumStop;
    @SerializedName("postId")
    private String mPostId;
    @SerializedName("postage")
    private Object mPostage;
    /**
     * postagePrice is text while price is a Double, so using the two together in arithmetic first
     * needs a parse.
     */
    @SerializedName("postagePrice")
    private String mPostagePrice;
    /**
     * Boxed Double; like redPrice, it is null when its key is absent.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("setParam")
    private Double mSetParam;
    @SerializedName("shopId")
    private String mShopId;
    @SerializedName("stock")
    private String mStock;
    @SerializedName("totalSalesVolume")
    private Object mTotalSalesVolume;
    @SerializedName("unit")
    private String mUnit;
    @SerializedName("urlAddress")
    private String mUrlAddress;
    @SerializedName("userId")
    private Object mUserId;

    /**
     * Each accessor below returns or replaces its field as it is, with no copying, defaulting or
     * validation.
     */
    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public Long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Long createTime) {
        mCreateTime = createTime;
    }

    public Object getExpressDetails() {
        return mExpressDetails;
    }

    public void setExpressDetails(Object expressDetails) {
        mExpressDetails = expressDetails;
    }

    public Long getFreepost() {
        return mFreepost;
    }

    public void setFreepost(Long freepost) {
        mFreepost = freepost;
    }

    public Object getGoodName() {
        return mGoodName;
    }

    public void setGoodName(Object goodName) {
        mGoodName = goodName;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
    }

    public String getGrade() {
        return mGrade;
    }

    public void setGrade(String grade) {
        mGrade = grade;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getNumStar() {
        return mNumStar;
    }

    public void setNumStar(String numStar) {
        mNumStar = numStar;
    }

    public String getNumStop() {
        return mNumStop;
    }

    public void setNumStop(String numStop) {
        mNumStop = numStop;
    }

    public String getPostId() {
        return mPostId;
    }

    public void setPostId(String postId) {
        mPostId = postId;
    }

    public Object getPostage() {
        return mPostage;
    }

    public void setPostage(Object postage) {
        mPostage = postage;
    }

    public String getPostagePrice() {
        return mPostagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        mPostagePrice = postagePrice;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public Double getSetParam() {
        return mSetParam;
    }

    public void setSetParam(Double setParam) {
        mSetParam = setParam;
    }

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    public String getStock() {
        return mStock;
    }

    public void setStock(String stock) {
        mStock = stock;
    }

    public Object getTotalSalesVolume() {
        return mTotalSalesVolume;
    }

    public void setTotalSalesVolume(Object totalSalesVolume) {
        mTotalSalesVolume = totalSalesVolume;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public String getUrlAddress() {
        return mUrlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        mUrlAddress = urlAddress;
    }

    public Object getUserId() {
        return mUserId;
    }

    public void setUserId(Object userId) {
        mUserId = userId;
    }
}
