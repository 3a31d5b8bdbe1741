/*
 * Lets the image picker library draw local image files through Glide, turning each path into a
 * file Uri and loading it into the given ImageView.
 */
package com.norrolio.arad.support.glide.transformations;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.norrolio.arad.R;

import java.io.File;

/**
 * Shows the image picker's local files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.arad_img_loading)
                .error(R.mipmap.arad_img_error);
        // The size is fixed only when both values are positive; otherwise Glide sizes the request
        // from the target ImageView.
        if (width > 0 && height > 0) options = options.override(width, height);
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }
}
