/*
 * Shows a list of image strings from the launching intent in a ViewPager, starting at the given
 * position, with an "n/total" counter. mPosition follows paging through onPageSelected, and
 * setPosition refreshes the counter, the pager item and the adapter. Delete asks for confirmation
 * and then removes the current entry. Both the back icon and the hardware back key return the
 * possibly shortened list under IMG_DATA.
 */
package com.pelbedex.order_module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.order_module.R;
import com.pelbedex.order_module.dialog.CustomDialog;

import java.util.ArrayList;

/**
 * 图片查看器
 */
public class ImageViewerActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public final static String IMG_DATA = "image";
    public final static String IMG_POSITION = "position";
    /**
     * This value is sent back as the result code rather than used as a request code, so callers
     * compare resultCode against 999.
     */
    public final static int IMG_REQUEST_CODE = 999;


    private ViewPager viewPager;
    private TextView tv_num;
    private ImageView iv_del;
    private ImageView iv_back;
    private ArrayList<String> mList;
    private ViewPagerAdapter adapter;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Callers must supply this extra, because setPosition reads mList.size() during initView.
        mList = getIntent().getStringArrayListExtra(IMG_DATA);
        mPosition = getIntent().getIntExtra(IMG_POSITION, 0);
        initView();
    }


    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_del = ((ImageView) findViewById(R.id.iv_del));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        viewPager.addOnPageChangeListener(this);
        adapter = new ViewPagerAdapter(this, mList);
        viewPager.setAdapter(adapter);
        setPosition();
        iv_back.setOnClickListener(this);
        iv_del.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == iv_back) {
            back();
        }
        if (view == iv_del) {
            delImg();
        }
    }

    private void back() {
        Intent intent = getIntent();
        intent.putExtra(IMG_DATA, mList);
        // The launching intent is reused, so the result carries its original extras plus the
        // updated list.
        setResult(IMG_REQUEST_CODE, intent);
        finish();
    }


    private void setPosition() {
        // The index is zero-based and the display is one-based; for example, mPosition 2 with 5
        // images shows "3/5".
        tv_num.setText((mPosition + 1) + "/" + mList.size());
        viewPager.setCurrentItem(mPosition);
        adapter.notifyDataSetChanged();
    }


    /**
     * 删除
     */
    public void delImg() {
        CustomDialog dialog = new CustomDialog(this, "是否删除这张图片?") {
            @Override
            public void ok() {
                super.ok();
                // The entry at the current index is removed, then the counter and pager are
                // refreshed.
                mList.remove(mPosition);
                setPosition();
                dismiss();
            }
        };
        dialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops the default back handling, so the activity finishes only
            // through back(), with the result set.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        setPosition();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
