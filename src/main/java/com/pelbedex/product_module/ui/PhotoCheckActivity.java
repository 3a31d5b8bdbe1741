/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching intent, with a
 * "current/total" label kept in step with the pager. onCreate reads the list and start index,
 * installs PhotoAdapter, then registers a page listener so setIndicator relabels on every swipe.
 * The adapter builds one ImageView per page, loads it with Glide and removes it when the pager
 * drops the page. The activity, the adapter and the label all read the same list field, which is
 * never null after onCreate.
 */
package com.pelbedex.product_module.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrolio.arad.Arad;
import com.pelbedex.product_module.R;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: swipes through the full URLs of extra "list", opening at "position";
 * a tap on a photo closes it.
 */
public class PhotoCheckActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and read by the adapter and the indicator; an absent extra becomes an
     * empty list so both can call size() without a null check.
     */
    private ArrayList<String> list;
    private TextView tv_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_photo_check);
        list = getIntent().getStringArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        // Defaults to page 0 when the caller gives no position.
        int position = getIntent().getIntExtra("position", 0);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_img);
        vp.setAdapter(new PhotoAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                setIndicator(pos);
            }
        });
        // false jumps without animation. The label is then read back from getCurrentItem, so it
        // shows the page the pager actually settled on.
        vp.setCurrentItem(position, false);
        // Needed because, when position is 0, the pager is already on page 0, no page-selected
        // callback fires, and the label would stay unset.
        setIndicator(vp.getCurrentItem());
    }

    private void setIndicator(int pos) {
        // Shows a one-based index: pos 2 with 5 URLs reads "3/5". An empty list shows "0/0" rather
        // than "1/0".
        tv_indicator.setText(list.isEmpty() ? "0/0" : (pos + 1) + "/" + list.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its ImageView, so the key returned by instantiateItem is matched by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for every page; none are reused, and destroyItem takes them out
            // of the container.
            ImageView iv = new ImageView(PhotoCheckActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is bound to Arad.app rather than to this activity, with Arad.opts applied to
            // every request.
            Glide.with(Arad.app).load(list.get(position)).apply(Arad.opts).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the photo closes the whole viewer.
                    finish();
                }
            });
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
