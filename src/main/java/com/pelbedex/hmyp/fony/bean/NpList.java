/*
 * Holds one item object read from or written to JSON through Gson, with one private field per JSON
 * key and a getter/setter pair for each. Gson builds it by reflection through the implicit
 * no-argument constructor and matches each key to the string in its @SerializedName annotation.
 * Keys absent from the JSON leave the field null. Nproduct keeps a List of these objects, so they
 * are normally created while Gson parses that enclosing object. No method checks or converts
 * anything: a setter stores what it gets and a getter returns that same reference.
 */
package com.pelbedex.hmyp.fony.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed or reference type, so any of them may be null; a caller that unboxes, for
 * example assigning getPrice() to a double, gets a NullPointerException when the key was missing.
 */
public class NpList {
    /**
     * The annotation fixes the JSON key, so renaming the Java field still reads "goodsRegular",
     * while editing the string changes which key is read and written.
     */
    @SerializedName("goodsRegular")
    private String goodsRegular;

    @SerializedName("isredenvelopes")
    private String isredenvelopes;

    @SerializedName("content")
    private String content;

    /**
     * Long, so the JSON value must be an integral number such as 1500; a fractional or non-numeric
     * value makes Gson's parse of the whole object fail.
     */
    @SerializedName("createTime")
    private Long createTime;

    /**
     * Declared as Object, so Gson builds whatever the JSON holds here: a map for an object, a list
     * for an array, a Double for any number, a String, a Boolean or null; check the runtime type
     * before casting.
     */
    @SerializedName("expressDetails")
    private Object expressDetails;

    /**
     * Long, so a value such as 0 or 1 fits, but 0.5 fails the parse.
     */
    @SerializedName("freepost")
    private Long freepost;

    @SerializedName("goodName")
    private String goodName;

    @SerializedName("goodsId")
    private String goodsId;

    @SerializedName("grade")
    private String grade;

    @SerializedName("id")
    private String id;

    @SerializedName("numStar")
    private String numStar;

    @SerializedName("numStop")
    private String numStop;

    @SerializedName("postId")
    private String postId;

    @SerializedName("postage")
    private Object postage;

    @SerializedName("postagePrice")
    private String postagePrice;

    /**
     * Double, so fractional values such as 12.5 fit, but unlike the String fields this key must
     * hold something Gson can read as a number.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("setParam")
    private Double setParam;

    @SerializedName("shopId")
    private String shopId;

    @SerializedName("stock")
    private String stock;

    @SerializedName("unit")
    private String unit;

    @SerializedName("urlAddress")
    private String urlAddress;

    /**
     * Object, like expressDetails and postage, so a numeric id arrives as a Double: 42 in the JSON
     * becomes 42.0.
     */
    @SerializedName("userId")
    private Object userId;

    public String getGoodsRegular() {
        return goodsRegular;
    }

    /**
     * Gson writes fields directly and never calls setters, so logic added to a setter would not
     * run during parsing.
     */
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
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Object getExpressDetails() {
        return expressDetails;
    }

    public void setExpressDetails(Object expressDetails) {
        this.expressDetails = expressDetails;
    }

    public Long getFreepost() {
        return freepost;
    }

    public void setFreepost(Long freepost) {
        this.freepost = freepost;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumStar() {
        return numStar;
    }

    public void setNumStar(String numStar) {
        this.numStar = numStar;
    }

    public String getNumStop() {
        return numStop;
    }

    public void setNumStop(String numStop) {
        this.numStop = numStop;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Object getPostage() {
        return postage;
    }

    public void setPostage(Object postage) {
        this.postage = postage;
    }

    public String getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getSetParam() {
        return setParam;
    }

    public void setSetParam(Double setParam) {
        this.setParam = setParam;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
