/*
 * Holds a single launch-screen carousel image, storing only its URL.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 启动页轮播图
 */
public class Banner implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
