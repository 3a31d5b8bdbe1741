/*
 * Holds an app version's code, content text and url; the class has no setters, so nothing in it
 * assigns these fields.
 */
package com.pelbedex.router_module.bean.mine;

import java.io.Serializable;

/**
 * 版本信息
 */
public class Version implements Serializable {
    private int code;
    private String content;
    private String url;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
