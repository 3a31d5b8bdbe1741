/*
 * Shows a paged two-column grid of products for one category from the launch extras, under an
 * auto-playing image carousel whose slides open product details. onCreate sizes the carousel,
 * wires its adapter and click delegate, and adds it as a list header. It also starts the first
 * product and carousel requests when a HeadClass extra is present. reqFirst and reqMore drive
 * reloads and further pages through currPage, totalPage and productList, which the product
 * callback appends to. banList keeps the last carousel response so that a tapped slide's position
 * maps back to its goods id.
 */
package com.pelbedex.hmyp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.ActAndFilterBanner;
import com.pelbedex.router_module.bean.app.HeadClass;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：带轮播图的商品列表页
 */
public class FilterProActivity extends MyRefreshBaseGridActivity {

    private DoubleProductAdapter doubleAdapter;
    private BGABanner banner;
    private TextView tv_empty;
    private BannerAdapter adapter;
    /**
     * currPage is the last page requested, counting from 1; totalPage comes from the latest
     * successful product page and bounds reqMore.
     */
    private int currPage = 1, totalPage = 1;
    /**
     * Replaced on each successful carousel response; slide positions index into it.
     */
    private List<ActAndFilterBanner> banList = new ArrayList<>();
    /**
     * Holds every loaded page in order; item click positions index into it directly.
     */
    private List<Product> productList = new ArrayList<>();
    private HeadClass hClass;
    private String from = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_filter_pro;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty = findViewById(R.id.tv_empty);
        String headTxt = "惠买优品";

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
            hClass = (HeadClass) bundle.getSerializable("head_class");
            // Without a head_class extra, nothing is requested, hClass stays null, and reqFirst
            // later returns early.
            if (hClass != null) {
                headTxt = hClass.getName();
                //首次加载
                showProgress();
                // Both requests start before the header views are built below. Their results reach
                // the main thread only after onCreate returns, so banner and adapter exist by
                // then.
                reqFilterProduct();
                reqFilterBanner();
            }
        }

        setHeadTitle(headTxt);

        View v = View.inflate(this, R.layout.app_double_product_banner, null);
        banner = v.findViewById(R.id.double_banner);

        /* 让Banner自适应屏幕宽度 start */
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Uses a fixed 1500:700 ratio at full screen width: for example, 1080 pixels wide gives
        // 1080 * 700 / 1500 = 504 high.
        params.height = ScreenUtils.getScreenWidth() * 700 / 1500;
        banner.setLayoutParams(params);
        /* 让Banner自适应屏幕宽度 end */

        adapter = new BannerAdapter();
        // adapter must exist before initBanner runs, because initBanner hands it to the carousel.
        initBanner();

        lAdapter.addHeaderView(v);
        lRecyclerView.setEmptyView(tv_empty);
    }

    /**
     * Turns on auto-play and manual swiping, and attaches the image loader and the click delegate.
     * bannerClick is a field initializer, so it is already set when this runs.
     */
    private void initBanner(){
        banner.setAutoPlayAble(true);
        banner.setAllowUserScrollable(true);
        banner.setAdapter(adapter);
        banner.setDelegate(bannerClick);
    }

    private void reqFilterBanner() {
        // Fetches the carousel entries. Both outcomes hide the progress indicator, and a failed
        // result toasts the server message.
        APIRetrofit.getDefault().reqFilterBanner(hClass.getParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<ActAndFilterBanner>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<List<ActAndFilterBanner>> listResult) {
                        hideProgress();
                        if (listResult.isSuccess()) {
                            List<String> urlList = new ArrayList<>();
                            List<String> introList = new ArrayList<>();
                            // Stored in the field so bannerClick can read goods ids by slide
                            // position.
                            banList = listResult.getData();

                            // When isDataEmpty reports no entries, setData receives two empty
                            // lists.
                            if (!isDataEmpty(banList)){
                                for (ActAndFilterBanner b : banList) {
                                    urlList.add(b.getUrl());
                                    // One blank caption per URL keeps the caption list the same
                                    // length as the URL list.
                                    introList.add("");
                                }
                            }

                            banner.setData(urlList, introList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    private void reqFilterProduct() {
        // Requests page currPage for this category, 20 items per page.
        APIRetrofit.getDefault().reqFilterPro(
                hClass.getParameter(), currPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        refreshComplete();
                        // Undoes the increment made by reqMore, so the next load-more retries the
                        // same page; page 1 is never decremented.
                        if (currPage > 1) {
                            --currPage;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Product>> pageResult) {
                        hideProgress();
                        refreshComplete();
                        if (pageResult.isSuccess()) {
                            totalPage = pageResult.getData().getTotalPage();
                            List<Product> newData = pageResult.getData().getDataList();
                            // Appends to the accumulated list, which is why reqFirst clears
                            // productList before reloading page 1.
                            productList.addAll(newData);
                            doubleAdapter.setDataList(productList);
                        } else {
                            ToastUtils.showShortSafe(pageResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View v, int pos) {
        // Routes to the detail screen by class name with the tapped product and the source code
        // "118". If the class cannot be found, a failure toast is shown.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productList.get(pos));
        bundle.putString("from", "118");
        try {
            A_Rutils.startActivity(FilterProActivity.this,
                    "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开商品详情页失败");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        doubleAdapter = new DoubleProductAdapter(this);
        return doubleAdapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.lrcv_double);
    }

    @Override
    protected void reqData() {
    }

    @Override
    protected void reqFirst() {
        // With no hClass there is nothing to request, so the refresh is only completed. Otherwise
        // paging restarts at page 1, earlier items are dropped, and products and carousel are both
        // reloaded.
        if (hClass == null) {
            refreshComplete();
            return;
        }
        currPage = 1;
        productList.clear();
        reqFilterProduct();
        reqFilterBanner();
    }

    @Override
    protected void reqMore() {
        // No further request once currPage has reached totalPage, e.g. page 3 of 3. Otherwise
        // currPage advances before the request, and onError rolls it back on failure.
        if (currPage >= totalPage) {
            refreshNoMoreData();
        } else {
            currPage++;
            reqFilterProduct();
        }
    }

    @Override
    protected void reReq() {
    }

    /**
     * Maps a tapped slide to the banList entry at the same position and opens the detail screen
     * with a Product that carries only that goods id. No "from" value is passed here, unlike
     * onItemClick.
     */
    private BGABanner.Delegate bannerClick = new BGABanner.Delegate<ImageView, String>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            if (!isDataEmpty(banList)){
                ActAndFilterBanner ban = banList.get(position);
                Product pro = new Product();
                pro.setId(ban.getGoodsId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("product", pro);
                try {
                    A_Rutils.startActivity(FilterProActivity.this,
                            "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showShortSafe("打开页面失败");
                }
            }
        }
    };

    /**
     * Each slide's model is the URL string given to setData, appended to the server base address
     * before loading.
     */
    private class BannerAdapter implements BGABanner.Adapter<ImageView, String> {

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            Glide.with(Arad.app).load("http://203.0.113.10" + model)
                    .apply(Arad.opts).into(itemView);
        }
    }

    /**
     * Same cell layout as the promotional list, but it always shows the regular price and skips
     * the activity price.
     */
    private class DoubleProductAdapter extends ListBaseAdapter<Product> {

        public DoubleProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.app_item_active_product;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos) {
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) icon.getLayoutParams();
            // The square side is half of the screen width minus 20dp: for example, (1080 - 60) / 2
            // = 510 at density 3.
            int scrennWidth = (ScreenUtils.getScreenWidth() -
                    SizeUtils.dp2px(20)) / 2;
            params.width = scrennWidth;
            params.height = scrennWidth;
            icon.setLayoutParams(params);

            Product pro = mDataList.get(pos);
            tv_name.setText(pro.getName());
            tv_price.setText("￥" + pro.getPrice());
            double oldPrice = pro.getOldPrice();
            // The strike-through is applied only when an old price is shown; zero or negative
            // values clear the text.
            if (oldPrice > 0) {
                tv_old_price.setText("￥" + oldPrice);
                UIUtils.setDelLine(tv_old_price);
            } else {
                tv_old_price.setText("");
            }

            // Tags are set on every bind so recycled cells don't keep an earlier product's state.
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

            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImage())
                    .apply(Arad.opts).into(icon);
        }
    }
}
