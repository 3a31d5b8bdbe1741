/*
 * Shared parent of the module service interfaces; each implementation receives a Context through
 * initContext.
 */
package com.pelbedex.router_module;

import android.content.Context;

public interface A_ModuleCall {
    /**
     * 各模块需要使用上下文时需要调用的方法
     */
    void initContext(Context context);
}
