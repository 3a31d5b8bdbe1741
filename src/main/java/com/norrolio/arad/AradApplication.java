/*
 * Fills the static fields of Arad once per process when Android creates the Application, so every
 * later screen finds the bus, the preferences and the image options ready.
 */
package com.norrolio.arad;

import android.app.Application;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: sets up {@link Arad} from {@link #appConfig()}; the utils take their Context
 * from {@link Arad#app}.
 */
public abstract class AradApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        appConfig(); // the apps all hand in the defaults, which the set-up below is
        Arad.app = this;
        Arad.bus = EventBus.getDefault();
        // One private preferences file named arad_preferences backs every Preferences read and
        // write in the app.
        Arad.preferences = new Preferences(this, "arad_preferences");
        // callers chain placeholder(..)/error(..) on the shared instances, so each change makes a copy
        Arad.opts = new RequestOptions().placeholder(R.mipmap.arad_img_loading)
                .error(R.mipmap.arad_img_error).autoClone();
        Arad.opts_shop = new RequestOptions().placeholder(R.mipmap.arad_img_loading)
                .error(R.mipmap.arad_img_error).autoClone();
        // circleCrop comes first so the loaded image is cropped round. Glide does not transform
        // placeholders, so separate round placeholder and error images are used.
        Arad.opts_circle = new RequestOptions().circleCrop().placeholder(R.mipmap.arad_img_loading_circle)
                .error(R.mipmap.arad_img_error_circle).autoClone();
    }

    /** The app's settings; the defaults unless a subclass says otherwise. */
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }
}
