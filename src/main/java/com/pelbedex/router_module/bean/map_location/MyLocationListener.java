/*
 * Base location listener that only logs each result: a failure message for null, otherwise the
 * type, address and coordinates. Subclasses add their own handling on top.
 */
package com.pelbedex.router_module.bean.map_location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.norrolio.arad.utils.Logg;

/**
 * 定位结果监听，子类处理结果前先调用super.onReceiveLocation
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            Logg.i("定位失败");
        } else {
            // The address string is there because LocationService turns on setIsNeedAddress.
            Logg.i("定位结果: type=" + location.getLocType() + " " + location.getAddrStr()
                    + " (" + location.getLatitude() + "," + location.getLongitude() + ")");
        }
    }
}
