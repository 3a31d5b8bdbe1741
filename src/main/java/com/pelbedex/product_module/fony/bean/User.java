/*
 * Holds one user record decoded by Gson, either alone or as the "user" object nested inside a
 * Shop. Each JSON key is bound to an m-prefixed field through @SerializedName, and Gson sets the
 * fields by reflection through the implicit no-argument constructor. Some keys that Shop types as
 * String, such as "city", "style" and "remindStatus", are typed Object here. The same key can
 * therefore yield a String in one bean and a raw map, list, Double or String in the other.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class User {

    @SerializedName("address")
    private Object mAddress;
    @SerializedName("amount")
    private Object mAmount;
    /**
     * A quoted number such as "12.50" is also read into this Double, because Gson's number reading
     * accepts a string that holds a valid number. A non-numeric string makes the parse throw.
     */
    @SerializedName("balance")
    private Double mBalance;
    @SerializedName("birthday")
    private Object mBirthday;
    @SerializedName("city")
    private Object mCity;
    /**
     * Boxed Long, so a message count of 3 stays the whole number 3, while the Object-typed counts
     * below turn the same 3 into 3.0.
     */
    @SerializedName("countMessage")
    private Long mCountMessage;
    @SerializedName("county")
    private Object mCounty;
    /**
     * Sent as a number, this becomes a Double, so 3 reads back as 3.0, because the field is typed
     * Object rather than Long.
     */
    @SerializedName("couponCount")
    private Object mCouponCount;
    @SerializedName("createTime")
    private Object mCreateTime;
    @SerializedName("email")
    private Object mEmail;
    @SerializedName("estimateBad")
    private Object mEstimateBad;
    @SerializedName("estimateGood")
    private Object mEstimateGood;
    @SerializedName("estimateMiddle")
    private Object mEstimateMiddle;
    @SerializedName("extendNum")
    private Object mExtendNum;
    @SerializedName("frontSideImg")
    private String mFrontSideImg;
    @SerializedName("grade")
    private Object mGrade;
    @SerializedName("headImg")
    private String mHeadImg;
    /**
     * Independent of Shop's "id" and "userId" keys; neither class links or compares them.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("idCard")
    private String mIdCard;
    /**
     * A fractional JSON value here, such as 10.5, fails the whole parse instead of being rounded.
     */
    @SerializedName("integral")
    private Long mIntegral;
    @SerializedName("name")
    private String mName;
    @SerializedName("nickName")
    private String mNickName;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    @SerializedName("praentUserId")
    private Object mPraentUserId;
    @SerializedName("province")
    private Object mProvince;
    /**
     * Flag fields are plain strings. A JSON true or false sent here is stored as the text "true"
     * or "false" rather than failing, because Gson converts booleans to text for String fields.
     */
    @SerializedName("putForwardFlag")
    private String mPutForwardFlag;
    @SerializedName("qqType")
    private Object mQqType;
    @SerializedName("realNameFlag")
    private String mRealNameFlag;
    @SerializedName("remindStatus")
    private Object mRemindStatus;
    @SerializedName("reverseSideImg")
    private String mReverseSideImg;
    @SerializedName("roleFlag")
    private String mRoleFlag;
    @SerializedName("sex")
    private String mSex;
    @SerializedName("style")
    private Object mStyle;
    /**
     * Boxed Double, so a missing total is null, not 0.0, and summing it without a null check
     * throws.
     */
    @SerializedName("totalPrice")
    private Double mTotalPrice;
    @SerializedName("waitEvaluate")
    private Object mWaitEvaluate;
    /**
     * The four wait counters share the Object type, so each number arrives as a Double and must be
     * cast through Number before integer use.
     */
    @SerializedName("waitPay")
    private Object mWaitPay;
    @SerializedName("waitSend")
    private Object mWaitSend;
    @SerializedName("waitTake")
    private Object mWaitTake;
    @SerializedName("wxType")
    private Object mWxType;

    /**
     * Each accessor passes the stored reference straight through. An Object getter can return a
     * map or list that callers then share with this bean.
     */
    public Object getAddress() {
        return mAddress;
    }

    public void setAddress(Object address) {
        mAddress = address;
    }

    public Object getAmount() {
        return mAmount;
    }

    public void setAmount(Object amount) {
        mAmount = amount;
    }

    public Double getBalance() {
        return mBalance;
    }

    public void setBalance(Double balance) {
        mBalance = balance;
    }

    public Object getBirthday() {
        return mBirthday;
    }

    public void setBirthday(Object birthday) {
        mBirthday = birthday;
    }

    public Object getCity() {
        return mCity;
    }

    public void setCity(Object city) {
        mCity = city;
    }

    public Long getCountMessage() {
        return mCountMessage;
    }

    public void setCountMessage(Long countMessage) {
        mCountMessage = countMessage;
    }

    public Object getCounty() {
        return mCounty;
    }

    public void setCounty(Object county) {
        mCounty = county;
    }

    public Object getCouponCount() {
        return mCouponCount;
    }

    public void setCouponCount(Object couponCount) {
        mCouponCount = couponCount;
    }

    public Object getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Object createTime) {
        mCreateTime = createTime;
    }

    public Object getEmail() {
        return mEmail;
    }

    public void setEmail(Object email) {
        mEmail = email;
    }

    public Object getEstimateBad() {
        return mEstimateBad;
    }

    public void setEstimateBad(Object estimateBad) {
        mEstimateBad = estimateBad;
    }

    public Object getEstimateGood() {
        return mEstimateGood;
    }

    public void setEstimateGood(Object estimateGood) {
        mEstimateGood = estimateGood;
    }

    public Object getEstimateMiddle() {
        return mEstimateMiddle;
    }

    public void setEstimateMiddle(Object estimateMiddle) {
        mEstimateMiddle = estimateMiddle;
    }

    public Object getExtendNum() {
        return mExtendNum;
    }

    public void setExtendNum(Object extendNum) {
        mExtendNum = extendNum;
    }

    public String getFrontSideImg() {
        return mFrontSideImg;
    }

    public void setFrontSideImg(String frontSideImg) {
        mFrontSideImg = frontSideImg;
    }

    public Object getGrade() {
        return mGrade;
    }

    public void setGrade(Object grade) {
        mGrade = grade;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        mHeadImg = headImg;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String idCard) {
        mIdCard = idCard;
    }

    public Long getIntegral() {
        return mIntegral;
    }

    public void setIntegral(Long integral) {
        mIntegral = integral;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public Object getPraentUserId() {
        return mPraentUserId;
    }

    public void setPraentUserId(Object praentUserId) {
        mPraentUserId = praentUserId;
    }

    public Object getProvince() {
        return mProvince;
    }

    public void setProvince(Object province) {
        mProvince = province;
    }

    public String getPutForwardFlag() {
        return mPutForwardFlag;
    }

    public void setPutForwardFlag(String putForwardFlag) {
        mPutForwardFlag = putForwardFlag;
    }

    public Object getQqType() {
        return mQqType;
    }

    public void setQqType(Object qqType) {
        mQqType = qqType;
    }

    public String getRealNameFlag() {
        return mRealNameFlag;
    }

    public void setRealNameFlag(String realNameFlag) {
        mRealNameFlag = realNameFlag;
    }

    public Object getRemindStatus() {
        return mRemindStatus;
    }

    public void setRemindStatus(Object remindStatus) {
        mRemindStatus = remindStatus;
    }

    public String getReverseSideImg() {
        return mReverseSideImg;
    }

    public void setReverseSideImg(String reverseSideImg) {
        mReverseSideImg = reverseSideImg;
    }

    public String getRoleFlag() {
        return mRoleFlag;
    }

    public void setRoleFlag(String roleFlag) {
        mRoleFlag = roleFlag;
    }

    public String getSex() {
        return mSex;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

    public Object getStyle() {
        return mStyle;
    }

    public void setStyle(Object style) {
        mStyle = style;
    }

    public Double getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        mTotalPrice = totalPrice;
    }

    public Object getWaitEvaluate() {
        return mWaitEvaluate;
    }

    public void setWaitEvaluate(Object waitEvaluate) {
        mWaitEvaluate = waitEvaluate;
    }

    public Object getWaitPay() {
        return mWaitPay;
    }

    public void setWaitPay(Object waitPay) {
        mWaitPay = waitPay;
    }

    public Object getWaitSend() {
        return mWaitSend;
    }

    public void setWaitSend(Object waitSend) {
        mWaitSend = waitSend;
    }

    public Object getWaitTake() {
        return mWaitTake;
    }

    public void setWaitTake(Object waitTake) {
        mWaitTake = waitTake;
    }

    public Object getWxType() {
        return mWxType;
    }

    /**
     * Writing through a setter changes only this in-memory bean. A default Gson leaves null fields
     * out when the bean is serialized again.
     */
    public void setWxType(Object wxType) {
        mWxType = wxType;
    }

}
