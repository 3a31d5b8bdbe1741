/*
 * Holds one goods record that Gson maps from JSON, one String field per key, with plain accessors
 * that store and return values unchanged. Because every field is a String, Gson accepts JSON
 * strings, numbers and booleans here and keeps each as text: the number 12.50 is stored as "12.50"
 * and true as "true". A nested object or array under any key makes the whole parse fail. The class
 * implements Serializable, so Java object streams can also write and read it. Every price, count
 * and status stays text, and callers parse it themselves.
 */
package com.pelbedex.hmyp.fony.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, and String is Serializable, so writeObject can store the whole object;
 * a new field of a non-Serializable type would make writeObject throw NotSerializableException.
 */
public class ThreeGoods implements Serializable{
    /**
     * Kept as text like the other price fields; a caller that needs arithmetic must parse it, and
     * a null or non-numeric value makes that parse throw.
     */
    @SerializedName("yuanjia")
    private String yuanjia;
        @SerializedName("detailUrl")
        private String detailUrl;
    @SerializedName("unit")
    private String unit;
    /**
     * String, so any JSON object sent under this key fails the parse; only a string, a number or a
     * boolean is accepted.
     */
    @SerializedName("distribution")//配送信息
    private String distribution;
    @SerializedName("jianyiPrice")
    private String jianyiPrice;
    @SerializedName("type")
    private String type;

    /**
     * Being text, values compare by character rather than by size: sorting on this field puts "9"
     * after "10".
     */
    @SerializedName("clickNum")
    private String clickNum;//点击量
    @SerializedName("isredenvelopes")
     private String isredenvelopes;
    /**
     * Stored independently of isredenvelopes; nothing checks that a value here matches the flag
     * there.
     */
    @SerializedName("redPrice")
     private String redPrice;


    @SerializedName("urlAddress")
    private String urlAddress;
    @SerializedName("goodsYongtu")
    private String goodsYongtu;
    @SerializedName("goodsKejian")
    private String goodsKejian;
    @SerializedName("id")
    private String id;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("name")
    private String name;
    @SerializedName("offTheShelf")
    private String offTheShelf;
    /**
     * Text like totalSalesVolume; the two are separate keys and no method derives one from the
     * other.
     */
    @SerializedName("salesVolume")
    private String salesVolume;
    @SerializedName("wineType")
    private String wineType;
    @SerializedName("area")
    private String area;
    @SerializedName("odorType")
    private String odorType;
    @SerializedName("brand")
    private String brand;
    @SerializedName("degree")
    private String degree;
    @SerializedName("capacity")
    private String capacity;
    /**
     * Unlike NpList, where createTime is a Long, this field is text, so a numeric JSON value such
     * as 1500 is kept as "1500" and any other form is kept exactly as sent.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("wholesaleStatus")
    private String wholesaleStatus;
    /**
     * A JSON number here keeps its textual form, so 8 and 8.0 arrive as the different strings "8"
     * and "8.0"; compare prices only after parsing.
     */
    @SerializedName("disPrice")
    private String disPrice;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("dimension")
    private String dimension;
    @SerializedName("favPrice")
    private String favPrice;
    @SerializedName("rakeBack")
    private String rakeBack;
    @SerializedName("rebackType")
    private String rebackType;
    @SerializedName("screeningConditions")
    private String screeningConditions;
    @SerializedName("afterSale")
    private String afterSale;
    @SerializedName("coupon")
    private String coupon;
    @SerializedName("image")
    private String image;
    @SerializedName("imgId")
    private String imgId;
    @SerializedName("oldPrice")
    private String oldPrice;
    /**
     * Kept as text, while NpList stores price as a Double, so copying between the two types needs
     * an explicit conversion.
     */
    @SerializedName("price")
    private String price;
    /**
     * No check keeps minPrice at or below maxPrice, or price between them; the values are stored
     * as received.
     */
    @SerializedName("maxPrice")
    private String maxPrice;
    @SerializedName("minPrice")
    private String minPrice;
    /**
     * Held separately from wineType; nothing ties the two together, and the same holds for
     * odorTypeName with odorType and brandName with brand.
     */
    @SerializedName("wineTypeName")
    private String wineTypeName;
    @SerializedName("odorTypeName")
    private String odorTypeName;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("collectionId")
    private String collectionId;
    @SerializedName("activePrice")
    private String activePrice;
    @SerializedName("totalSalesVolume")
    private String totalSalesVolume;
    @SerializedName("activeStatus")
    private String activeStatus;
    @SerializedName("setMealId")
    private String setMealId;
    /**
     * Only text fits here; if the JSON carries a nested object under "shop" or "setMeal", Gson
     * cannot read it into a String and the whole parse fails.
     */
    @SerializedName("shop")
    private String shop;
    @SerializedName("countEvaluates")
    private String countEvaluates;
    @SerializedName("goodRate")
    private String goodRate;
    @SerializedName("setMeal")
    private String setMeal;
    @SerializedName("text")
    private String text;
    @SerializedName("goodsStatus")
    private String goodsStatus;
    @SerializedName("wholesaleId")
    private String wholesaleId;

    /**
     * Returns the stored text unchanged, null when the key was missing, and the same holds for
     * every getter in the class.
     */
    public String getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(String yuanjia) {
        this.yuanjia = yuanjia;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getJianyiPrice() {
        return jianyiPrice;
    }

    public void setJianyiPrice(String jianyiPrice) {
        this.jianyiPrice = jianyiPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getIsredenvelopes() {
        return isredenvelopes;
    }

    public void setIsredenvelopes(String isredenvelopes) {
        this.isredenvelopes = isredenvelopes;
    }

    public String getRedPrice() {
        return redPrice;
    }

    public void setRedPrice(String redPrice) {
        this.redPrice = redPrice;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getGoodsYongtu() {
        return goodsYongtu;
    }

    public void setGoodsYongtu(String goodsYongtu) {
        this.goodsYongtu = goodsYongtu;
    }

    public String getGoodsKejian() {
        return goodsKejian;
    }

    public void setGoodsKejian(String goodsKejian) {
        this.goodsKejian = goodsKejian;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffTheShelf() {
        return offTheShelf;
    }

    public void setOffTheShelf(String offTheShelf) {
        this.offTheShelf = offTheShelf;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getWineType() {
        return wineType;
    }

    public void setWineType(String wineType) {
        this.wineType = wineType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOdorType() {
        return odorType;
    }

    public void setOdorType(String odorType) {
        this.odorType = odorType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWholesaleStatus() {
        return wholesaleStatus;
    }

    public void setWholesaleStatus(String wholesaleStatus) {
        this.wholesaleStatus = wholesaleStatus;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(String favPrice) {
        this.favPrice = favPrice;
    }

    public String getRakeBack() {
        return rakeBack;
    }

    public void setRakeBack(String rakeBack) {
        this.rakeBack = rakeBack;
    }

    public String getRebackType() {
        return rebackType;
    }

    public void setRebackType(String rebackType) {
        this.rebackType = rebackType;
    }

    public String getScreeningConditions() {
        return screeningConditions;
    }

    public void setScreeningConditions(String screeningConditions) {
        this.screeningConditions = screeningConditions;
    }

    public String getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * Returns text; callers that need a number must convert it and handle a null or non-numeric
     * value themselves.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getWineTypeName() {
        return wineTypeName;
    }

    public void setWineTypeName(String wineTypeName) {
        this.wineTypeName = wineTypeName;
    }

    public String getOdorTypeName() {
        return odorTypeName;
    }

    public void setOdorTypeName(String odorTypeName) {
        this.odorTypeName = odorTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getTotalSalesVolume() {
        return totalSalesVolume;
    }

    public void setTotalSalesVolume(String totalSalesVolume) {
        this.totalSalesVolume = totalSalesVolume;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getSetMealId() {
        return setMealId;
    }

    public void setSetMealId(String setMealId) {
        this.setMealId = setMealId;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getCountEvaluates() {
        return countEvaluates;
    }

    public void setCountEvaluates(String countEvaluates) {
        this.countEvaluates = countEvaluates;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public String getSetMeal() {
        return setMeal;
    }

    public void setSetMeal(String setMeal) {
        this.setMeal = setMeal;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getWholesaleId() {
        return wholesaleId;
    }

    /**
     * Like every setter here it stores the value unchecked, null included; Gson fills fields
     * directly and skips setters, so logic added to a setter would not run during parsing.
     */
    public void setWholesaleId(String wholesaleId) {
        this.wholesaleId = wholesaleId;
    }
}
