/*
 * Shows the logged-in user's orders as three nested recycler lists. The outer adapter has one row
 * that wraps the whole list in a single Order. That row lists shop orders, and each shop row lists
 * its item details. onCreate makes the one request for all of the user's orders. setData, from the
 * contract view, receives the list, switches between the empty and content states, and feeds the
 * outer adapter.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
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
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.mvp.contract.AllOrderListContract;
import com.pelbedex.order_module.mvp.model.AllOrderListModel;
import com.pelbedex.order_module.mvp.presenter.AllOrderListPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.order.Order;

import java.util.ArrayList;
import java.util.List;

public class AllOrder1Activity extends MyRefreshBaseActivity<AllOrderListPresenter, AllOrderListModel> implements AllOrderListContract.View {

    private DataAdapter adapter;
    /**
     * Passed to showEmptyView. Nothing in this class adds to it, so it stays empty.
     */
    private List<Integer> skipId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id comes from the shared AppHolder, and the second argument is passed as null.
        mPresenter.mineAllOrders(AppHolder.instance().getUser().getId(),null);
        // Paging is turned off, so the whole list comes from the request above.
        setLoadMoreEnabled(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_all_order1;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return findViewById(R.id.progress);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // Kept in a field because setData writes through it, so initAdapter must have run before
        // results arrive.
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    /**
     * All four request hooks are empty, so the only request this class makes is the one in
     * onCreate.
     */
    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    /**
     * Switches between the empty and content states and hands the list on as one Order.
     */
    @Override
    public void setData(List<Order.OrderListBean> orderList) {
        if (isDataEmpty(orderList)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        // The outer list always gets exactly one row, even for an empty result. Example: three
        // shop orders give a list of one Order whose order list has three entries.
        Order order = new Order();
        order.setOrderList(orderList);
        List<Order> orders = new ArrayList<>();
        orders.add(order);
        adapter.setDataList(orders);
    }

    /**
     * A failure does nothing here, so the screen stays as it was.
     */
    @Override
    public void getDataFail() {

    }

    @Override
    public void cancelOrderSuc() {

    }

    /**
     * The outer adapter, with one row per Order, which in practice is one row. Each bind builds a
     * fresh shop adapter for the nested list.
     */
    class DataAdapter extends ListBaseAdapter<Order> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recycleview_child;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

            View line = holder.getView(R.id.line);
            TextView tv_amount = holder.getView(R.id.tv_amount);
            TextView tv_total = holder.getView(R.id.tv_total);
            TextView tv_expressage = holder.getView(R.id.tv_expressage);
            TextView tv_cancle = holder.getView(R.id.tv_cancle);
            TextView tv_pay = holder.getView(R.id.tv_pay);


            // A new layout manager and adapter are created on every bind rather than reused from
            // the holder.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            GrousDataAdapter grousDataAdapter = new GrousDataAdapter(AllOrder1Activity.this);
            recyclerView.setAdapter(grousDataAdapter);
            // mDataList is this adapter's own list, and position 0 is the single wrapper Order.
            grousDataAdapter.setDataList(mDataList.get(position).getOrderList());

        }

        /**
         * The second level has one row per shop order, showing the shop name and logo above that
         * order's items.
         */
        class GrousDataAdapter extends ListBaseAdapter<Order.OrderListBean> {

            public GrousDataAdapter(Context context) {
                super(context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_list_shop;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                Order.OrderListBean orderListBean = mDataList.get(position);
                TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
                ImageView iv_shop_logo = (ImageView) holder.getView(R.id.iv_shop_logo);
                tv_shop_name.setText(orderListBean.getShop().getName());
                // The logo path from getHead is appended to a fixed host prefix. Java string
                // concatenation would append "null" if the head were null.
                Glide.with(AllOrder1Activity.this).load("http://203.0.113.10" + orderListBean.getHead()).into(iv_shop_logo);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ChildDataAdapter adapter = new ChildDataAdapter(AllOrder1Activity.this);
                recyclerView.setAdapter(adapter);
                // The detail list of the same shop order feeds the third-level adapter.
                adapter.setDataList(mDataList.get(position).getOrderDetailList());
            }
        }

        /**
         * The third level has one row per ordered item, showing its image, name, remark, price and
         * quantity.
         */
        class ChildDataAdapter extends ListBaseAdapter<Order.OrderListBean.OrderDetailListBean> {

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
                Order.OrderListBean.OrderDetailListBean orderDetailListBean = mDataList.get(position);

                Logg.i("Postition: " + position);
                // Arad.opts applies the shared Glide request options to the item image.
                Glide.with(AllOrder1Activity.this).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_info.setText(orderDetailListBean.getRemark());
                // Values are concatenated as they are. Example: price 12.5 and amount 2 show
                // "￥12.5" and "x2".
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());

            }
        }
    }
}
