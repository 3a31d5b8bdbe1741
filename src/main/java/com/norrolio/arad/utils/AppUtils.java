/*
 * Reads the app's own PackageInfo from the PackageManager on every call and returns its version
 * name or version code.
 */
package com.norrolio.arad.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norrolio.arad.Arad;

/**
 * The app's own package facts.
 */
public class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /**
     * If the package lookup fails, the name comes back null and the code -1, so callers must
     * handle both.
     */
    private static PackageInfo packageInfo() {
        try {
            return Arad.app.getPackageManager().getPackageInfo(Arad.app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
