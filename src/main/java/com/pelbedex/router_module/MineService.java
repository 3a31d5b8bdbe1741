package com.pelbedex.router_module;

/**
 * Service for the mine module, used to start the login flow.
 */
public interface MineService extends A_ModuleCall {

    /**
     * 去登录的方法
     * @param isCancel 是否可以跳过登陆或取消登录
     */
    boolean goLogin(boolean isCancel);
}
