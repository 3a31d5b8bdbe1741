/*
 * Shows the current user's orders that await a review as a refreshable list, with one card per
 * order and that order's goods in a nested list. onCreate registers on the app event bus, prepares
 * the list and calls initData, which asks OrderPresenter for orders with the status argument "4".
 * Results arriving through uiResult are rewritten from WaitPayBean items into OrderDetail rows for
 * DataAdapter, and getDataFail shows an error view whose click requests again. Pull-to-refresh,
 * the error retry, setSuc and the matching bus event all call initData, so each of them reloads
 * the whole list; loading more is turned off.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OrderContract;
import com.pelbedex.order_module.mvp.model.OrderModel;
import com.pelbedex.order_module.mvp.presenter.OrderPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingCommentActivity extends MyRefreshBaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Created in initAdapter; setData and resvertData replace its rows, so it must exist before
     * any result arrives.
     */
    private DataAdapter adapter;
    /**
     * View ids handed to showEmptyView each time the list turns out empty; it holds only the
     * header id, added once in onCreate.
     */
    private List<Integer> skipId = new ArrayList<>();
    private CustomAlertDialog customAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The registration is guarded so it happens once, and onDestroy undoes it; the subscriber
        // setData(EventModel) receives nothing without it.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        // Runs before initData, whose results are written into adapter.
        initRecycle();
        setHeadTitle("待评论");
        skipId.add(R.id.header);
        // The empty view is shown first; initData then switches to the progress view, and a result
        // or a failure replaces it.
        showEmptyView(skipId);
        // Each request returns the whole list, which is why reqMore does nothing.
        setLoadMoreEnabled(false);

        initData();
    }

    /**
     * Shows progress, then asks for the orders of the user held by AppHolder; that user must be
     * set when this runs.
     */
    private void initData() {
        showProgress();
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(), "4");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_waiting_comment;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return findViewById(R.id.progress);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    /**
     * A first request and a retry both just reload the full list.
     */
    @Override
    protected void reqFirst() {
        initData();
    }

    @Override
    protected void reqMore() {
    }

    @Override
    protected void reReq() {
        initData();
    }

    @Override
    protected void reqData() {
    }


    /**
     * Takes a list that is already made of OrderDetail rows, picks the empty or content view,
     * replaces the adapter rows and ends the refresh indicator.
     */
    @Override
    public void setData(List<OrderDetail> orderListBeans) {
        if (isDataEmpty(orderListBeans)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        adapter.setDataList(orderListBeans);
        refreshComplete();
    }

    /**
     * The error view's click calls reReq, which shows progress and requests again; refreshComplete
     * stops a running pull-to-refresh.
     */
    @Override
    public void getDataFail() {
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reReq();
            }
        });
        refreshComplete();
    }

    /**
     * A success reported by the presenter reloads the list so it matches the server.
     */
    @Override
    public void setSuc() {
        reReq();
    }

    @Override
    public void setFail() {

    }
    /**
     * Turns the server's WaitPayBean list into OrderDetail rows, copying only the fields the row
     * binder reads. The shop head is not copied, so getHead() in the binder sees whatever
     * OrderDetail holds by default. A null data list is treated as empty.
     */
    private void resvertData(BaseResult data) {

        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        // The empty or content view is chosen before converting, because each source item becomes
        // exactly one row.
        if (isDataEmpty(waitPayBeanList)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        List<OrderDetail> orderList = new ArrayList<>();
        // Order is kept: beans A and B become rows A and B. intValue drops any fractional part of
        // the postage, so 8.5 is stored as 8.
        for (WaitPayBean waitPayBean : waitPayBeanList) {
            OrderDetail orderDetail = new OrderDetail();
            OrderDetail.ShopBean shopBean = new OrderDetail.ShopBean();
            shopBean.setName(waitPayBean.getShop().getName());
            orderDetail.setShop(shopBean);
            orderDetail.setId(waitPayBean.getId());
            orderDetail.setReality(waitPayBean.getBasicPrice());
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());
            // Concatenating with "" turns the post code and number into text, and a null becomes
            // the text "null".
            orderDetail.setPostCode(""+waitPayBean.getPostCode());
            orderDetail.setPostNum(""+waitPayBean.getPostNum());
            orderList.add(orderDetail);
        }
        adapter.setDataList(orderList);
        refreshComplete();
    }

    /**
     * The flag is not looked at; every result goes through resvertData.
     */
    @Override
    public void uiResult(BaseResult data, int flag) {
        resvertData(data);
    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Runs on the main thread and reloads only for event code 18071400L; any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventModel eventModel) {
        if (eventModel.getEventCode() == 18071400L) {
            reReq();
        }
    }

    /**
     * Unregisters after super.onDestroy so the finished activity no longer receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    /**
     * Binds one card per order, holding its shop, its goods list, a piece count, the paid amount
     * and buttons for review and logistics.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_waiting_comment_groups;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            OrderDetail orderListBean = mDataList.get(position);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            TextView tv_total = (TextView) holder.getView(R.id.tv_total);
            TextView tv_expressage = (TextView) holder.getView(R.id.tv_expressage);
            TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
            TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
            TextView tv_check_logistics = (TextView) holder.getView(R.id.tv_check_logistics);
            ImageView iv_shop_logo = (ImageView) holder.getView(R.id.iv_shop_logo);

            // A new layout manager and child adapter are made on every bind, so a recycled card
            // never keeps the previous order's goods.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);

            tv_shop_name.setText(orderListBean.getShop().getName());
            // The logo path comes from the order's getHead() with a fixed server base in front,
            // loaded with the shop image options.
            Glide.with(mContext).load("http://203.0.113.10" + orderListBean.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);
            grousDataAdapter.setDataList(orderListBean.getOrderDetailList());
            // Sums item quantities: items with amounts 2 and 3 give 5, shown as the piece count.
            int amout = 0;
            double total = 0;
            for (int k = 0; k < orderListBean.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = orderListBean.getOrderDetailList().get(k);
                amout = amout + orderDetailListBean.getAmount();
                total = CalcUtils.add(total, orderDetailListBean.getPrice());
            }

            tv_amount.setText("共" + amout + "件商品");
            // getReality holds the basic price that resvertData copied in.
            tv_total.setText("￥" + orderListBean.getReality());
            tv_expressage.setText("(包含运费 ￥" + orderListBean.getPostage() + ")");
            // A tap on any goods row opens the details of the whole order; the tapped position is
            // not used.
            grousDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(WaitingCommentActivity.this,OrderDetailsActivity.class);
                    intent.putExtra("orderId",orderListBean.getId());
                    startActivity(intent);
                }
            });
            // Hands the whole goods list to EvaluateActivity as one extra; the cast needs the
            // list's runtime class to be Serializable.
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaitingCommentActivity.this, EvaluateActivity.class);
                    intent.putExtra("orderDetailList", (Serializable) orderListBean.getOrderDetailList());
                    startActivity(intent);
                }
            });
            // Copied because the anonymous listener can capture only effectively final locals, and
            // amout is reassigned in the loop.
            int finalAmout = amout;
            tv_check_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaitingCommentActivity.this, CheckLogisticsActivity.class);
                    intent.putExtra("postCode",orderListBean.getPostCode());
                    intent.putExtra("number",""+orderListBean.getPostNum());
                    intent.putExtra("orderId",orderListBean.getId());
                    intent.putExtra("amout",""+ finalAmout);
                    // Uses the first item's image path, so the order must have at least one goods
                    // item when this button is tapped.
                    intent.putExtra("commodity",orderListBean.getOrderDetailList().get(0).getUrl());
                    startActivity(intent);
                }
            });
        }

        /**
         * Binds one row per goods item: image, name, price and quantity.
         */
        class ChildDataAdapter extends ListBaseAdapter<OrderDetail.OrderDetailListBean> {


            public ChildDataAdapter(Context context) {
                super(context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_order_commdity_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView iv_commodity_img = (ImageView) holder.getView(R.id.iv_commodity_img);
                TextView tv_commodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
                TextView tv_commodity_info = (TextView) holder.getView(R.id.tv_commodity_info);
                TextView tv_commodity_price = (TextView) holder.getView(R.id.tv_commodity_price);
                TextView tv_commodity_num = (TextView) holder.getView(R.id.tv_commodity_num);
                OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);
                // Logs every item as it is bound.
                Logg.i("orderDetailListBean: " + orderDetailListBean.toString());
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());
            }
        }
    }
}
