/*
 * Holds one item record that Gson fills from JSON. Each private field is bound to a JSON key by
 * @SerializedName, so renaming a field does not change parsing, but editing an annotation string
 * changes which key fills it. The accessors only store and return values, with no checks or
 * defaults. Every field is a reference type, so any key missing from the JSON leaves its field
 * null. Nproduct carries these records in its list, and NproductAdapter reads the name, price,
 * image path and the isredenvelopes and goodsRegular flags when binding a cell.
 */
package com.pelbedex.product_module.ui.recycleview;

import com.google.gson.annotations.SerializedName;

public class NpList {

    /**
     * Kept as text: NproductAdapter shows the price when this is null or "0", ties it to the
     * current user when it is "1", and hides it for any other value.
     */
    @SerializedName("goodsRegular")
    private String goodsRegular;
    /**
     * NproductAdapter compares this against exactly "1" to show a marker image; null or any other
     * text hides the image.
     */
    @SerializedName("isredenvelopes")
    private String isredenvelopes;
    @SerializedName("content")
    private String mContent;
    @SerializedName("createTime")
    private Long mCreateTime;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds here (maps for objects, lists for
     * arrays, Double for numbers), and readers must cast it.
     */
    @SerializedName("expressDetails")
    private Object mExpressDetails;

    public String getGoodsRegular() {
        return goodsRegular;
    }

    public void setGoodsRegular(String goodsRegular) {
        this.goodsRegular = goodsRegular;
    }

    public String getIsredenvelopes() {
        return isredenvelopes;
    }

    public void setIsredenvelopes(String isredenvelopes) {
        this.isredenvelopes = isredenvelopes;
    }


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

    public String getGoodName() {
        return mGoodName;
    }

    public void setGoodName(String goodName) {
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

    /**
     * Gson binds by field, not by position, so declaring these fields after the accessors does not
     * affect parsing.
     */
    @SerializedName("freepost")
    private Long mFreepost;
    @SerializedName("goodName")
    private String mGoodName;
    @SerializedName("goodsId")
    private String mGoodsId;
    @SerializedName("grade")
    private String mGrade;
    @SerializedName("id")
    private String mId;
    @SerializedName("numStar")
    private String mNumStar;
    @SerializedName("numStop")
    private String mNumStop;
    @SerializedName("postId")
    private String mPostId;
    @SerializedName("postage")
    private Object mPostage;
    /**
     * Unlike price, postagePrice and stock are kept as strings and are not parsed as numbers here.
     */
    @SerializedName("postagePrice")
    private String mPostagePrice;
    /**
     * Boxed, so a missing price stays null; NproductAdapter formats a null price as 0.00.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("setParam")
    private Double mSetParam;
    @SerializedName("shopId")
    private String mShopId;
    @SerializedName("stock")
    private String mStock;
    @SerializedName("unit")
    private String mUnit;
    /**
     * NproductAdapter appends this value unchanged to a fixed base string to build the image
     * request.
     */
    @SerializedName("urlAddress")
    private String mUrlAddress;
    @SerializedName("userId")
    private Object mUserId;
}
