/*
 * Holds home-page ad entries; only the nested AdSubBanner carries any data.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 首页广告位
 */
public class AdBanner implements Serializable {

    /**
     * One ad: its image URL and the goods id it points to.
     */
    public static class AdSubBanner implements Serializable {

        private String url;
        private String goodsId;

        public String getUrl() {
            return url;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
