/*
 * Holds the fields of a RongCloud message body, read-only: text, image uri, duration and file url.
 */
package com.pelbedex.router_module.bean.product;

import java.io.Serializable;

/**
 * 融云消息内容
 */
public class RongMsgContent implements Serializable {
    private String content;
    private String imageUri;
    /**
     * Kept as a String, not a number.
     */
    private String duration;
    private String fileUrl;

    public String getContent() {
        return content;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
