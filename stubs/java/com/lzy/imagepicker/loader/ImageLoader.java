// Stand-in for com.lzy imagepicker (no reachable registry serves it): how the picker shows an image file; the app
// hands in its own (GlideImageLoader).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
