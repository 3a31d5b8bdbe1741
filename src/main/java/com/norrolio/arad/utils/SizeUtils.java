/*
 * Converts dp to pixels.
 */
package com.norrolio.arad.utils;

import com.norrolio.arad.Arad;

/**
 * Sizes from the display metrics of the app.
 */
public class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 is 4.5, which gives
        // 5.
        return (int) (dp * Arad.app.getResources().getDisplayMetrics().density + 0.5f);
    }
}
