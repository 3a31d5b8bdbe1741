/*
 * Shows a paged two-column grid of promotional products for one category passed in the launch
 * extras, topped by a banner image whose height follows the image's own aspect ratio. onCreate
 * reads the HeadClass extra and, when it is present, starts the first banner and product requests;
 * reqFirst and reqMore, called by the refreshable base class, later drive reloads and further
 * pages. currPage, totalPage and productList are shared by the paging methods and the product
 * callback, and the adapter is given the whole accumulated list after each page. Tapping an item
 * routes to a product detail screen by class name, with the tapped product in a Bundle.
 */
package com.pelbedex.hmyp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * description： 活动商品列表页
 */
public class ActiveProListActivity extends MyRefreshBaseGridActivity {

    /**
     * Assigned in initAdapter and used by both request callbacks to refresh the grid.
     */
    private DoubleProductAdapter doubleAdapter;
    private ImageView banner;
    private RelativeLayout rl_window;
    private TextView tv_empty;
    private HeadClass hClass;
    /**
     * Built from the banner response's RGB values; it stays 0 until a banner request succeeds.
     */
    private int bgColor = 0;
    /**
     * currPage is the last page requested, counting from 1; totalPage comes from the latest
     * successful product page and bounds reqMore.
     */
    private int currPage = 1, totalPage = 1;
    /**
     * Holds every loaded page in order; item click positions index into it directly.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * Bundle.getString returns null when the "from" extra is absent, so this can become null.
     */
    private String from = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_active_pro_list;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty = findViewById(R.id.tv_empty);
        rl_window = findViewById(R.id.rl_window);
        String headTxt = "活动商品";

        Bundle bundle = getIntent().getExtras();
        // Without extras or a head_class entry, nothing is requested and the default title stays.
        if (bundle != null) {
            from = bundle.getString("from");
            hClass = (HeadClass) bundle.getSerializable("head_class");
            if (hClass != null) {
                headTxt = hClass.getName();
                //首次加载
                showProgress();
                // These requests start before banner is looked up below. This works because
                // observeOn(mainThread) delivers their results only after onCreate has returned
                // and banner is assigned.
                reqActBanner();
                reqActProduct();
            }
        }

        setHeadTitle(headTxt);
        View v = View.inflate(this, R.layout.app_active_product_header_img, null);
        banner = v.findViewById(R.id.iv_head);

        // The inflated image becomes a header row above the product grid.
        lAdapter.addHeaderView(v);
        lRecyclerView.setEmptyView(tv_empty);
    }



    /**
     * Fetches this category's banner image and background colour. Both outcomes hide the progress
     * indicator, and a failed result shows the server message as a toast.
     */
    private void reqActBanner() {
        APIRetrofit.getDefault().reqActBanner(hClass.getParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<ActAndFilterBanner>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<ActAndFilterBanner> actResult) {
                        hideProgress();
                        if (actResult.isSuccess()) {
                            final ActAndFilterBanner fBanner = actResult.getData();

                            // The raw bitmap is loaded first so its pixel size is known before the
                            // ImageView is resized and filled. The image path is appended to a
                            // fixed server base address.
                            Glide.with(Arad.app)
                                    .asBitmap()
                                    .load("http://203.0.113.10" + fBanner.getBanner())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            /* 让图片自适应屏幕宽度 start */
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            //按比例计算控件高度
                                            int screenWidth = ScreenUtils.getScreenWidth();
                                            LinearLayout.LayoutParams params =
                                                    (LinearLayout.LayoutParams) banner.getLayoutParams();
                                            params.width = screenWidth;
                                            // Keeps the aspect ratio at full screen width: for
                                            // example, a 750x300 image on a 1080-pixel screen gets
                                            // a height of 1080 * 300 / 750 = 432.
                                            params.height = screenWidth * height / width;
                                            banner.setLayoutParams(params);
                                            /* 让图片自适应屏幕宽度 end */
                                            Glide.with(Arad.app).load(resource).apply(Arad.opts).into(banner);
                                        }
                                    });

                            // The window background takes the colour sent with the banner, and the
                            // grid is then redrawn.
                            bgColor = Color.rgb(fBanner.getR(), fBanner.getG(), fBanner.getB());
                            rl_window.setBackgroundColor(bgColor);
                            doubleAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortSafe(actResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests page currPage for this category, 20 items per page.
     */
    private void reqActProduct() {
        APIRetrofit.getDefault().reqActPro(
                hClass.getParameter(), currPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        refreshComplete();
                        // Undoes the increment made by reqMore, so the next load-more asks for the
                        // same page again; page 1 is never decremented.
                        if (currPage > 1) {
                            --currPage;
                        }
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Product>> pageResult) {
                        hideProgress();
                        refreshComplete();
                        if (pageResult.isSuccess()) {
                            totalPage = pageResult.getData().getTotalPage();
                            List<Product> newData = pageResult.getData().getDataList();
                            // Each success appends rather than replaces, so reqFirst must clear
                            // productList before reloading page 1; the whole list, not just
                            // newData, goes to the adapter.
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
        // Opens the detail screen through the router by its fully qualified class name, passing
        // the tapped product and the source code "118". If the class cannot be resolved, a failure
        // toast is shown instead.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productList.get(pos));
        bundle.putString("from", "118");
        try {
        A_Rutils.startActivity(ActiveProListActivity.this,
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

    /**
     * The empty body has no super call, so any focus handling in the superclass is skipped for
     * this screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Refresh path: restarts paging from page 1, drops earlier items, and reloads both the
     * products and the banner.
     */
    @Override
    protected void reqFirst() {
        currPage = 1;
        productList.clear();
        reqActProduct();
        reqActBanner();
    }

    /**
     * Stops once the last requested page has reached totalPage: for example, with totalPage 3, the
     * call after page 3 loaded only signals no more data. Otherwise it advances currPage before
     * the request, and onError undoes that on failure.
     */
    @Override
    protected void reqMore() {
        if (currPage >= totalPage) {
            refreshNoMoreData();
        } else {
            currPage++;
            reqActProduct();
        }
    }

    @Override
    protected void reReq() {
    }

    /**
     * Binds one grid cell per Product: a square image, the name, the effective price, a
     * struck-through old price, and two tag labels.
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
            RelativeLayout view = holder.getView(R.id.rl_item);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) icon.getLayoutParams();
            // The square side is half of the screen width minus 20dp: for example, 1080 pixels at
            // density 3 gives (1080 - 60) / 2 = 510.
            int scrennWidth = (ScreenUtils.getScreenWidth() -
                    SizeUtils.dp2px(20)) / 2;
            params.width = scrennWidth;
            params.height = scrennWidth;
            icon.setLayoutParams(params);

            Product pro = mDataList.get(pos);
            tv_name.setText(pro.getName());
            double realPrice;
            // The activity price is used only when the active status is "1" and that price is
            // nonzero; otherwise the regular price is shown.
            if (TextUtils.equals("1", pro.getActiveStatus()) &&
                    pro.getActivePrice() != 0) {
                realPrice = pro.getActivePrice();
            } else {
                realPrice = pro.getPrice();
            }

            tv_price.setText("￥" + realPrice);
            // A zero or negative old price clears the text; the strike-through style is applied in
            // both cases.
            if (pro.getOldPrice() > 0){
                tv_old_price.setText("￥" + pro.getOldPrice());
            } else {
                tv_old_price.setText("");
            }
            UIUtils.setDelLine(tv_old_price);
            // Both tags are set visible or gone on every bind, so recycled rows never keep a
            // previous item's state.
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

            // The product's image path is appended to the fixed server base address.
            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImage())
                    .apply(Arad.opts).into(icon);
        }
    }
}
