/*
 * Reports whether the active network is connected, using the connectivity service.
 */
package com.norrolio.arad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrolio.arad.Arad;

/**
 * State of the network.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Arad.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager or no active network both count as not connected.
        return info != null && info.isConnected();
    }
}
