/*
 * Starts the base library through AradApplication, then the chat, push and share SDKs and the
 * image picker's Glide loader. It also keeps app-wide state that screens read and change.
 */
package com.pelbedex.hmyp.base;

import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;
import com.norrolio.arad.support.glide.transformations.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.pelbedex.router_module.bean.map_location.LocationService;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * The app's Application: sets up the base library, the chat, push and share kits and the image
 * picker; locationInfo holds the chosen shopping scope (a name and its code from
 * provincecity.txt, "0" for nationwide) from the start.
 */
public class MyApp extends AradApplication {

    /**
     * Public and mutable: screens read the chosen scope here and overwrite it.
     */
    public LocationInfo locationInfo = new LocationInfo();
    public LocationService locationService;

    @Override
    public void onCreate() {
        // super runs first, so the base library is ready before the kits start.
        super.onCreate();
        RongIM.init(this);
        JPushInterface.init(this);
        JShareInterface.init(this);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        // Built with the application context, so it holds no activity.
        locationService = new LocationService(getApplicationContext());
    }

    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }

    public static class LocationInfo {
        public String locationName = "全国";
        public String locationCode = "0";
    }
}
