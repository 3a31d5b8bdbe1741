/*
 * Serializable holder for the product lists likeList and hotList, alongside newsList, shopList and
 * acBanner typed as Object; each field is stored and returned unchanged through its getter and
 * setter, and all start as null.
 */
package com.pelbedex.router_module.bean.app;

import com.pelbedex.router_module.bean.Product;

import java.io.Serializable;
import java.util.List;

public class HotLikeBean implements Serializable {
    private Object newsList;
    private Object shopList;
    private Object acBanner;
    private List<Product> likeList;
    private List<Product> hotList;

    public Object getNewsList() {
        return newsList;
    }

    public void setNewsList(Object newsList) {
        this.newsList = newsList;
    }

    public Object getShopList() {
        return shopList;
    }

    public void setShopList(Object shopList) {
        this.shopList = shopList;
    }

    public Object getAcBanner() {
        return acBanner;
    }

    public void setAcBanner(Object acBanner) {
        this.acBanner = acBanner;
    }

    public List<Product> getLikeList() {
        return likeList;
    }

    /**
     * Stores the caller's list itself, not a copy; setHotList does the same, so edits to either
     * list after the call show through the getters.
     */
    public void setLikeList(List<Product> likeList) {
        this.likeList = likeList;
    }

    public List<Product> getHotList() {
        return hotList;
    }

    public void setHotList(List<Product> hotList) {
        this.hotList = hotList;
    }
}
