/*
 * Shared constants, implicitly public static final: a base URL and a debug flag.
 */
package com.pelbedex.mine_module.dao;

public interface Constant {
    String baseUrl = "http://192.168.2.153:8080/app/";
    boolean IS_DEBUG = true;
}
