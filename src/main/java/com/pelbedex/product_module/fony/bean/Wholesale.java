/*
 * Holds one product record decoded by Gson from JSON, with each private field bound to the JSON
 * key named in its SerializedName annotation rather than to its own name. Gson fills the fields
 * directly by reflection, so the getters and setters play no part in decoding and only let other
 * code read or replace values afterwards. No constructor sets any field and no method checks one,
 * so every field stays null until a matching key arrives. The class enforces no relation between
 * fields such as price and postage.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

public class Wholesale {

    /**
     * Object-typed fields take whatever Gson builds for an untyped value: a JSON number becomes a
     * Double, an object a map and an array a list, so code reading amount must check the runtime
     * type before casting.
     */
    @SerializedName("amount")
    private Object mAmount;
    @SerializedName("content")
    private String mContent;
    /**
     * Boxed Long rather than long, so a missing or null createTime stays null instead of becoming
     * 0, and unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("createTime")
    private Long mCreateTime;
    @SerializedName("expressDetails")
    private Object mExpressDetails;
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
    /**
     * The only nested typed field here; Gson decodes the image object through the Image class, and
     * a null or absent key leaves it null.
     */
    @SerializedName("image")
    private Image mImage;
    @SerializedName("imageList")
    private Object mImageList;
    @SerializedName("mealSmallPlan")
    private Object mMealSmallPlan;
    /**
     * Count-like values such as numStar, numStop and stock are kept as text; Gson also accepts a
     * JSON number for a String field and stores its digits, so callers must parse these before
     * doing arithmetic.
     */
    @SerializedName("numStar")
    private String mNumStar;
    @SerializedName("numStop")
    private String mNumStop;
    @SerializedName("postId")
    private String mPostId;
    @SerializedName("postage")
    private Object mPostage;
    @SerializedName("postage2")
    private Object mPostage2;
    @SerializedName("postagePrice")
    private String mPostagePrice;
    /**
     * Double holds the price as a binary fraction, so a value like 0.1 is not exact, and sums of
     * several prices can drift in the last digits.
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
    private Long mTotalSalesVolume;
    @SerializedName("transportType")
    private Object mTransportType;
    @SerializedName("unit")
    private String mUnit;
    @SerializedName("urlAddress")
    private String mUrlAddress;
    @SerializedName("userId")
    private Object mUserId;//发布人ID
    /**
     * This is the one field without the m prefix, which is why its setter assigns through
     * this.clickNum; Gson still maps it by the annotation, so renaming the field alone would not
     * change the JSON key.
     */
    @SerializedName("clickNum")
    private String clickNum;//点击量

    public Object getAmount() {
        return mAmount;
    }

    public void setAmount(Object amount) {
        mAmount = amount;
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

    public Image getImage() {
        return mImage;
    }

    public void setImage(Image image) {
        mImage = image;
    }

    public Object getImageList() {
        return mImageList;
    }

    public void setImageList(Object imageList) {
        mImageList = imageList;
    }

    public Object getMealSmallPlan() {
        return mMealSmallPlan;
    }

    public void setMealSmallPlan(Object mealSmallPlan) {
        mMealSmallPlan = mealSmallPlan;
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

    public Object getPostage2() {
        return mPostage2;
    }

    public void setPostage2(Object postage2) {
        mPostage2 = postage2;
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

    public Long getTotalSalesVolume() {
        return mTotalSalesVolume;
    }

    public void setTotalSalesVolume(Long totalSalesVolume) {
        mTotalSalesVolume = totalSalesVolume;
    }

    public Object getTransportType() {
        return mTransportType;
    }

    public void setTransportType(Object transportType) {
        mTransportType = transportType;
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

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }
}
