package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 首页店铺列表
 */
public class ShopList implements Serializable {
}
