/*
 * Holds one shop record decoded from JSON by Gson. Each JSON key is bound to an m-prefixed field
 * through @SerializedName, so the Java names need not match the wire names. Gson builds the object
 * with the implicit no-argument constructor and sets the fields by reflection, without calling the
 * setters; the getters and setters only give other code access afterwards. Nested "goods" and
 * "user" objects are decoded into Goods and User beans in the same parse. No field has a default
 * value, so any key that is absent, or sent as null, leaves its field null.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Suppresses unused-member warnings for the class, because Gson writes the fields through
 * reflection, which static checks do not count as a use.
 */
@SuppressWarnings("unused")
public class Shop {

    @SerializedName("alipayName")
    private String mAlipayName;
    @SerializedName("alipayNumber")
    private String mAlipayNumber;
    @SerializedName("annualFee")
    private String mAnnualFee;
    /**
     * Status values are kept as the raw strings the JSON carries; this class gives them no meaning
     * and checks no allowed set.
     */
    @SerializedName("applyStatus")
    private String mApplyStatus;
    /**
     * Gson reads a JSON number here as a long, so 1700 stays 1700. A value with a fractional part,
     * such as 1.5, makes the whole parse fail with a JsonSyntaxException instead of leaving only
     * this field null.
     */
    @SerializedName("applyTime")
    private Long mApplyTime;
    /**
     * Typed as Object, so Gson keeps the raw JSON shape: a number arrives as a Double, a string as
     * a String, an array as a List and an object as a map. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("approvalAgreeTime")
    private Object mApprovalAgreeTime;
    @SerializedName("areaPid")
    private String mAreaPid;
    @SerializedName("businessLicence")
    private String mBusinessLicence;
    @SerializedName("cartId")
    private Object mCartId;
    /**
     * Because the type is Object, a JSON array here becomes a List of generic values, and each
     * object element inside it comes back as a map, not as a typed bean.
     */
    @SerializedName("cartList")
    private Object mCartList;
    @SerializedName("city")
    private String mCity;
    @SerializedName("content")
    private String mContent;
    @SerializedName("county")
    private String mCounty;
    @SerializedName("detailInfo")
    private String mDetailInfo;
    @SerializedName("dictId")
    private Object mDictId;
    @SerializedName("dictName")
    private Object mDictName;
    @SerializedName("dist")
    private Object mDist;
    @SerializedName("expiryDate")
    private Object mExpiryDate;
    @SerializedName("extractOne")
    private Object mExtractOne;
    @SerializedName("extractTwo")
    private Object mExtractTwo;
    @SerializedName("glFee")
    private Object mGlFee;
    /**
     * Decoded into a Goods bean during the same parse. A missing or null "goods" key leaves this
     * null, so callers must check it before reading through it.
     */
    @SerializedName("goods")
    private Goods mGoods;
    /**
     * Boxed Double, like the other two averages, so a score that was not sent stays null. Unboxing
     * it to a double without a check throws a NullPointerException.
     */
    @SerializedName("goodsAverage")
    private Double mGoodsAverage;
    @SerializedName("head")
    private String mHead;
    @SerializedName("id")
    private String mId;
    @SerializedName("intro")
    private Object mIntro;
    /**
     * Kept as a String. Gson also accepts a bare JSON number for a String field and stores its
     * literal text, so 30.25 arrives as "30.25" and must be parsed before any numeric use; the
     * same holds for the longitude below.
     */
    @SerializedName("lat")
    private String mLat;
    @SerializedName("lng")
    private String mLng;
    @SerializedName("logisticsAverage")
    private Double mLogisticsAverage;
    @SerializedName("mainCamp")
    private Object mMainCamp;
    @SerializedName("mainType")
    private String mMainType;
    @SerializedName("name")
    private String mName;
    @SerializedName("openTime")
    private Long mOpenTime;
    @SerializedName("outdoorScene")
    private String mOutdoorScene;
    @SerializedName("pingCoupon")
    private Object mPingCoupon;
    @SerializedName("platformRemark")
    private String mPlatformRemark;
    @SerializedName("province")
    private String mProvince;
    @SerializedName("range")
    private Object mRange;
    @SerializedName("remindStatus")
    private String mRemindStatus;
    @SerializedName("reputation")
    private String mReputation;
    @SerializedName("reputationFee")
    private Object mReputationFee;
    /**
     * A count sent as 12 lands here as the Double 12.0 because the field is typed Object. Integer
     * code has to convert it, for example with ((Number) value).intValue().
     */
    @SerializedName("salesVolume")
    private Object mSalesVolume;
    @SerializedName("setMealList")
    private Object mSetMealList;
    @SerializedName("shopAverage")
    private Double mShopAverage;
    @SerializedName("shopBanners")
    private Object mShopBanners;
    /**
     * The boxed Boolean has three states: true, false, and null when the key is absent. An if test
     * on the unboxed getter result throws on null.
     */
    @SerializedName("shopCollection")
    private Boolean mShopCollection;
    @SerializedName("shopCoupon")
    private Object mShopCoupon;
    @SerializedName("shopSmallPlan")
    private Object mShopSmallPlan;
    @SerializedName("shopStatus")
    private String mShopStatus;
    @SerializedName("star")
    private Object mStar;
    @SerializedName("style")
    private String mStyle;
    @SerializedName("text")
    private Object mText;
    @SerializedName("threshold")
    private String mThreshold;
    @SerializedName("token")
    private Object mToken;
    @SerializedName("town")
    private String mTown;
    /**
     * Unlike the Object-typed counters, this Long keeps a whole number whole, so 3 reads back as 3
     * and not 3.0.
     */
    @SerializedName("usefulCoupon")
    private Long mUsefulCoupon;
    /**
     * Decoded into the User bean during the same parse. User has its own "id", "name", "city" and
     * "remindStatus" keys, which fill only User's fields, because each key belongs to a different
     * JSON object level.
     */
    @SerializedName("user")
    private User mUser;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("userName")
    private Object mUserName;
    @SerializedName("userPhone")
    private Object mUserPhone;
    @SerializedName("wholesales")
    private Object mWholesales;
    @SerializedName("yearFee")
    private Object mYearFee;
    @SerializedName("zyname")
    private Object mZyname;

    /**
     * Every accessor in the class only reads or writes its single field, with no copying,
     * validation or null handling. A map or list returned from an Object getter is the same
     * instance this bean holds, so changing it changes the shop.
     */
    public String getAlipayName() {
        return mAlipayName;
    }

    public void setAlipayName(String alipayName) {
        mAlipayName = alipayName;
    }

    public String getAlipayNumber() {
        return mAlipayNumber;
    }

    public void setAlipayNumber(String alipayNumber) {
        mAlipayNumber = alipayNumber;
    }

    public String getAnnualFee() {
        return mAnnualFee;
    }

    public void setAnnualFee(String annualFee) {
        mAnnualFee = annualFee;
    }

    public String getApplyStatus() {
        return mApplyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        mApplyStatus = applyStatus;
    }

    public Long getApplyTime() {
        return mApplyTime;
    }

    public void setApplyTime(Long applyTime) {
        mApplyTime = applyTime;
    }

    public Object getApprovalAgreeTime() {
        return mApprovalAgreeTime;
    }

    public void setApprovalAgreeTime(Object approvalAgreeTime) {
        mApprovalAgreeTime = approvalAgreeTime;
    }

    public String getAreaPid() {
        return mAreaPid;
    }

    public void setAreaPid(String areaPid) {
        mAreaPid = areaPid;
    }

    public String getBusinessLicence() {
        return mBusinessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        mBusinessLicence = businessLicence;
    }

    public Object getCartId() {
        return mCartId;
    }

    public void setCartId(Object cartId) {
        mCartId = cartId;
    }

    public Object getCartList() {
        return mCartList;
    }

    public void setCartList(Object cartList) {
        mCartList = cartList;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCounty(String county) {
        mCounty = county;
    }

    public String getDetailInfo() {
        return mDetailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        mDetailInfo = detailInfo;
    }

    public Object getDictId() {
        return mDictId;
    }

    public void setDictId(Object dictId) {
        mDictId = dictId;
    }

    public Object getDictName() {
        return mDictName;
    }

    public void setDictName(Object dictName) {
        mDictName = dictName;
    }

    public Object getDist() {
        return mDist;
    }

    public void setDist(Object dist) {
        mDist = dist;
    }

    public Object getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        mExpiryDate = expiryDate;
    }

    public Object getExtractOne() {
        return mExtractOne;
    }

    public void setExtractOne(Object extractOne) {
        mExtractOne = extractOne;
    }

    public Object getExtractTwo() {
        return mExtractTwo;
    }

    public void setExtractTwo(Object extractTwo) {
        mExtractTwo = extractTwo;
    }

    public Object getGlFee() {
        return mGlFee;
    }

    public void setGlFee(Object glFee) {
        mGlFee = glFee;
    }

    /**
     * Returns the nested bean itself, not a copy, so setters called on the result change this
     * shop's goods.
     */
    public Goods getGoods() {
        return mGoods;
    }

    public void setGoods(Goods goods) {
        mGoods = goods;
    }

    public Double getGoodsAverage() {
        return mGoodsAverage;
    }

    public void setGoodsAverage(Double goodsAverage) {
        mGoodsAverage = goodsAverage;
    }

    public String getHead() {
        return mHead;
    }

    public void setHead(String head) {
        mHead = head;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Object getIntro() {
        return mIntro;
    }

    public void setIntro(Object intro) {
        mIntro = intro;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public Double getLogisticsAverage() {
        return mLogisticsAverage;
    }

    public void setLogisticsAverage(Double logisticsAverage) {
        mLogisticsAverage = logisticsAverage;
    }

    public Object getMainCamp() {
        return mMainCamp;
    }

    public void setMainCamp(Object mainCamp) {
        mMainCamp = mainCamp;
    }

    public String getMainType() {
        return mMainType;
    }

    public void setMainType(String mainType) {
        mMainType = mainType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Long getOpenTime() {
        return mOpenTime;
    }

    public void setOpenTime(Long openTime) {
        mOpenTime = openTime;
    }

    public String getOutdoorScene() {
        return mOutdoorScene;
    }

    public void setOutdoorScene(String outdoorScene) {
        mOutdoorScene = outdoorScene;
    }

    public Object getPingCoupon() {
        return mPingCoupon;
    }

    public void setPingCoupon(Object pingCoupon) {
        mPingCoupon = pingCoupon;
    }

    public String getPlatformRemark() {
        return mPlatformRemark;
    }

    public void setPlatformRemark(String platformRemark) {
        mPlatformRemark = platformRemark;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public Object getRange() {
        return mRange;
    }

    public void setRange(Object range) {
        mRange = range;
    }

    public String getRemindStatus() {
        return mRemindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        mRemindStatus = remindStatus;
    }

    public String getReputation() {
        return mReputation;
    }

    public void setReputation(String reputation) {
        mReputation = reputation;
    }

    public Object getReputationFee() {
        return mReputationFee;
    }

    public void setReputationFee(Object reputationFee) {
        mReputationFee = reputationFee;
    }

    public Object getSalesVolume() {
        return mSalesVolume;
    }

    public void setSalesVolume(Object salesVolume) {
        mSalesVolume = salesVolume;
    }

    public Object getSetMealList() {
        return mSetMealList;
    }

    public void setSetMealList(Object setMealList) {
        mSetMealList = setMealList;
    }

    public Double getShopAverage() {
        return mShopAverage;
    }

    public void setShopAverage(Double shopAverage) {
        mShopAverage = shopAverage;
    }

    public Object getShopBanners() {
        return mShopBanners;
    }

    public void setShopBanners(Object shopBanners) {
        mShopBanners = shopBanners;
    }

    /**
     * Null here means the key was absent or null in the JSON. It does not mean false.
     */
    public Boolean getShopCollection() {
        return mShopCollection;
    }

    public void setShopCollection(Boolean shopCollection) {
        mShopCollection = shopCollection;
    }

    public Object getShopCoupon() {
        return mShopCoupon;
    }

    public void setShopCoupon(Object shopCoupon) {
        mShopCoupon = shopCoupon;
    }

    public Object getShopSmallPlan() {
        return mShopSmallPlan;
    }

    public void setShopSmallPlan(Object shopSmallPlan) {
        mShopSmallPlan = shopSmallPlan;
    }

    public String getShopStatus() {
        return mShopStatus;
    }

    public void setShopStatus(String shopStatus) {
        mShopStatus = shopStatus;
    }

    public Object getStar() {
        return mStar;
    }

    public void setStar(Object star) {
        mStar = star;
    }

    public String getStyle() {
        return mStyle;
    }

    public void setStyle(String style) {
        mStyle = style;
    }

    public Object getText() {
        return mText;
    }

    public void setText(Object text) {
        mText = text;
    }

    public String getThreshold() {
        return mThreshold;
    }

    public void setThreshold(String threshold) {
        mThreshold = threshold;
    }

    public Object getToken() {
        return mToken;
    }

    public void setToken(Object token) {
        mToken = token;
    }

    public String getTown() {
        return mTown;
    }

    public void setTown(String town) {
        mTown = town;
    }

    public Long getUsefulCoupon() {
        return mUsefulCoupon;
    }

    public void setUsefulCoupon(Long usefulCoupon) {
        mUsefulCoupon = usefulCoupon;
    }

    /**
     * Returns the nested User instance itself, so edits made through it are seen by every holder
     * of this shop.
     */
    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public Object getUserName() {
        return mUserName;
    }

    public void setUserName(Object userName) {
        mUserName = userName;
    }

    public Object getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(Object userPhone) {
        mUserPhone = userPhone;
    }

    public Object getWholesales() {
        return mWholesales;
    }

    public void setWholesales(Object wholesales) {
        mWholesales = wholesales;
    }

    public Object getYearFee() {
        return mYearFee;
    }

    public void setYearFee(Object yearFee) {
        mYearFee = yearFee;
    }

    public Object getZyname() {
        return mZyname;
    }

    /**
     * Setters change only the in-memory bean. When the bean is serialized again with a default
     * Gson, fields left null are omitted from the output rather than written as null.
     */
    public void setZyname(Object zyname) {
        mZyname = zyname;
    }

}
