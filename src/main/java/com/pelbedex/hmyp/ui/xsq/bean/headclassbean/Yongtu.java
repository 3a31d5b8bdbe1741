/*
 * Gson model for one JSON object: each field receives the value under the key in its annotation,
 * JSON keys without a matching field are skipped, and nothing is checked or converted beyond what
 * Gson does.
 */
package com.pelbedex.hmyp.ui.xsq.bean.headclassbean;

import com.google.gson.annotations.SerializedName;

/*用途*/
public class Yongtu {

    /**
     * The key must stay spelled "creatTime" to match the JSON; renaming the Java field is
     * harmless, but changing the annotation string leaves the value null.
     */
    @SerializedName("creatTime")
    private Long mCreatTime;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("parameter")
    private String mParameter;
    /**
     * Typed Object, so Gson stores whatever arrives: a JSON string as String, a number as Double
     * (7 becomes 7.0), an object as a Map, and null or absent as null.
     */
    @SerializedName("parameterName")
    private Object mParameterName;
    @SerializedName("position")
    private Object mPosition;
    @SerializedName("positionId")
    private String mPositionId;
    @SerializedName("type")
    private String mType;
    @SerializedName("url")
    private String mUrl;


    public Long getCreatTime() {
        return mCreatTime;
    }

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
