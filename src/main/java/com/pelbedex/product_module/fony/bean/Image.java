/*
 * Wraps one url string that the SerializedName annotation maps from the JSON key url onto mUrl;
 * setUrl lets callers replace it.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One product picture of the wholesaleDetail response; the url is a path after the image host.
 */
public class Image {

    @SerializedName("url")
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
