/*
 * Home-page category or usage entry that Gson fills from the JSON keys named in each
 * SerializedName. Fields use an m prefix, and their getters and setters drop it. Every field has
 * both, so an instance can also be built or edited in code before it is passed on.
 */
package com.pelbedex.router_module.bean.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页分类/用途入口 (the "fenlei" and "yongtu" items); travels in intents as "head_class"
 */

public class HeadClass implements Serializable {
    /**
     * Gson matches by the SerializedName values, so the Java field order and names can change
     * freely.
     */
    @SerializedName("url")
    private String mUrl;

    /**
     * Boxed Long so an absent or null creatTime stays null instead of 0; the key keeps its
     * spelling.
     */
    @SerializedName("creatTime")
    private Long mCreatTime;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    /**
     * Plain text, unlike parameterName and position, which may arrive as any JSON type.
     */
    @SerializedName("parameter")
    private String mParameter;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String,
     * Double, map or list.
     */
    @SerializedName("parameterName")
    private Object mParameterName;
    /**
     * Untyped for the same reason as mParameterName. A JSON number lands as a Double, so a
     * position of 3 reads back as 3.0.
     */
    @SerializedName("position")
    private Object mPosition;
    /**
     * positionId is a String while position is untyped; this class does nothing to keep the two
     * consistent.
     */
    @SerializedName("positionId")
    private String mPositionId;
    @SerializedName("type")
    private String mType;

    /**
     * Returns null when the key was missing, so unboxing the result into a long without a check
     * throws NullPointerException.
     */
    public Long getCreatTime() {
        return mCreatTime;
    }

    /**
     * The parameter name differs only in case from a field name; the assignment targets
     * mCreatTime.
     */
    public void setCreatTime(Long CreatTime) {
        this.mCreatTime = CreatTime;
    }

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

    public String getParameter() {
        return mParameter;
    }

    public void setParameter(String parameter) {
        mParameter = parameter;
    }

    /**
     * Check the runtime type with instanceof before casting; a wrong cast throws
     * ClassCastException.
     */
    public Object getParameterName() {
        return mParameterName;
    }

    public void setParameterName(Object parameterName) {
        mParameterName = parameterName;
    }

    public Object getPosition() {
        return mPosition;
    }

    public void setPosition(Object position) {
        mPosition = position;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
