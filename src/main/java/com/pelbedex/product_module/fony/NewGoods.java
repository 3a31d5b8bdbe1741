/*
 * Gson model for the body that reqGoodsAll wraps in BaseResult. Only the wholesale key is parsed
 * into a typed object, Nproduct. The other keys are held as Object so that any JSON shape is
 * accepted.
 */
package com.pelbedex.product_module.fony;

import com.google.gson.annotations.SerializedName;
import com.pelbedex.product_module.ui.recycleview.Nproduct;

public class NewGoods {


    @SerializedName("wholesale")
    private Nproduct mNproduct;
    public Nproduct getmNproduct() {
        return mNproduct;
    }
    public void setmNproduct(Nproduct mNproduct) {
        this.mNproduct = mNproduct;
    }

    /**
     * Gson fills an Object field with whatever arrives: a Double for a number, a String for a
     * string, a map for an object and a list for an array. Callers must check the type before
     * casting.
     */
    @SerializedName("banner")
    private Object mBanner;
    @SerializedName("optData")
    private Object mOptData;
    @SerializedName("provin")
    private Object mProvin;
    @SerializedName("searchFamous")
    private Object mSearchFamous;
    @SerializedName("tree")
    private Object mTree;

    public Object getBanner() {
        return mBanner;
    }

    public void setBanner(Object banner) {
        mBanner = banner;
    }

    public Object getOptData() {
        return mOptData;
    }

    public void setOptData(Object optData) {
        mOptData = optData;
    }

    public Object getProvin() {
        return mProvin;
    }

    /**
     * The parameter is a String, but Gson writes the field directly by reflection, so a parsed
     * value of any JSON type still ends up in mProvin. setTree below has the same shape.
     */
    public void setProvin(String provin) {
        mProvin = provin;
    }

    public Object getSearchFamous() {
        return mSearchFamous;
    }

    public void setSearchFamous(Object searchFamous) {
        mSearchFamous = searchFamous;
    }

    public Object getTree() {
        return mTree;
    }

    public void setTree(String tree) {
        mTree = tree;
    }

}
