/*
 * Shows the result of a payment: the paid total passed in the intent, plus a two-column grid of
 * recommended products fetched from the server for the current user. Tapping a product opens the
 * product detail screen through the router by class name, and "check order" opens
 * WaitingSendActivity. onCreate also posts the bus event with code 18051100 once the screen is set
 * up.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.HotLikeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayResultActivity extends MyBaseActivity {
    private RecyclerView lRecyclerView;
    private TextView tv_recipients;
    private TextView tv_recipients_tel;
    private TextView tv_shipping_address;
    private TextView tv_pay_result_total;
    private TextView tv_check_order;
    private List<Product> products;
    private DataAdapter adapter;
    /**
     * View ids handed to showEmptyView when the product list comes back empty.
     */
    private List<Integer> skipId = new ArrayList<>();
    private String orderId;
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("支付结果");
        payMoney = getIntent().getStringExtra("payMoney");
        orderId = getIntent().getStringExtra("orderId");
        skipId.add(R.id.ll_pay);
        skipId.add(R.id.header);
        // The layout manager and adapter are set before setProductList starts, so the asynchronous
        // result always has an adapter to fill.
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DataAdapter(this);
        lRecyclerView.setAdapter(adapter);
        // Progress is hidden again in both onNext and onError of the request.
        showProgress();
        setProductList();
        initData();
        Arad.bus.post(new EventModel<>(18051100L));
    }

    private void initData() {
        // Formats to two decimals, e.g. "12.5" becomes "￥12.50"; a null payMoney reaches format as
        // null and is printed as the text null.
        tv_pay_result_total.setText("￥" + String.format("%.2f", payMoney == null ? null : Double.valueOf(payMoney)));
        adapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                try {
                    // position indexes products directly, which matches the adapter because both
                    // hold the list from the last successful load.
                    bundle.putSerializable("product", (Serializable) products.get(position));
                    // The detail screen is started by its class name string; if that class cannot
                    // be found the exception is only printed and nothing opens.
                    A_Rutils.startActivity(PayResultActivity.this, "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    public void setProductList() {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks may touch views.
        APIRetrofit.getDefault()
                .goodsList(AppHolder.instance().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriberImpl<BaseResult<HotLikeBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<HotLikeBean> listBaseResult) {
                        hideProgress();
                        // An unsuccessful result leaves products and the adapter unchanged; on
                        // success an empty list shows the empty view with skipId, otherwise the
                        // content.
                        if (listBaseResult.isSuccess()) {
                            products = listBaseResult.getData().getLikeList();
                            if (isDataEmpty(products)) {
                                showEmptyView(skipId);
                            } else {
                                showContent(null);
                            }
                            adapter.setDataList(products);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_check_order) {
            Intent intent = new Intent(this, WaitingSendActivity.class);
            startActivity(intent);
            // Finishing means back from the order list does not return to this result screen.
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        lRecyclerView = (RecyclerView) findViewById(R.id.lRecyclerView);
        tv_recipients = (TextView) findViewById(R.id.tv_recipients);
        tv_recipients_tel = (TextView) findViewById(R.id.tv_recipients_tel);
        tv_shipping_address = (TextView) findViewById(R.id.tv_shipping_address);
        tv_pay_result_total = (TextView) findViewById(R.id.tv_pay_result_total);
        tv_check_order = (TextView) findViewById(R.id.tv_check_order);
        tv_check_order.setOnClickListener(this);
    }

    class DataAdapter extends ListBaseAdapter<Product> {
        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.order_product_list_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Two columns share the screen width minus 20dp, making each icon square; e.g. 1080px
            // wide with 20dp as 60px gives (1080 - 60) / 2 = 510px.
            int width = ScreenUtils.getScreenWidth();
            int itemWidth = (width - SizeUtils.dp2px(20)) / 2;
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            icon.setLayoutParams(params);

            Product pro = mDataList.get(position);
            tv_name.setText(pro.getName());
            // Price strings are parsed to doubles and shown with two decimals; the old price is
            // drawn with a line through it.
            tv_price.setText("￥" + String.format("%.2f", Double.valueOf(pro.getPrice())));
            tv_old_price.setText("￥" + String.format("%.2f", Double.valueOf(pro.getOldPrice())));
            UIUtils.setDelLine(tv_old_price);
            // A "1" flag shows the distribution or activity label; any other value hides it, which
            // also resets recycled holders.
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
            // The product's image path is appended to a fixed server base before loading with the
            // shared options.
            Glide.with(Arad.app)
                    .load("http://203.0.113.10" + pro.getImage())
                    .apply(Arad.opts)
                    .into(icon);
        }
    }
}
