/*
 * Carries the signed parameters for a WeChat payment request: partner id, prepay id, nonce string,
 * timestamp and signature. All are strings, and the class has no setters.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class PayReq implements Serializable {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
