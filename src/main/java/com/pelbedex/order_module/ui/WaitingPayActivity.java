/*
 * Shows the current user's unpaid orders as a refreshable list, one card per order with its goods
 * nested inside, and lets each order be paid or cancelled. onCreate registers on the app event
 * bus, prepares the list and calls initData, which asks OrderPresenter for orders with the status
 * argument "1". Results come in through uiResult and are rewritten from WaitPayBean items into
 * OrderDetail rows for DataAdapter. A confirmed cancel shows progress and calls cancelOrder;
 * setSuc then posts an event on the bus and reloads. Pull-to-refresh, the error retry and a
 * matching bus event also reload the whole list, and loading more is turned off.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付
 */
public class WaitingPayActivity extends MyRefreshBaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Created in initAdapter; setData and resvertData replace its rows.
     */
    private DataAdapter adapter;
    /**
     * View ids passed to showEmptyView on an empty result; it holds only the header id.
     */
    List<Integer> skipId = new ArrayList<>();
    /**
     * Holds the cancel dialog opened most recently, so that its OK handler can dismiss it.
     */
    private CustomAlertDialog customAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so the activity registers once; the subscriber setData(EventModel) depends on
        // it, and onDestroy unregisters.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        setHeadTitle("待支付");

        initRecycle();
        skipId.add(R.id.header);
        showEmptyView(skipId);
        setLoadMoreEnabled(false);
        // Shows progress before the first request; the empty view set above stays in place only
        // until a result arrives.
        initData();
    }

    private void initData() {
        showProgress();
        // Needs a user held by AppHolder; the status argument "1" selects this screen's orders.
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(), "1");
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
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void reqFirst() {
        initData();
    }

    /**
     * Left empty because loading more is disabled and each request returns the full list.
     */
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
     * Chooses the empty or content view for a ready OrderDetail list, then ends the refresh
     * indicator and replaces the rows.
     */
    @Override
    public void setData(List<OrderDetail> orderList) {
        if (isDataEmpty(orderList)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        refreshComplete();
        adapter.setDataList(orderList);
    }

    /**
     * Rewrites the WaitPayBean items into OrderDetail rows, copying the shop name, id, basic
     * price, postage, goods list, post code and number; a null list counts as empty.
     */
    private void resvertData(BaseResult data) {
        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        if (isDataEmpty(waitPayBeanList)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        List<OrderDetail> orderList = new ArrayList<>();
        for (WaitPayBean waitPayBean : waitPayBeanList) {
            OrderDetail orderDetail = new OrderDetail();
            OrderDetail.ShopBean shopBean = new OrderDetail.ShopBean();
            shopBean.setName(waitPayBean.getShop().getName());
            orderDetail.setShop(shopBean);
            orderDetail.setId(waitPayBean.getId());
            orderDetail.setReality(waitPayBean.getBasicPrice());
            // Any fractional part of the postage is dropped, so 12.9 becomes 12.
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());
            // "" + value yields text, and a null value yields "null".
            orderDetail.setPostCode("" + waitPayBean.getPostCode());
            orderDetail.setPostNum("" + waitPayBean.getPostNum());
            orderList.add(orderDetail);
        }
        adapter.setDataList(orderList);
        refreshComplete();
    }

    @Override
    public void getDataFail() {
        // The error view's click shows progress and requests again.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reReq();
            }
        });
        refreshComplete();
    }


    @Override
    public void setSuc() {
        // Tells other subscribers that an order changed; this activity's own subscriber reacts
        // only to 18071400L, so the reload comes from reReq.
        Arad.bus.post(new EventModel<>(18051100L));
        reReq();
    }

    @Override
    public void setFail() {

    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        // Prints the raw result payload to standard output before converting it.
        System.out.println(data.getData());
        resvertData(data);
    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Runs on the main thread and reloads only for event code 18071400L.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventModel eventModel) {
        if (eventModel.getEventCode() == 18071400L) {
            reReq();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }


    /**
     * Binds one card per unpaid order, with shop, goods, piece count, amount due, postage and the
     * cancel and pay buttons.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recycleview_child;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            View line = holder.getView(R.id.line);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            TextView tv_total = (TextView) holder.getView(R.id.tv_total);
            TextView tv_expressage = (TextView) holder.getView(R.id.tv_expressage);
            TextView tv_cancle = (TextView) holder.getView(R.id.tv_cancle);
            TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
            TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
            ImageView iv_shop_logo = (ImageView) holder.getView(R.id.iv_shop_logo);

            OrderDetail orderDetail = mDataList.get(position);

            // A fresh layout manager and child adapter on every bind keep a recycled card from
            // showing another order's goods.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);

            tv_shop_name.setText(orderDetail.getShop().getName());
            // resvertData copies only the shop name, so getHead() here returns whatever a new
            // ShopBean holds.
            Glide.with(mContext).load("http://203.0.113.10" + orderDetail.getShop().getHead()).apply(Arad.opts_shop).into(iv_shop_logo);
            grousDataAdapter.setDataList(orderDetail.getOrderDetailList());
            // Quantities are summed: amounts 1 and 4 show 5 pieces.
            int amout = 0;
            for (int k = 0; k < orderDetail.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = orderDetail.getOrderDetailList().get(k);
                amout = amout + orderDetailListBean.getAmount();
            }
            tv_amount.setText("共" + amout + "件商品");
            tv_total.setText("￥" + orderDetail.getReality());
            Object postage = orderDetail.getPostage();
            tv_expressage.setText("(包含运费 ￥" + String.format("%.2f", postage == null?"0.00":postage) + ")");
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on every tap and kept in the field; on OK it shows
                    // progress, asks the presenter to cancel this card's order, then dismisses
                    // itself.
                    customAlertDialog = new CustomAlertDialog(WaitingPayActivity.this, "确认取消该订单吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            mPresenter.cancelOrder(orderDetail.getId());
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            });
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id, the fixed order type "small" and the amount due as text
                    // to the payment screen.
                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                    intent.putExtra("orderId", orderDetail.getId());
                    intent.putExtra("orderType", "small");
                    intent.putExtra("actualMoney", "" + orderDetail.getReality());

                    startActivity(intent);
                }
            });

            // Tapping any goods row opens the details of the whole order.
            grousDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(WaitingPayActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderDetail.getId());
                    startActivity(intent);
                }
            });

        }

        /**
         * Binds one row per goods item, with a divider between rows.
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
                View line = holder.getView(R.id.line);
                TextView tv_commodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
                TextView tv_commodity_info = (TextView) holder.getView(R.id.tv_commodity_info);
                TextView tv_commodity_price = (TextView) holder.getView(R.id.tv_commodity_price);
                TextView tv_commodity_num = (TextView) holder.getView(R.id.tv_commodity_num);
                // The divider is hidden on the first row only, so three items show dividers at
                // positions 1 and 2.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);
                Logg.i("Postition: " + position);
                // Image loading is tied to the activity rather than to the adapter context.
                Glide.with(WaitingPayActivity.this).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());
            }
        }
    }



}
