/*
 * Adds an edit-mode query and a cancel call to the A_ModuleCall initContext contract.
 */
package com.pelbedex.router_module;

public interface CartService extends A_ModuleCall {

    /**
     * 是否处于编辑模式
     */
    boolean isEditMode();

    /**
     * 取消编辑模式
     */
    void cancelEditMode();

}
