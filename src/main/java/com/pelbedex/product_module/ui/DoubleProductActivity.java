/*
 * Shows products in a grid under a banner header added to the list. When started with "from" equal
 * to "shop", it loads that shop's products into the adapter. Tapping an item opens
 * ProductDetailActivity with that product. The title comes from the "title" extra, falling back to
 * a default. A scroll listener shows the ll_shaixuan bar once the vertical scroll reaches the
 * banner height, measured when the window gains focus. After reqFirst sets isRefresh, the
 * threshold grows by 80dp.
 */
package com.pelbedex.product_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseGridActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoubleProductActivity extends MyRefreshBaseGridActivity {

    private BGABanner banner;
    private DoubleProductAdapter doubleAdapter;
    private List<Product> productList = new ArrayList<>();
    private LinearLayout ll_shaixuan;
    /**
     * Pixel value of 80dp, added to the scroll threshold once isRefresh is set.
     */
    private int height_80dp;
    /**
     * Banner height in pixels; stays 0 until the window first gains focus, and while 0 the scroll
     * listener changes nothing.
     */
    private int height_top;
    /**
     * Set to true by reqFirst; nothing in this class sets it back to false.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_double_product;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_shaixuan = findViewById(R.id.ll_shaixuan);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String from = bundle.getString("from");
            // Only "shop" triggers a request; any other value leaves the grid empty.
            if (TextUtils.equals("shop", from)) {
                Shop shop = (Shop) bundle.getSerializable("shop");
                showProgress();
                APIRetrofit.getDefault().reqProListByShop(shop.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberImpl<BaseResult<List<Product>>>() {
                            @Override
                            public void onError(Throwable e) {
                                hideProgress();
                                ToastUtils.showShortSafe("获取店铺商品失败");
                            }

                            @Override
                            public void onNext(BaseResult<List<Product>> listBaseResult) {
                                hideProgress();
                                if (listBaseResult.isSuccess()) {
                                    // The field is replaced along with the adapter data so
                                    // onItemClick indexes the same list the grid shows.
                                    productList = listBaseResult.getData();
                                    doubleAdapter.setDataList(productList);
                                } else {
                                    ToastUtils.showShortSafe(listBaseResult.getMessage());
                                }
                            }
                        });
            }
        }

        height_80dp = SizeUtils.dp2px(80);
        View v = View.inflate(this, R.layout.pro_double_product_banner, null);

        banner = v.findViewById(R.id.double_banner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Keeps a 1500:700 aspect ratio with integer division, e.g. a 1080 px wide screen gives
        // 1080 * 700 / 1500 = 504 px.
        params.height = ScreenUtils.getScreenWidth() * 700 / 1500;
        banner.setLayoutParams(params);

        String headTxt="活动";
        // The bundle can be null here, so the title is read only when extras exist.
        String title = bundle != null ? bundle.getString("title") : null;
        if (!TextUtils.isEmpty(title)){
            headTxt=title;
        }

        setHeadTitle(headTxt);
        // The banner is a header of the wrapping list adapter, so it scrolls away with the grid
        // content.
        lAdapter.addHeaderView(v);
        setLoadMoreEnabled(false);
        setLRecvScrollListener();
    }


    private void setLRecvScrollListener() {
        lRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Example: a 504 px banner shows the bar at distanceY 504. At a density of 3,
                // after a refresh it needs 504 + 240 = 744.
                if (height_top > 0) {
                    if (isRefresh) {
                        if (distanceY >= height_top + height_80dp) {
                            ll_shaixuan.setVisibility(View.VISIBLE);
                        } else {
                            ll_shaixuan.setVisibility(View.GONE);
                        }
                    } else {
                        if (distanceY >= height_top) {
                            ll_shaixuan.setVisibility(View.VISIBLE);
                        } else {
                            ll_shaixuan.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Measured height is only known after layout, so it is read on focus gain and updated
            // each time focus returns.
            height_top = banner.getMeasuredHeight();
        }
    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    @Override
    protected void onItemClick(View v, int pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productList.get(pos));
        startActivity(ProductDetailActivity.class, bundle);

    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        doubleAdapter = new DoubleProductAdapter(this);
        return doubleAdapter;
    }

    @Override
    protected com.github.jdsjlzx.recyclerview.LRecyclerView findRecyclerView() {
        return findViewById(R.id.lrcv_double);
    }

    @Override
    protected void reqFirst() {
        // Only raises the flag that enlarges the scroll threshold; no data is requested here.
        isRefresh = true;
    }

    @Override
    protected void reqMore() {

    }

    private class DoubleProductAdapter extends ListBaseAdapter<Product> {

        public DoubleProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_double_product;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos) {
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            if (pos % 2 == 0) {

            }
            // Each image is a square half of the screen width less 20dp, e.g. (1080 - 60) / 2 =
            // 510 px on a 1080 px screen at density 3.
            int scrennWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 2;
            params.width = scrennWidth;
            params.height = scrennWidth;
            icon.setLayoutParams(params);

            Product pro = mDataList.get(pos);
            tv_name.setText(pro.getName());
            tv_price.setText("￥" + pro.getPrice());
            tv_old_price.setText("￥" + pro.getOldPrice());
            UIUtils.setDelLine(tv_old_price);

            // Only the exact string "1" shows the badge; null or any other value hides it, which
            // also resets recycled views.
            if (TextUtils.equals("1", pro.getDistribution())) {
                tv_distribute.setVisibility(View.VISIBLE);
            } else {
                tv_distribute.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", pro.getActiveStatus())) {
                tv_activity.setVisibility(View.VISIBLE);
            } else {
                tv_activity.setVisibility(View.GONE);
            }
            // The product's image path is appended to a fixed base URL and loaded with Glide using
            // the shared Arad.opts options.
            Glide.with(Arad.app).load("http://203.0.113.10"+pro.getImage()).apply(Arad.opts).into(icon);
        }
    }
}
