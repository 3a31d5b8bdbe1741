/*
 * Plain holder that Gson fills from a JSON object's "fenlei" and "yongtu" arrays of HeadClass; a
 * missing key leaves its list null, and getters hand back the stored list itself.
 */
package com.pelbedex.hmyp.ui.xsq.bean.headclassbean;

import com.google.gson.annotations.SerializedName;
import com.pelbedex.router_module.bean.app.HeadClass;

import java.util.List;

public class Data {

    @SerializedName("fenlei")
    private List<HeadClass> mFenlei;
    @SerializedName("yongtu")
    private List<HeadClass> mYongtu;

    public List<HeadClass> getFenlei() {
        return mFenlei;
    }

    public void setFenlei(List<HeadClass> fenlei) {
        mFenlei = fenlei;
    }

    public List<HeadClass> getYongtu() {
        return mYongtu;
    }

    public void setYongtu(List<HeadClass> yongtu) {
        mYongtu = yongtu;
    }
}
