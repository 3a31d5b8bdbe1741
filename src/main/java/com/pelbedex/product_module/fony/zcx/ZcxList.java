/*
 * Describes one record inside the list of a ZcxData page, decoded by Gson through the JSON keys in
 * its SerializedName annotations. It binds most of the keys Wholesale binds but omits amount,
 * image, imageList, mealSmallPlan, postage2, totalSalesVolume, transportType and clickNum, and
 * Gson skips those keys if they appear in a list entry. Each getter and setter reads or replaces
 * one field with no conversion or checking.
 */
package com.pelbedex.product_module.fony.zcx;

import com.google.gson.annotations.SerializedName;

public class ZcxList {

    @SerializedName("content")
    private String mContent;
    @SerializedName("createTime")
    private Long mCreateTime;
    @SerializedName("expressDetails")
    private Object mExpressDetails;
    /**
     * Typed Object here but Long in Wholesale, so a freepost value sent as text or as a fraction
     * still decodes into this class, arriving as a String or Double, where the Long field in
     * Wholesale would reject the fraction.
     */
    @SerializedName("freepost")
    private Object mFreepost;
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
    @SerializedName("postagePrice")
    private String mPostagePrice;
    /**
     * price and setParam decode to Double; a JSON null or a missing key leaves them null, so
     * unboxing to double without a check throws NullPointerException.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("setParam")
    private Double mSetParam;
    @SerializedName("shopId")
    private String mShopId;
    /**
     * stock is text as in Wholesale, so testing for zero stock means parsing it first, and a
     * non-numeric value makes Integer.parseInt throw.
     */
    @SerializedName("stock")
    private String mStock;
    @SerializedName("unit")
    private String mUnit;
    @SerializedName("urlAddress")
    private String mUrlAddress;
    /**
     * userId arrives as whatever JSON type the server used, so comparing it with a String id needs
     * a conversion first; a numeric id comes back as a Double such as 42.0.
     */
    @SerializedName("userId")
    private Object mUserId;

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

    public Object getFreepost() {
        return mFreepost;
    }

    public void setFreepost(Object freepost) {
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

}
