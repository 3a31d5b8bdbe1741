/*
 * Serializable data holder for one product record: each private field is read and written only
 * through its own getter and setter, with no validation, conversion or derived values between
 * them. Fields typed Object keep whatever runtime value is assigned, while the int and double
 * fields read as 0 or 0.0 until set. Shop and HotLikeBean hold lists of this type, so its fields
 * travel with them when those beans are serialized.
 */
package com.pelbedex.router_module.bean;

import java.io.Serializable;

/**
 * 商品
 */
public class Product implements Serializable {
    /**
     * A double that defaults to 0.0; no code here links it to activeStatus, so deciding whether
     * the active price applies is left to callers.
     */
    private double activePrice;//活动参加价格
    private String activeStatus;//活动商品状态
    /**
     * Object-typed fields accept any value; Java serialization of a Product fails with
     * NotSerializableException if one of them holds an object whose class is not Serializable.
     */
    private Object area;
    private Object brand;
    private Object brandName;
    private Object capacity;
    private Object collectionId;
    /**
     * Primitive int, so zero reviews and a count that was never set both read as 0.
     */
    private int countEvaluates;//评论总数
    private Object createTime;
    private Object degree;
    private String dimension;
    private Object disPrice;//幸福券抵扣金额
    private String distribution;
    private double favPrice;
    /**
     * An int holds no fraction and no range is enforced; a 0–1 ratio would have to be cast and
     * lose its value, e.g. (int) 0.95 gives 0.
     */
    private int goodRate;//商品好评率
    private String id;//商品id
    private String image;//商品图片
    private Object imgId;
    private Object maxPrice;
    private Object minPrice;
    private String name;//商品名称
    private Object odorType;
    private Object odorTypeName;
    private Object offTheShelf;
    private double oldPrice;
    private Object percentage;
    /**
     * Kept separately from oldPrice, favPrice and activePrice, none of which is derived from
     * another; doubles carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so sums of
     * prices need rounding before display or comparison.
     */
    private double price;//商品价格
    private Object rakeBack;
    private Object salesVolume;
    private String setMealId;//套餐id
    private String shopId;
    /**
     * Independent of the Object-typed salesVolume field; setting one leaves the other unchanged.
     */
    private int totalSalesVolume;//销量
    /**
     * Starts as an empty string, so a fresh Product returns "" from getUnit rather than null; only
     * an explicit setUnit(null) makes it null.
     */
    private String unit = "";
    private String wholesaleId;
    private Object wholesaleStatus;
    private Object wineType;
    private Object wineTypeName;

    public String getUnit() {
        return unit;
    }

    /**
     * Stores the argument as given, including null or an empty string; nothing trims or checks it.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWholesaleId() {
        return wholesaleId;
    }

    public void setWholesaleId(String wholesaleId) {
        this.wholesaleId = wholesaleId;
    }

    public int getCountEvaluates() {
        return countEvaluates;
    }

    public void setCountEvaluates(int countEvaluates) {
        this.countEvaluates = countEvaluates;
    }

    public int getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(int goodRate) {
        this.goodRate = goodRate;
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

    public Object getOffTheShelf() {
        return offTheShelf;
    }

    public void setOffTheShelf(Object offTheShelf) {
        this.offTheShelf = offTheShelf;
    }

    public Object getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Object salesVolume) {
        this.salesVolume = salesVolume;
    }

    public Object getWineType() {
        return wineType;
    }

    public void setWineType(Object wineType) {
        this.wineType = wineType;
    }

    public Object getArea() {
        return area;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public Object getOdorType() {
        return odorType;
    }

    public void setOdorType(Object odorType) {
        this.odorType = odorType;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public Object getDegree() {
        return degree;
    }

    public void setDegree(Object degree) {
        this.degree = degree;
    }

    public Object getCapacity() {
        return capacity;
    }

    public void setCapacity(Object capacity) {
        this.capacity = capacity;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getWholesaleStatus() {
        return wholesaleStatus;
    }

    public void setWholesaleStatus(Object wholesaleStatus) {
        this.wholesaleStatus = wholesaleStatus;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public Object getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(Object disPrice) {
        this.disPrice = disPrice;
    }

    public Object getPercentage() {
        return percentage;
    }

    public void setPercentage(Object percentage) {
        this.percentage = percentage;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public double getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(double favPrice) {
        this.favPrice = favPrice;
    }

    public Object getRakeBack() {
        return rakeBack;
    }

    public void setRakeBack(Object rakeBack) {
        this.rakeBack = rakeBack;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getImgId() {
        return imgId;
    }

    public void setImgId(Object imgId) {
        this.imgId = imgId;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the stored value with no numeric type; compare it to minPrice only after checking
     * its runtime type, since nothing here orders the two.
     */
    public Object getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Object maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Object getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Object minPrice) {
        this.minPrice = minPrice;
    }

    public Object getWineTypeName() {
        return wineTypeName;
    }

    public void setWineTypeName(Object wineTypeName) {
        this.wineTypeName = wineTypeName;
    }

    public Object getOdorTypeName() {
        return odorTypeName;
    }

    public void setOdorTypeName(Object odorTypeName) {
        this.odorTypeName = odorTypeName;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public Object getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Object collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * Returns null until setSetMealId is called; no check ties it to id or shopId.
     */
    public String getSetMealId() {
        return setMealId;
    }

    public void setSetMealId(String setMealId) {
        this.setMealId = setMealId;
    }

    public double getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(double activePrice) {
        this.activePrice = activePrice;
    }

    /**
     * Returns 0 for an unset total, the same as a real zero.
     */
    public int getTotalSalesVolume() {
        return totalSalesVolume;
    }

    public void setTotalSalesVolume(int totalSalesVolume) {
        this.totalSalesVolume = totalSalesVolume;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    /**
     * Any string is accepted; no set of allowed status values is checked here.
     */
    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
