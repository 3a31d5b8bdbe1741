/*
 * Gives a ViewPager one ImageView per path; each view is created when its page is needed and
 * removed when the pager drops it. The page view also serves as the page's key object, so
 * isViewFromObject compares by identity.
 */
package com.pelbedex.order_module.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Pages of the image viewer: one full-screen picture per local file path.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> paths;

    public ViewPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads from a File built from the path, so each entry must be a local file path.
        Glide.with(context).load(new File(paths.get(position))).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so changes to the paths
        // list show even at positions whose index stays the same.
        return POSITION_NONE;
    }
}
