package com.pelbedex.router_module.bean.product;

import java.io.Serializable;

/**
 * 商品详情
 */
public class ProDetail implements Serializable {
}
