/*
 * Wraps a whole response for Gson: a success flag, a code and a message of any JSON form, and a
 * ZcxData page under the data key.
 */
package com.pelbedex.product_module.fony.zcx;

import com.google.gson.annotations.SerializedName;

public class Seo {

    @SerializedName("code")
    private Object mCode;
    @SerializedName("data")
    private ZcxData mData;
    @SerializedName("message")
    private Object mMessage;
    @SerializedName("success")
    private Boolean mSuccess;

    public Object getCode() {
        return mCode;
    }

    public void setCode(Object code) {
        mCode = code;
    }

    /**
     * The getmData name does not affect decoding, since Gson binds the data key to the field
     * itself.
     */
    public ZcxData getmData() {
        return mData;
    }

    public void setmData(ZcxData data) {
        mData = data;
    }

    public Object getMessage() {
        return mMessage;
    }

    public void setMessage(Object message) {
        mMessage = message;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
