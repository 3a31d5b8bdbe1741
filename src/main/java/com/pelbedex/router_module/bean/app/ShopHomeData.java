/*
 * Shop front-page model: the shop, its banners, coupons, background colour and products grouped by
 * category, all read through getters. The nested classes model one banner, the colour record and
 * one category group.
 */
package com.pelbedex.router_module.bean.app;

import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺首页
 */
public class ShopHomeData implements Serializable {
    private Shop shop;
    private List<ShopBanner> banners;
    private List<Coupon> coupons;
    /**
     * The colour string is wrapped in ShopBg rather than held directly in this class.
     */
    private ShopBg shopColorBack;
    private List<ShopHomeProduct> classifiesGoods;

    public Shop getShop() {
        return shop;
    }

    /**
     * Like the other lists here, this is null when the reply leaves it out.
     */
    public List<ShopBanner> getBanners() {
        return banners;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public ShopBg getShopColorBack() {
        return shopColorBack;
    }

    public List<ShopHomeProduct> getClassifiesGoods() {
        return classifiesGoods;
    }

    public static class ShopBanner implements Serializable {
        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }
    }

    public static class ShopBg implements Serializable {
        private String color;//十六进制颜色，不带#

        /**
         * Color.parseColor needs the leading "#", so "FF0000" must become "#FF0000" first.
         */
        public String getColor() {
            return color;
        }
    }

    public static class ShopHomeProduct implements Serializable {
        private String appUrl;//分类标题图
        /**
         * The products listed under the category's title image.
         */
        private List<Product> goods;

        public String getAppUrl() {
            return appUrl;
        }

        public List<Product> getGoods() {
            return goods;
        }
    }
}
