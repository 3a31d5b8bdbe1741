/*
 * Holds one entry of the list that ApiService.huodong returns, mapped from JSON through Gson's
 * @SerializedName keys, so Java field names can differ from the JSON keys. Most fields are typed
 * Object and accept any JSON value without a parse error, while a few are String, Long or Double
 * and must match. The getters and setters only read and write the fields, with no checks, defaults
 * or derived values, so any key absent from the response stays null.
 */
package com.pelbedex.hmyp.fony.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Only silences unused-member warnings and has no effect at runtime.
 */
@SuppressWarnings("unused")
public class Huodong {

    /**
     * Gson fills an Object field with whatever the JSON holds: a number becomes a Double, text a
     * String, an object a map and an array a list. Callers must therefore check the runtime type
     * before casting.
     */
    @SerializedName("activePrice")
    private Object mActivePrice;
    @SerializedName("activeStatus")
    private Object mActiveStatus;
    @SerializedName("afterSale")
    private Object mAfterSale;
    @SerializedName("area")
    private Object mArea;
    @SerializedName("brand")
    private Object mBrand;
    @SerializedName("brandName")
    private Object mBrandName;
    @SerializedName("capacity")
    private Object mCapacity;
    @SerializedName("collectionId")
    private Object mCollectionId;
    /**
     * Typed Long, so the JSON value must be a whole number or a numeric string. A value like 4.5
     * makes Gson fail the whole response, not just this field.
     */
    @SerializedName("countEvaluates")
    private Long mCountEvaluates;
    @SerializedName("coupon")
    private Object mCoupon;
    @SerializedName("createTime")
    private Object mCreateTime;
    @SerializedName("degree")
    private Object mDegree;
    @SerializedName("dimension")
    private Object mDimension;
    @SerializedName("disPrice")
    private Object mDisPrice;
    @SerializedName("distribution")
    private Object mDistribution;
    @SerializedName("favPrice")
    private Object mFavPrice;
    /**
     * A boxed Double stays null when the key is missing, so unboxing it into a double would throw
     * NullPointerException.
     */
    @SerializedName("goodRate")
    private Double mGoodRate;
    @SerializedName("goodsKejian")
    private Object mGoodsKejian;
    @SerializedName("goodsStatus")
    private Object mGoodsStatus;
    @SerializedName("goodsYongtu")
    private Object mGoodsYongtu;
    /**
     * Gson also accepts a JSON number for a String field and stores its text, so an id sent as 12
     * reads back as "12".
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("image")
    private Object mImage;
    @SerializedName("imgId")
    private Object mImgId;
    @SerializedName("maxPrice")
    private Object mMaxPrice;
    @SerializedName("minPrice")
    private Object mMinPrice;
    @SerializedName("name")
    private String mName;
    @SerializedName("odorType")
    private Object mOdorType;
    @SerializedName("odorTypeName")
    private Object mOdorTypeName;
    @SerializedName("offTheShelf")
    private Object mOffTheShelf;
    @SerializedName("oldPrice")
    private Object mOldPrice;
    @SerializedName("percentage")
    private Object mPercentage;
    /**
     * The only price-like field with a numeric type. activePrice, disPrice, favPrice, maxPrice,
     * minPrice and oldPrice are Object and may arrive as Double, String or null.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("rakeBack")
    private Object mRakeBack;
    @SerializedName("rebackType")
    private Object mRebackType;
    @SerializedName("salesVolume")
    private Object mSalesVolume;
    @SerializedName("screeningConditions")
    private Object mScreeningConditions;
    @SerializedName("setMeal")
    private Object mSetMeal;
    @SerializedName("setMealId")
    private Object mSetMealId;
    @SerializedName("shop")
    private Object mShop;
    @SerializedName("shopId")
    private Object mShopId;
    @SerializedName("text")
    private Object mText;
    @SerializedName("totalSalesVolume")
    private Object mTotalSalesVolume;
    @SerializedName("unit")
    private String mUnit;

    /**
     * Returns the goodsRegular text exactly as received, or null when the response has no such
     * key. The value is not normalised.
     */
    public String getGoodsRegular() {
        return goodsRegular;
    }

    public void setGoodsRegular(String goodsRegular) {
        this.goodsRegular = goodsRegular;
    }

    @SerializedName("goodsRegular")
    private String goodsRegular;
    /**
     * Kept as text rather than a boolean, and null means the key was absent.
     */
    @SerializedName("isredenvelopes")
    private String isredenvelopes;
    /**
     * Stored as sent, and nothing in this class joins it to a host, so a relative path stays
     * relative.
     */
    @SerializedName("urlAddress")
    private String mUrlAddress;

    /**
     * Stored as text, so a numeric JSON value is kept as its digits.
     */
    @SerializedName("wholesaleId")
    private String mWholesaleId;
    @SerializedName("wholesaleStatus")
    private Object mWholesaleStatus;
    @SerializedName("wineType")
    private Object mWineType;
    @SerializedName("wineTypeName")
    private Object mWineTypeName;

    public String getIsredenvelopes() {
        return isredenvelopes;
    }

    public void setIsredenvelopes(String isredenvelopes) {
        this.isredenvelopes = isredenvelopes;
    }

    /**
     * Reads the unit field. Unlike the other accessors here, its names keep the m of the field
     * name.
     */
    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }


    /**
     * Returns the Object as Gson built it, so its runtime type depends on the JSON. A caller
     * casting to Double gets ClassCastException if the server sends the price as text.
     */
    public Object getActivePrice() {
        return mActivePrice;
    }

    public void setActivePrice(Object activePrice) {
        mActivePrice = activePrice;
    }

    public Object getActiveStatus() {
        return mActiveStatus;
    }

    public void setActiveStatus(Object activeStatus) {
        mActiveStatus = activeStatus;
    }

    public Object getAfterSale() {
        return mAfterSale;
    }

    public void setAfterSale(Object afterSale) {
        mAfterSale = afterSale;
    }

    public Object getArea() {
        return mArea;
    }

    public void setArea(Object area) {
        mArea = area;
    }

    public Object getBrand() {
        return mBrand;
    }

    public void setBrand(Object brand) {
        mBrand = brand;
    }

    public Object getBrandName() {
        return mBrandName;
    }

    public void setBrandName(Object brandName) {
        mBrandName = brandName;
    }

    public Object getCapacity() {
        return mCapacity;
    }

    public void setCapacity(Object capacity) {
        mCapacity = capacity;
    }

    public Object getCollectionId() {
        return mCollectionId;
    }

    public void setCollectionId(Object collectionId) {
        mCollectionId = collectionId;
    }

    /**
     * May be null when the key is missing, so unboxing the Long without a check would throw.
     */
    public Long getCountEvaluates() {
        return mCountEvaluates;
    }

    public void setCountEvaluates(Long countEvaluates) {
        mCountEvaluates = countEvaluates;
    }

    public Object getCoupon() {
        return mCoupon;
    }

    public void setCoupon(Object coupon) {
        mCoupon = coupon;
    }

    public Object getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Object createTime) {
        mCreateTime = createTime;
    }

    public Object getDegree() {
        return mDegree;
    }

    public void setDegree(Object degree) {
        mDegree = degree;
    }

    public Object getDimension() {
        return mDimension;
    }

    public void setDimension(Object dimension) {
        mDimension = dimension;
    }

    public Object getDisPrice() {
        return mDisPrice;
    }

    public void setDisPrice(Object disPrice) {
        mDisPrice = disPrice;
    }

    public Object getDistribution() {
        return mDistribution;
    }

    public void setDistribution(Object distribution) {
        mDistribution = distribution;
    }

    public Object getFavPrice() {
        return mFavPrice;
    }

    public void setFavPrice(Object favPrice) {
        mFavPrice = favPrice;
    }

    /**
     * Returns the boxed rate. A JSON integer such as 5 is stored as 5.0 because the field is
     * Double.
     */
    public Double getGoodRate() {
        return mGoodRate;
    }

    public void setGoodRate(Double goodRate) {
        mGoodRate = goodRate;
    }

    public Object getGoodsKejian() {
        return mGoodsKejian;
    }

    public void setGoodsKejian(Object goodsKejian) {
        mGoodsKejian = goodsKejian;
    }

    public Object getGoodsStatus() {
        return mGoodsStatus;
    }

    public void setGoodsStatus(Object goodsStatus) {
        mGoodsStatus = goodsStatus;
    }

    public Object getGoodsYongtu() {
        return mGoodsYongtu;
    }

    public void setGoodsYongtu(Object goodsYongtu) {
        mGoodsYongtu = goodsYongtu;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Object getImage() {
        return mImage;
    }

    public void setImage(Object image) {
        mImage = image;
    }

    public Object getImgId() {
        return mImgId;
    }

    public void setImgId(Object imgId) {
        mImgId = imgId;
    }

    public Object getMaxPrice() {
        return mMaxPrice;
    }

    public void setMaxPrice(Object maxPrice) {
        mMaxPrice = maxPrice;
    }

    public Object getMinPrice() {
        return mMinPrice;
    }

    public void setMinPrice(Object minPrice) {
        mMinPrice = minPrice;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Object getOdorType() {
        return mOdorType;
    }

    public void setOdorType(Object odorType) {
        mOdorType = odorType;
    }

    public Object getOdorTypeName() {
        return mOdorTypeName;
    }

    public void setOdorTypeName(Object odorTypeName) {
        mOdorTypeName = odorTypeName;
    }

    public Object getOffTheShelf() {
        return mOffTheShelf;
    }

    public void setOffTheShelf(Object offTheShelf) {
        mOffTheShelf = offTheShelf;
    }

    public Object getOldPrice() {
        return mOldPrice;
    }

    public void setOldPrice(Object oldPrice) {
        mOldPrice = oldPrice;
    }

    public Object getPercentage() {
        return mPercentage;
    }

    public void setPercentage(Object percentage) {
        mPercentage = percentage;
    }

    /**
     * Null when the response lacks price, so unboxing it to double throws NullPointerException.
     */
    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public Object getRakeBack() {
        return mRakeBack;
    }

    public void setRakeBack(Object rakeBack) {
        mRakeBack = rakeBack;
    }

    public Object getRebackType() {
        return mRebackType;
    }

    public void setRebackType(Object rebackType) {
        mRebackType = rebackType;
    }

    public Object getSalesVolume() {
        return mSalesVolume;
    }

    public void setSalesVolume(Object salesVolume) {
        mSalesVolume = salesVolume;
    }

    public Object getScreeningConditions() {
        return mScreeningConditions;
    }

    public void setScreeningConditions(Object screeningConditions) {
        mScreeningConditions = screeningConditions;
    }

    public Object getSetMeal() {
        return mSetMeal;
    }

    public void setSetMeal(Object setMeal) {
        mSetMeal = setMeal;
    }

    public Object getSetMealId() {
        return mSetMealId;
    }

    public void setSetMealId(Object setMealId) {
        mSetMealId = setMealId;
    }

    /**
     * The shop data arrives as an untyped Object, so a nested JSON object comes back as a map of
     * keys rather than a Shop bean.
     */
    public Object getShop() {
        return mShop;
    }

    public void setShop(Object shop) {
        mShop = shop;
    }

    public Object getShopId() {
        return mShopId;
    }

    public void setShopId(Object shopId) {
        mShopId = shopId;
    }

    public Object getText() {
        return mText;
    }

    public void setText(Object text) {
        mText = text;
    }

    public Object getTotalSalesVolume() {
        return mTotalSalesVolume;
    }

    public void setTotalSalesVolume(Object totalSalesVolume) {
        mTotalSalesVolume = totalSalesVolume;
    }

    /**
     * Returns the address exactly as stored, whether a full URL or a path, because this class adds
     * no host.
     */
    public String getUrlAddress() {
        return mUrlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        mUrlAddress = urlAddress;
    }

    public String getWholesaleId() {
        return mWholesaleId;
    }

    public void setWholesaleId(String wholesaleId) {
        mWholesaleId = wholesaleId;
    }

    public Object getWholesaleStatus() {
        return mWholesaleStatus;
    }

    public void setWholesaleStatus(Object wholesaleStatus) {
        mWholesaleStatus = wholesaleStatus;
    }

    public Object getWineType() {
        return mWineType;
    }

    public void setWineType(Object wineType) {
        mWineType = wineType;
    }

    /**
     * Like the other Object fields, this can hold any JSON type, including a nested object as a
     * map.
     */
    public Object getWineTypeName() {
        return mWineTypeName;
    }

    public void setWineTypeName(Object wineTypeName) {
        mWineTypeName = wineTypeName;
    }

}
