/*
 * Returns the display width and height in pixels from the application's Resources, read afresh on
 * every call.
 */
package com.norrolio.arad.utils;

import com.norrolio.arad.Arad;

/**
 * Screen size in px.
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Arad.app.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Arad.app.getResources().getDisplayMetrics().heightPixels;
    }
}
