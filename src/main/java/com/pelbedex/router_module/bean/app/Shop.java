/*
 * Serializable data holder for one shop record: location strings, application and opening times,
 * rating averages, payment account names, an owner User and the shop's Product goods. Values are
 * stored and returned unchanged, with no validation or derived fields; Object-typed fields keep
 * whatever runtime value is assigned, and primitive fields read as 0, 0.0 or false until set. The
 * user field is written through setUser as a User but read back through getUser as Object.
 */
package com.pelbedex.router_module.bean.app;

import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.User;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {
    private String id;//店铺id
    private String name;//店铺名称
    private String head;//店铺图片
    private String province;//省
    private String city;//市
    private String county;//区县
    private String shopStatus;//店铺状态
    /**
     * Held as a raw long, 0 until set; this class does no date conversion, so callers format it
     * and must treat 0 as unset.
     */
    private long applyTime;//申请时间
    private String applyStatus;//入驻状态
    /**
     * Same long handling as applyTime: no conversion here, default 0.
     */
    private long openTime;//营业时间
    private String detailInfo;//店铺描述
    private String content;//店铺公告
    /**
     * lat and lng are typed Object, so no numeric type is enforced; a caller needing a double must
     * check the runtime type before converting.
     */
    private Object lat;
    private Object lng;
    private String businessLicence;//营业执照照片
    private String outdoorScene;//经营场景照片
    private String userId;
    private String alipayName;
    private String alipayNumber;
    private String mainType;
    private String reputation;
    /**
     * The three float averages default to 0.0f, which looks the same as a real zero score, and no
     * range is checked when they are set.
     */
    private float shopAverage;//店铺评分（货品与描述相符）
    private float goodsAverage;//货品评分
    private float logisticsAverage;//物流服务评分
    private Object town;
    private Object areaPid;
    private String annualFee;//年费状态
    private Object expiryDate;//年费到期时间
    /**
     * Declared as User, so setUser rejects anything else at compile time, even though getUser
     * returns it as Object.
     */
    private User user;
    /**
     * Serializing a Shop walks every referenced field, including these Object fields, user and
     * goods; the whole write fails with NotSerializableException if any of them holds an object
     * whose class is not Serializable.
     */
    private Object cartList;
    private Object cartId;//购物车id
    private Object range;
    private Object star;//是否标星
    /**
     * The only typed product list here; it is null until setGoods is called, so iterating it needs
     * a null check.
     */
    private List<Product> goods;
    private Object setMealList;//套餐商品
    private Object extractOne;
    private Object extractTwo;
    private Object userName;
    private Object userPhone;
    /**
     * An int count defaulting to 0, independent of shopCoupon and pingCoupon.
     */
    private int usefulCoupon;
    private Object shopCoupon;
    private Object pingCoupon;
    private Object shopBanners;
    /**
     * A double defaulting to 0.0, set only from outside; this class computes no distance from lat
     * and lng.
     */
    private double dist;
    /**
     * Boolean field read through isShopCollection, following the JavaBeans is-prefix for booleans;
     * defaults to false.
     */
    private boolean shopCollection;


    /**
     * Returns null until setId is called; nothing here checks the id's format.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getExtractOne() {
        return extractOne;
    }

    public void setExtractOne(Object extractOne) {
        this.extractOne = extractOne;
    }

    public Object getExtractTwo() {
        return extractTwo;
    }

    public void setExtractTwo(Object extractTwo) {
        this.extractTwo = extractTwo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getOutdoorScene() {
        return outdoorScene;
    }

    public void setOutdoorScene(String outdoorScene) {
        this.outdoorScene = outdoorScene;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAlipayNumber() {
        return alipayNumber;
    }

    public void setAlipayNumber(String alipayNumber) {
        this.alipayNumber = alipayNumber;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getReputation() {
        return reputation;
    }

    public void setReputation(String reputation) {
        this.reputation = reputation;
    }

    /**
     * Returns the stored average directly; no range is checked on set.
     */
    public float getShopAverage() {
        return shopAverage;
    }

    public void setShopAverage(float shopAverage) {
        this.shopAverage = shopAverage;
    }

    public float getGoodsAverage() {
        return goodsAverage;
    }

    public void setGoodsAverage(float goodsAverage) {
        this.goodsAverage = goodsAverage;
    }

    public float getLogisticsAverage() {
        return logisticsAverage;
    }

    public void setLogisticsAverage(float logisticsAverage) {
        this.logisticsAverage = logisticsAverage;
    }

    public Object getTown() {
        return town;
    }

    public void setTown(Object town) {
        this.town = town;
    }

    public Object getAreaPid() {
        return areaPid;
    }

    public void setAreaPid(Object areaPid) {
        this.areaPid = areaPid;
    }

    public String getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(String annualFee) {
        this.annualFee = annualFee;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns the User stored by setUser widened to Object, so callers write (User) shop.getUser()
     * to reach its members; the cast always succeeds because only a User or null can be stored.
     */
    public Object getUser() {
        return user;
    }

    public void setSetMealList(Object setMealList) {
        this.setMealList = setMealList;
    }

    public Object getCartList() {
        return cartList;
    }

    public void setCartList(Object cartList) {
        this.cartList = cartList;
    }

    public Object getCartId() {
        return cartId;
    }

    public void setCartId(Object cartId) {
        this.cartId = cartId;
    }

    public Object getRange() {
        return range;
    }

    public void setRange(Object range) {
        this.range = range;
    }

    public Object getStar() {
        return star;
    }

    public void setStar(Object star) {
        this.star = star;
    }

    public List<Product> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference, not a copy: adding to that list afterwards changes what
     * getGoods returns, and passing null makes getGoods return null.
     */
    public void setGoods(List<Product> goods) {
        this.goods = goods;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }

    public int getUsefulCoupon() {
        return usefulCoupon;
    }

    public void setUsefulCoupon(int usefulCoupon) {
        this.usefulCoupon = usefulCoupon;
    }

    public Object getShopCoupon() {
        return shopCoupon;
    }

    public void setShopCoupon(Object shopCoupon) {
        this.shopCoupon = shopCoupon;
    }

    public Object getPingCoupon() {
        return pingCoupon;
    }

    public void setPingCoupon(Object pingCoupon) {
        this.pingCoupon = pingCoupon;
    }

    public Object getShopBanners() {
        return shopBanners;
    }

    public void setShopBanners(Object shopBanners) {
        this.shopBanners = shopBanners;
    }

    /**
     * Returns the stored distance as is; its unit is whatever the setter's caller used.
     */
    public double getDist() {
        return dist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }

    /**
     * The only writer of user; see getUser for reading it back.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public boolean isShopCollection() {
        return shopCollection;
    }

    /**
     * Plain assignment; no other field, such as star, changes with it.
     */
    public void setShopCollection(boolean shopCollection) {
        this.shopCollection = shopCollection;
    }
}
