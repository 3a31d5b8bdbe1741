/*
 * Shows a refreshable list of the current user's orders that are waiting to be received (title
 * "待收货"). Each order is a card with its own nested list of goods. On creation the activity
 * registers with the event bus, builds the list, shows the empty view, turns off paging and asks
 * the presenter for orders with status "3". Results arrive either as ready OrderDetail lists in
 * setData or as a raw BaseResult in uiResult, which resvertData maps into OrderDetail rows.
 * Confirming receipt posts a bus event and reloads, an incoming event with code 18071400 also
 * reloads, and onDestroy undoes the bus registration.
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

public class WaitingReceivingActivity extends MyRefreshBaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Assigned only in initAdapter, which hands it to the base class; setData and resvertData both
     * replace its rows.
     */
    private DataAdapter adapter;
    /**
     * Kept in a field so its own OK handler can dismiss it; each confirm tap replaces it with a
     * new dialog.
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * Views that stay visible while the empty view is shown; only the header is added, in
     * onCreate.
     */
    private List<Integer> skipId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        setHeadTitle("待收货");
        initRecycle();
        skipId.add(R.id.header);
        // The empty view is shown first; initData then switches to the progress state.
        showEmptyView(skipId);
        // Load-more is off because one request returns the whole list, which is why reqMore is
        // left empty.
        setLoadMoreEnabled(false);
        initData();
    }

    /**
     * Reached from onCreate, reqFirst, reReq and setSuc, so every load and reload goes through
     * this one request for status "3".
     */
    private void initData() {
        showProgress();
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(), "3");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_waiting_receiving;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout)findViewById(R.id.progress);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter =  new DataAdapter(this);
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
     * The list goes to the adapter even when it is empty so that old rows are cleared, and
     * refreshComplete stops the refresh indicator in both branches.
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
     * Shows the error state with a retry that re-runs the request, and ends the refresh so the
     * indicator does not keep spinning.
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
     * After a confirm succeeds, event code 18051100 is posted on the bus for other subscribers,
     * then this list is reloaded.
     */
    @Override
    public void setSuc() {
        Arad.bus.post(new EventModel<>(18051100L));
        reReq();
    }

    @Override
    public void setFail() {

    }

    /**
     * The payload is cast to a WaitPayBean list, with null treated as empty. Each entry is copied
     * into a new OrderDetail: the shop name, the id, the basic price as reality, the goods list,
     * and the postage cut by intValue, so 12.8 becomes 12. The postal code and number are turned
     * into text by string concatenation, so a null value becomes the text "null".
     */
    private void resvertData(BaseResult data) {
        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        if (isDataEmpty(waitPayBeanList)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        List<OrderDetail> orderList=new ArrayList<>();
        for (WaitPayBean waitPayBean : (waitPayBeanList)) {
            OrderDetail orderDetail=new OrderDetail();
            OrderDetail.ShopBean shopBean=new OrderDetail.ShopBean();
            shopBean.setName(waitPayBean.getShop().getName());
            orderDetail.setShop(shopBean);
            orderDetail.setId(waitPayBean.getId());
            orderDetail.setReality(waitPayBean.getBasicPrice());
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());
            orderDetail.setPostCode(waitPayBean.getPostCode()+"");
            orderDetail.setPostNum(waitPayBean.getPostNum()+"");
            orderList.add(orderDetail);
        }
        adapter.setDataList(orderList);
        refreshComplete();
    }

    /**
     * The flag is not checked; every BaseResult is handled as an order list.
     */
    @Override
    public void uiResult(BaseResult data, int flag) {
        resvertData(data);
    }


    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Runs on the main thread because it reloads the UI. Only code 18071400 triggers a reload, and
     * all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventModel eventModel) {
        if (eventModel.getEventCode()== 18071400L) {
            reReq();
        }
    }

    /**
     * Outer adapter that binds one card per order and gives each card its own goods adapter.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_waiting_receiving_grous;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            OrderDetail orderListBean = mDataList.get(position);
            TextView tv_amount=holder.getView(R.id.tv_amount);//数量
            TextView tv_total=holder.getView(R.id.tv_total);//总价
            TextView tv_expressage=holder.getView(R.id.tv_expressage);//运费
            TextView tv_check_logistics=holder.getView(R.id.tv_check_logistics);//查看物流
            TextView tv_shop_name=holder.getView(R.id.tv_shop_name);//商家名字
            TextView tv_confirm=holder.getView(R.id.tv_confirm);//确认收货
            ImageView iv_shop_logo=holder.getView(R.id.iv_shop_logo);//商家logo

            // A new layout manager and child adapter are made on every bind, so a recycled card
            // never keeps the goods of the order it showed before.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);
            tv_shop_name.setText(orderListBean.getShop().getName());
            Glide.with(mContext).load("http://203.0.113.10"+orderListBean.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);
            grousDataAdapter.setDataList(orderListBean.getOrderDetailList());
            // Sums the amounts of the order's goods. For example, amounts 2 and 3 show "共5件商品",
            // and an empty goods list shows 0.
            int amout=0;//商品数量
            for (int k = 0; k < orderListBean.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean=orderListBean.getOrderDetailList().get(k);
                amout+=orderDetailListBean.getAmount();
            }
            tv_amount.setText("共"+amout+"件商品" );
            // Reality is converted to a double and shown with two decimals, so 59.9 shows
            // "￥59.90".
            tv_total.setText("￥"+ String.format("%.2f",Double.valueOf(orderListBean.getReality())));
            // The postage is printed as stored, with no decimal formatting, unlike the total.
            tv_expressage.setText("(包含运费 ￥"+orderListBean.getPostage()+")");
            // Effectively-final copy of the count so the logistics click handler can capture it.
            int finalAmout = amout;
            // Tapping any goods row opens the details of the whole order; the row position is not
            // used.
            grousDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(WaitingReceivingActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId",orderListBean.getId());
                    startActivity(intent);
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确认收货
                    // OK shows progress, asks the presenter to confirm this order by id and closes
                    // the dialog; a success comes back through setSuc.
                    customAlertDialog = new CustomAlertDialog(WaitingReceivingActivity.this, "确定确认收货吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                           showProgress();
                            mPresenter.confirmOrder(orderListBean.getId());
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();

                }
            });
            tv_check_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//查看物流
                    // Passes the postal code, the number, the order id, the item count as text and
                    // the first goods item's image url. Reading index 0 needs the order to have at
                    // least one goods row.
                    Intent intent = new Intent(WaitingReceivingActivity.this, CheckLogisticsActivity.class);
                    intent.putExtra("postCode",orderListBean.getPostCode());
                    intent.putExtra("number",orderListBean.getPostNum()+"");
                    intent.putExtra("orderId",orderListBean.getId());
                    intent.putExtra("amout", finalAmout +"");
                    intent.putExtra("commodity",orderListBean.getOrderDetailList().get(0).getUrl());
                    startActivity(intent);
                }
            });

        }

         /**
          * Binds one row per goods item of a single order, and a new instance is made on each card
          * bind.
          */
         class ChildDataAdapter extends ListBaseAdapter<OrderDetail.OrderDetailListBean>{

            public ChildDataAdapter(Context context) {
                super(context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_order_commdity_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView iv_commodity_img=holder.getView(R.id.iv_commodity_img);//商品图片
                TextView tv_commodity_name=holder.getView(R.id.tv_commodity_name);//商品名字
                TextView tv_commodity_info=holder.getView(R.id.tv_commodity_info);//商品信息
                TextView tv_commodity_price=holder.getView(R.id.tv_commodity_price);//商品价格
                TextView tv_commodity_num=holder.getView(R.id.tv_commodity_num);//商品数量

                // Each bound item is logged. The price is shown as stored, and the quantity is
                // shown as "x" plus the amount, so an amount of 2 shows "x2".
                OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);
                Logg.i("orderDetailListBean: " + orderDetailListBean.toString());
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice() );
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus events from being delivered to this destroyed activity and drops
        // the bus's reference to it.
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }
}
