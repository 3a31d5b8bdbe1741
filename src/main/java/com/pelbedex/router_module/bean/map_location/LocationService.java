/*
 * Wraps one Baidu LocationClient set up for high-accuracy, GPS-enabled fixes with address data.
 * Callers register a listener and then call start. A further start asks for a fresh fix instead of
 * restarting the client, and stop ends updates.
 */
package com.pelbedex.router_module.bean.map_location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务：一个定位客户端，需要地址信息（省、市、区），注册的监听收到定位结果
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        // Using the application context stops the client from holding on to an Activity passed in.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come in Baidu's bd09ll coordinates, not plain GPS (WGS84) ones.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener gets false back and is never handed to the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void start() {
        // A client that is already running only needs requestLocation to deliver one more result.
        if (!client.isStarted()) {
            client.start();
        } else {
            client.requestLocation();
        }
    }

    public void stop() {
        client.stop();
    }
}
