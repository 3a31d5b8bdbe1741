/*
 * Two integer codes kept as public static fields, not final, so any code can reassign them.
 */
package com.pelbedex.mine_module.fony;

public class EventBusCode {
    public static int REFRESHORDERCOUNT = 18051100;

    public static int CLEAR_CART_GOODS = 18061200;
}
