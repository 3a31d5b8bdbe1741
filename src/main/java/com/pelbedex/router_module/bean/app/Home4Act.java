package com.pelbedex.router_module.bean.app;

import java.io.Serializable;

/**
 * 首页活动位
 */
public class Home4Act implements Serializable {
}
