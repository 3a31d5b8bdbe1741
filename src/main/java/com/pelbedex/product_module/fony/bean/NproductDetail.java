/*
 * Gson maps each JSON key named in a SerializedName annotation onto its m-prefixed field, so a
 * field can be renamed freely but a changed annotation breaks parsing. All six values are
 * read-only and are null when the response lacks the key. The code arrives as a string, so compare
 * it with "1", not with the number 1.
 */
package com.pelbedex.product_module.fony.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The new/wholesaleDetail response: the price tiers (first = the base tier), pictures, shop, goods,
 * norms and the collect code ("1" = collected by the user).
 */
public class NproductDetail {

    @SerializedName("wholesales")
    private List<Wholesale> mWholesales;
    @SerializedName("images")
    private List<Image> mImages;
    @SerializedName("shop")
    private Shop mShop;
    @SerializedName("goods")
    private Goods mGoods;
    @SerializedName("norms")
    private List<Norm> mNorms;
    @SerializedName("code")
    private String mCode;

    public List<Wholesale> getWholesales() {
        return mWholesales;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public Shop getShop() {
        return mShop;
    }

    public Goods getGoods() {
        return mGoods;
    }

    public List<Norm> getNorms() {
        return mNorms;
    }

    public String getCode() {
        return mCode;
    }
}
