/*
 * Holds one product record nested inside Cart and ProductList, filled by Gson from the key named
 * in each @SerializedName annotation. Fields typed Long, Double or String receive typed values.
 * The many fields typed Object receive whatever JSON shape arrives: Gson turns a JSON number into
 * a Double, an object into a Map, an array into a List and a string into a String. Every accessor
 * only reads or writes its own field, and no price, rate or status is derived or checked here.
 * Code that needs a number from an Object field must check its type first.
 */
package com.pelbedex.cart_module.fony;

import com.google.gson.annotations.SerializedName;
import com.pelbedex.product_module.fony.bean.Shop;
import com.pelbedex.product_module.fony.bean.User;

public class Goods {

    /**
     * With the Object type, a JSON value 12 arrives as the Double 12.0 and "12" arrives as a
     * String, so code reading activePrice must handle both before doing arithmetic.
     */
    @SerializedName("activePrice")
    private Object mActivePrice;
    @SerializedName("activeStatus")
    private Object mActiveStatus;
    @SerializedName("afterSale")
    private String mAfterSale;
    @SerializedName("area")
    private String mArea;
    @SerializedName("brand")
    private String mBrand;
    @SerializedName("brandName")
    private String mBrandName;
    @SerializedName("capacity")
    private String mCapacity;
    /**
     * An absent or null collectionId stays null; any other JSON shape is kept in Gson's generic
     * Object form.
     */
    @SerializedName("collectionId")
    private Object mCollectionId;
    /**
     * Whole-number counts: a fractional JSON value here makes Gson's parse fail, and a missing key
     * leaves null rather than 0.
     */
    @SerializedName("countEvaluates")
    private Long mCountEvaluates;
    @SerializedName("coupon")
    private Object mCoupon;
    /**
     * Read as a Long here, while ProductList declares the same createTime key as Object, so the
     * same JSON number yields a Long in one class and a Double in the other.
     */
    @SerializedName("createTime")
    private Long mCreateTime;
    @SerializedName("degree")
    private String mDegree;
    @SerializedName("dimension")
    private Object mDimension;
    @SerializedName("disPrice")
    private Object mDisPrice;
    @SerializedName("distribution")
    private String mDistribution;
    @SerializedName("favPrice")
    private Object mFavPrice;
    /**
     * Double, so a JSON integer such as 5 is stored as 5.0; the field is null when the key is
     * absent.
     */
    @SerializedName("goodRate")
    private Double mGoodRate;
    @SerializedName("goodsKejian")
    private Object mGoodsKejian;
    /**
     * Status-like values such as goodsStatus, offTheShelf and wholesaleStatus are kept as plain
     * strings. No set of allowed values is checked here, so any text the JSON sends is accepted.
     */
    @SerializedName("goodsStatus")
    private String mGoodsStatus;
    @SerializedName("goodsYongtu")
    private Object mGoodsYongtu;
    @SerializedName("id")
    private String mId;
    @SerializedName("image")
    private String mImage;
    @SerializedName("imgId")
    private String mImgId;
    /**
     * maxPrice and minPrice are both untyped, so comparing them needs each to be cast to Number
     * first. Nothing here ensures that minPrice is not above maxPrice.
     */
    @SerializedName("maxPrice")
    private Object mMaxPrice;
    @SerializedName("minPrice")
    private Object mMinPrice;
    @SerializedName("name")
    private String mName;
    @SerializedName("odorType")
    private String mOdorType;
    @SerializedName("odorTypeName")
    private String mOdorTypeName;
    @SerializedName("offTheShelf")
    private String mOffTheShelf;
    @SerializedName("oldPrice")
    private Object mOldPrice;
    @SerializedName("percentage")
    private Object mPercentage;
    /**
     * price is untyped while redPrice is declared Double, so only redPrice can be read through its
     * getter without a cast.
     */
    @SerializedName("price")
    private Object mPrice;
    @SerializedName("rakeBack")
    private Object mRakeBack;
    @SerializedName("rebackType")
    private Object mRebackType;
    /**
     * salesVolume and totalSalesVolume are separate keys, and nothing here keeps one within the
     * other.
     */
    @SerializedName("salesVolume")
    private Long mSalesVolume;
    @SerializedName("screeningConditions")
    private String mScreeningConditions;
    @SerializedName("setMeal")
    private Object mSetMeal;
    @SerializedName("setMealId")
    private Object mSetMealId;
    /**
     * The nested Shop comes from the shop key and shopId from a separate key. Gson fills each
     * independently, so either may be null while the other is set.
     */
    @SerializedName("shop")
    private Shop mShop;
    @SerializedName("shopId")
    private String mShopId;
    @SerializedName("text")
    private Object mText;
    @SerializedName("totalSalesVolume")
    private Long mTotalSalesVolume;
    /**
     * Untyped here, while Cart declares the same wholesaleId key as String. In this class a JSON
     * number lands as a Double, so comparing it with Cart's value needs a conversion.
     */
    @SerializedName("wholesaleId")
    private Object mWholesaleId;
    @SerializedName("wholesaleStatus")
    private String mWholesaleStatus;
    @SerializedName("wineType")
    private String mWineType;
    /**
     * The field breaks the m prefix pattern, but Gson maps it by the annotation, so the JSON key
     * is still redPrice; a JSON 99 is stored as 99.0.
     */
    @SerializedName("redPrice")
    private Double redPrice;//红标价格

    public Double getRedPrice() {
        return redPrice;
    }

    public void setRedPrice(Double redPrice) {
        this.redPrice = redPrice;
    }

    /**
     * Declared after the redPrice accessors; field order in the class has no effect on Gson's
     * mapping, which goes by the annotation key.
     */
    @SerializedName("wineTypeName")
    private String mWineTypeName;

    /**
     * Accessors return and accept the stored references directly. Setters accept null and any
     * Object, so a value set by hand need not match the type Gson would produce.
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

    public String getAfterSale() {
        return mAfterSale;
    }

    public void setAfterSale(String afterSale) {
        mAfterSale = afterSale;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    public String getCapacity() {
        return mCapacity;
    }

    public void setCapacity(String capacity) {
        mCapacity = capacity;
    }

    public Object getCollectionId() {
        return mCollectionId;
    }

    public void setCollectionId(Object collectionId) {
        mCollectionId = collectionId;
    }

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

    public Long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Long createTime) {
        mCreateTime = createTime;
    }

    public String getDegree() {
        return mDegree;
    }

    public void setDegree(String degree) {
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

    public String getDistribution() {
        return mDistribution;
    }

    public void setDistribution(String distribution) {
        mDistribution = distribution;
    }

    public Object getFavPrice() {
        return mFavPrice;
    }

    public void setFavPrice(Object favPrice) {
        mFavPrice = favPrice;
    }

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

    public String getGoodsStatus() {
        return mGoodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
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

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getImgId() {
        return mImgId;
    }

    public void setImgId(String imgId) {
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

    public String getOdorType() {
        return mOdorType;
    }

    public void setOdorType(String odorType) {
        mOdorType = odorType;
    }

    public String getOdorTypeName() {
        return mOdorTypeName;
    }

    public void setOdorTypeName(String odorTypeName) {
        mOdorTypeName = odorTypeName;
    }

    public String getOffTheShelf() {
        return mOffTheShelf;
    }

    public void setOffTheShelf(String offTheShelf) {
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
     * Returns the untyped value. Callers should test instanceof Number before calling
     * doubleValue(), since a String or null here would otherwise fail on the cast or the call.
     */
    public Object getPrice() {
        return mPrice;
    }

    public void setPrice(Object price) {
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

    public Long getSalesVolume() {
        return mSalesVolume;
    }

    public void setSalesVolume(Long salesVolume) {
        mSalesVolume = salesVolume;
    }

    public String getScreeningConditions() {
        return mScreeningConditions;
    }

    public void setScreeningConditions(String screeningConditions) {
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

    public Object getText() {
        return mText;
    }

    public void setText(Object text) {
        mText = text;
    }

    public Long getTotalSalesVolume() {
        return mTotalSalesVolume;
    }

    public void setTotalSalesVolume(Long totalSalesVolume) {
        mTotalSalesVolume = totalSalesVolume;
    }

    public Object getWholesaleId() {
        return mWholesaleId;
    }

    public void setWholesaleId(Object wholesaleId) {
        mWholesaleId = wholesaleId;
    }

    public String getWholesaleStatus() {
        return mWholesaleStatus;
    }

    public void setWholesaleStatus(String wholesaleStatus) {
        mWholesaleStatus = wholesaleStatus;
    }

    public String getWineType() {
        return mWineType;
    }

    public void setWineType(String wineType) {
        mWineType = wineType;
    }

    public String getWineTypeName() {
        return mWineTypeName;
    }

    public void setWineTypeName(String wineTypeName) {
        mWineTypeName = wineTypeName;
    }

}
