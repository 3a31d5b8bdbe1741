/*
 * Maps a numeric source code to a menu label: 1 gives "1", and any other value gives the fixed
 * default title.
 */
package com.pelbedex.hmyp.support.util;

public class MyUitil {

    public static String getMenuName(int from) {
        String menuName;
        switch (from) {
            case 1:
                menuName = "1";
                break;
            default:
                menuName = "惠买优品";
                break;
        }
        return menuName;
    }

}
