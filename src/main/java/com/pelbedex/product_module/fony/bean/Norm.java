/*
 * Gson model of one specification entry. The id, name, package id and parameter are Strings, while
 * goodsName and setMealName are left as Object so that any JSON shape is accepted.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

public class Norm {


    /**
     * A JSON string here arrives as a String and an object as a Gson map, so callers check the
     * type before casting. The same applies to setMealName.
     */
    @SerializedName("goodsName")
    private Object mGoodsName;

    public Object getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(Object mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    /**
     * A numeric JSON value is stored in its string form, so 7 becomes "7".
     */
    @SerializedName("packageId")
    private String mPackageId;
    @SerializedName("parameter")
    private String mParameter;
    @SerializedName("setMealName")
    private Object mSetMealName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public String getParameter() {
        return mParameter;
    }

    public void setParameter(String parameter) {
        mParameter = parameter;
    }

    public Object getSetMealName() {
        return mSetMealName;
    }

    public void setSetMealName(Object setMealName) {
        mSetMealName = setMealName;
    }

}
