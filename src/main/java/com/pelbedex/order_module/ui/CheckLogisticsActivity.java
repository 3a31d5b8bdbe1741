/*
 * Shows the courier tracking for one order. onCreate reads the order's extras and builds one list:
 * a header with the commodity image, item count, state and waybill, then the trace rows, then a
 * footer holding a two-column product grid. It then asks the presenter for traces by postCode and
 * number, and the presenter answers through setSuc or setFaile. A non-empty JSON answer is parsed
 * into Logistics, which fills the header and the trace rows. Only after that does setProductList
 * fetch the products for the footer, and its callbacks hide the spinner that initData showed.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norrolio.arad.utils.ClipboardUtils;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.dao.api.APIRetrofit;
import com.pelbedex.order_module.mvp.contract.CheckLogisticsContract;
import com.pelbedex.order_module.mvp.model.CheckLogisticsModel;
import com.pelbedex.order_module.mvp.presenter.CheckLogisticsPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.order.Logistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:物流信息
 */

public class CheckLogisticsActivity extends MyBaseActivity<CheckLogisticsPresenter, CheckLogisticsModel> implements CheckLogisticsContract.View {

    private RecyclerView recyclerView_product;
    private LRecyclerView recyclerView_logistics;

    /**
     * Passed to showContent when the trace answer or the product list is empty; it starts empty
     * and nothing here adds to it.
     */
    private List<Integer> skipId = new ArrayList<Integer>();

    private View header;
    private View footer;
    private String orderId;
    private String amout;
    /**
     * postCode and number are the pair sent to getOrderTracesByJson; a retry from the error view
     * sends the same pair again.
     */
    private String postCode;
    private String number;

    private DataAdapter adapter;
    private ProductDataAdapter productDataAdapter;
    private ImageView iv_commodity;
    private TextView tv_amount;
    private TextView tv_copy;
    private TextView tv_logistic_code;
    private TextView tv_expressage_state;
    private List<Product> products;
    private String commodity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        amout = getIntent().getStringExtra("amout");
        commodity = getIntent().getStringExtra("commodity");
        postCode = getIntent().getStringExtra("postCode");
        number = getIntent().getStringExtra("number");

        // Header and footer are inflated without a parent so LRecyclerViewAdapter can attach them.
        // Their child views are looked up now, before the adapter is set, and setAdapter fills
        // them later.
        header = View.inflate(this, R.layout.item_logistics_header, null);
        footer = View.inflate(this, R.layout.foot_for_logistics, null);
        recyclerView_product = footer.findViewById(R.id.recyclerView_product);
        iv_commodity = header.findViewById(R.id.iv_commodity);
        tv_amount = header.findViewById(R.id.tv_amount);

        tv_copy = header.findViewById(R.id.tv_copy);
        // The activity is the click listener; onClick passes every click to the base class first
        // and handles only tv_copy itself.
        tv_copy.setOnClickListener(this);

        tv_expressage_state = header.findViewById(R.id.tv_expressage_state);
        tv_logistic_code = header.findViewById(R.id.tv_logistic_code);

        recyclerView_logistics = (LRecyclerView) findViewById(R.id.recyclerView_logistics);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_logistics.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so the only reload is the retry offered by the error view in
        // setFaile.
        recyclerView_logistics.setPullRefreshEnabled(false);

        adapter = new DataAdapter(this);
        // The wrapper puts the header before and the footer after the DataAdapter rows, so the
        // traces sit between the waybill block and the product grid.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerViewAdapter.addHeaderView(header);
        lRecyclerViewAdapter.addFooterView(footer);
        recyclerView_logistics.setAdapter(lRecyclerViewAdapter);

        // Two columns; ProductDataAdapter sizes each image to half the screen width to match.
        recyclerView_product.setLayoutManager(new GridLayoutManager(this, 2));
        productDataAdapter = new ProductDataAdapter(this);
        recyclerView_product.setAdapter(productDataAdapter);

        // Runs last because setSuc writes into the header views and both adapters created above.
        initData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_copy) {
            // This copies the whole text that setAdapter put in tv_logistic_code, label prefix
            // included, not only the bare code.
            ClipboardUtils.copyText(tv_logistic_code.getText());
            ToastUtils.showShort("复制成功");
        }
    }

    private void initData() {
        // The matching hideProgress is in the setProductList callbacks; on failure showError takes
        // over the page instead.
        showProgress();
        mPresenter.getOrderTracesByJson(postCode, number);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // onCreate assigns both fields again after super.onCreate returns, from the activity and
        // from the footer, and the adapters are set on those views.
        recyclerView_logistics = (LRecyclerView) findViewById(R.id.recyclerView_logistics);
        recyclerView_product = (RecyclerView) findViewById(R.id.recyclerView_product);

    }

    @Override
    public void setSuc(String result) {
        // An empty answer skips parsing and shows the content with skipId; the product request is
        // not made on this path.
        if (!TextUtils.isEmpty(result)) {
            setAdapter(result);
        } else {
            showContent(skipId);
        }
    }

    private void setAdapter(String result) {
        Gson gson = new Gson();
        Logistics logistics1 = gson.fromJson(result, Logistics.class);
        Glide.with(this).load("http://203.0.113.10" + commodity).apply(Arad.opts).into(iv_commodity);
        tv_amount.setText(amout + "件");
        tv_copy.setText("复制");
        // Only the codes "0" to "4" set a label; any other value, including null, leaves
        // tv_expressage_state as it was. TextUtils.equals accepts null on either side.
        if (TextUtils.equals(logistics1.getState(), "0")){
            tv_expressage_state.setText("物流状态  " + "暂无轨迹信息");
        }else if (TextUtils.equals(logistics1.getState(), "1")){
            tv_expressage_state.setText("物流状态  " + "已揽件");
        }else if (TextUtils.equals(logistics1.getState(), "2")){
            tv_expressage_state.setText("物流状态  " + "运输中");
        }else if (TextUtils.equals(logistics1.getState(), "3")){
            tv_expressage_state.setText("物流状态  " + "已签收");
        }else if (TextUtils.equals(logistics1.getState(), "4")){
            tv_expressage_state.setText("物流状态  " + "问题件");
        }
        tv_logistic_code.setText("运单号: " + logistics1.getLogisticCode());
        // Reversal is done in place on the parsed list before the adapter gets it. Traces [A, B,
        // C] become [C, B, A], so C, the last entry the server sent, is the row DataAdapter
        // highlights at position 0.
        Collections.reverse(logistics1.getTraces());//逆序
        adapter.setDataList(logistics1.getTraces());
        // Called only after the answer parsed and the header was filled, so the product grid
        // appears after the traces.
        setProductList();
    }

    @Override
    public void setFaile() {
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns initData, which shows progress again and repeats the same request.
                initData();
            }
        });
    }

    /**
     * Called once the traces are shown. It fills the footer grid and keeps the page content shown
     * even when the product list is empty.
     */
    public void setProductList() {
        // The query uses the current user's id from AppHolder, not the order id, so the grid does
        // not depend on this order.
        Observable<BaseResult<HotLikeBean>> observable = APIRetrofit.getDefault().goodsList(AppHolder.instance().getUser().getId());
        // The network work runs on the io scheduler and the callbacks run on the main thread,
        // because they change views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new SubscriberImpl<BaseResult<HotLikeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                    }

                    @Override
                    public void onNext(BaseResult<HotLikeBean> listBaseResult) {
                        hideProgress();
                        // When isSuccess is false only hideProgress runs, and the page keeps
                        // whatever state it already had.
                        if (listBaseResult.isSuccess()) {
                            products = listBaseResult.getData().getLikeList();
                            // The empty check only chooses the showContent argument; in both cases
                            // the list is then handed to the grid adapter.
                            if (isDataEmpty(products)) {
                                showContent(skipId);
                            } else {
                                showContent(null);
                            }
                            productDataAdapter.setDataList(products);
                        }
                    }
                });
    }

    class ProductDataAdapter extends ListBaseAdapter<Product> {

        public ProductDataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.order_product_list_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            int width = ScreenUtils.getScreenWidth();
            // Two columns share the screen less 20dp. On a 1080 px screen at density 3, that is
            // (1080 - 60) / 2 = 510 px, and the image is set to 510 x 510.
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
            tv_price.setText("￥" + pro.getPrice());
            tv_old_price.setText("￥" + pro.getOldPrice());
            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImage()).apply(Arad.opts).into(icon);

        }
    }

    class DataAdapter extends ListBaseAdapter<Logistics.Traces> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_logistics;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_accept_station = holder.getView(R.id.tv_accept_station);
            TextView tv_accept_time = holder.getView(R.id.tv_accept_time);
            tv_accept_station.setText(mDataList.get(position).getAcceptStation());
            tv_accept_time.setText(mDataList.get(position).getAcceptTime());
            // Row 0 is the newest trace after the reversal in setAdapter: blue text and the line
            // hidden. Both branches set the colour and visibility because a recycled holder keeps
            // the state of its previous row.
            if (position == 0) {
                tv_accept_station.setTextColor(Color.parseColor("#1296db"));
                tv_accept_time.setTextColor(Color.parseColor("#1296db"));
                holder.getView(R.id.line).setVisibility(View.GONE);
            } else {
                tv_accept_station.setTextColor(Color.parseColor("#000000"));
                tv_accept_time.setTextColor(Color.parseColor("#000000"));
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }
}
