/*
 * Serializable pair of strings, nanme and url, each stored and returned unchanged through its own
 * getter and setter and null until set.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

public class MenuBean implements Serializable {
    private String nanme;
    private String url;

    public String getNanme() {
        return nanme;
    }

    public void setNanme(String nanme) {
        this.nanme = nanme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
