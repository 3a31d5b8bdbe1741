/*
 * Token reply holding a code, a user id and the token itself, with no getters or setters.
 */
package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 融云获取token的返回
 */
public class RongToken implements Serializable {
    private int code;
    private String userId;
    private String token;
}
