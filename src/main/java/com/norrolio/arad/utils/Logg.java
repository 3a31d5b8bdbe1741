/*
 * Writes info-level lines to logcat under one fixed tag.
 */
package com.norrolio.arad.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logg {
    private static final String TAG = "Arad";

    private Logg() {
    }

    public static void i(String msg) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
