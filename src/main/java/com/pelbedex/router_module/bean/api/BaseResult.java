/*
 * Envelope every API reply is decoded into: a success flag, a code and message, and a typed
 * payload.
 */
package com.pelbedex.router_module.bean.api;

/**
 * 接口返回的统一格式
 */
public class BaseResult<T> {
    private boolean success;
    private String code;
    private String message;
    /**
     * Any unset field stays null, so check isSuccess before reading the payload.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
