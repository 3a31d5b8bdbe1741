/*
 * Holds the app-wide objects as static fields that any class reads directly. They stay null until
 * AradApplication.onCreate assigns them, so nothing may read them earlier.
 */
package com.norrolio.arad;

import android.app.Application;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

/**
 * What the whole app shares: the Application, the event bus, the stored key/value pairs and the Glide
 * request options with placeholders. {@link AradApplication} sets them up.
 */
public class Arad {
    public static Application app;
    public static EventBus bus;
    public static Preferences preferences;
    /** products and other images */
    public static RequestOptions opts;
    /** round avatars */
    public static RequestOptions opts_circle;
    /** shop logos */
    public static RequestOptions opts_shop;
}
