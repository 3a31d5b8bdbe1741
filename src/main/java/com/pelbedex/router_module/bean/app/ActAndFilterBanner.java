/*
 * One model serves two images: an activity header, with its background colour split into r, g and
 * b, and a filter-page carousel image that links to a goods id.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 活动页头图(背景色r,g,b)与筛选页轮播图
 */
public class ActAndFilterBanner implements Serializable {
    private String banner;//活动头图
    private String url;//筛选轮播图
    private String goodsId;
    /**
     * Each colour channel reads 0 when the reply leaves it out, so a header with no colour data
     * gets black.
     */
    private int r;
    private int g;
    private int b;

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }
}
