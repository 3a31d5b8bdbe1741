/*
 * Home-page news item; only its title is modelled.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 首页资讯
 */
public class NewsBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
