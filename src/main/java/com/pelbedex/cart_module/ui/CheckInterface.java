/*
 * Callback that receives whether every cart group is now checked.
 */
package com.pelbedex.cart_module.ui;

public interface CheckInterface {
    void checkAll(boolean isAllCheck);
}
