/*
 * Serializable container for the home payload, holding acBanner, giftImage, activityPositions,
 * newsList and shopList behind plain getter and setter pairs with no checks; every field is null
 * until set.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {

    private AdBanner acBanner;
    private String giftImage;
    private Home4Act activityPositions;
    private List<NewsBean> newsList;
    private ShopList shopList;

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getNewsList.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public AdBanner getAcBanner() {
        return acBanner;
    }

    public void setAcBanner(AdBanner acBanner) {
        this.acBanner = acBanner;
    }

    public ShopList getShopList() {
        return shopList;
    }

    public void setShopList(ShopList shopList) {
        this.shopList = shopList;
    }

    /**
     * Returns null until setGiftImage is called.
     */
    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public Home4Act getActivityPositions() {
        return activityPositions;
    }

    public void setActivityPositions(Home4Act activityPositions) {
        this.activityPositions = activityPositions;
    }
}
