// Stand-in for the Baidu location SDK (com.baidu.location; no reachable registry serves it). This machine has no
// positioning hardware or service, so the fix is a setting: LocationClient.setFixedLocation(BDLocation), or else the
// system properties baidu.location.province, .city, .district, .latitude, .longitude. With neither set no fix is
// ever delivered, as on a device that never finds one. A started client hands the fix to its listeners on the main
// thread, once per start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation fixedLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            if (fix != null) {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(new BDLocation(fix));
                }
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the Baidu SDK's client, which uses it to reach
     * its location service.
     */
    public LocationClient(Context context) {
    }

    /** The fix every client reports from now on; null goes back to the system properties. */
    public static synchronized void setFixedLocation(BDLocation location) {
        fixedLocation = location == null ? null : new BDLocation(location);
    }

    /** The configured fix, or null when none is set. */
    static synchronized BDLocation currentFix() {
        if (fixedLocation != null) {
            return fixedLocation;
        }
        String province = System.getProperty("baidu.location.province");
        String city = System.getProperty("baidu.location.city");
        String district = System.getProperty("baidu.location.district");
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        if (province == null && city == null && district == null && lat == null && lng == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setDistrict(district);
        if (lat != null && lng != null) {
            fix.setLatitude(Double.parseDouble(lat));
            fix.setLongitude(Double.parseDouble(lng));
        }
        return fix;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The option is kept but nothing in this stub reads it, so coordinate type, GPS and address
     * settings change nothing; in the Baidu SDK they shape the fixes delivered.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks a started client for a fix; returns 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }
}
