/*
 * Lists the current user's orders fetched with status "5" in a refreshable activity whose
 * load-more is turned off. initData shows progress and asks the OrderPresenter for the list.
 * Results come back either through setData or through uiResult, which converts WaitPayBean objects
 * into OrderDetail rows in resvertData; both paths, and the failure path, end with
 * refreshComplete. The activity registers on Arad.bus in onCreate and unregisters in onDestroy. A
 * matching event code, a successful presenter call, a pull to refresh and the error button all
 * reload through reReq or reqFirst, which call initData.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverOrderActivity extends MyRefreshBaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {
    private DataAdapter adapter;
    /**
     * Shared by all rows; each delete tap replaces it with a new dialog, and the OK handler
     * dismisses whichever dialog is current.
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * Holds only the header id, added in onCreate, so the empty view keeps the header visible.
     */
    private List<Integer> skipId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration, which EventBus rejects with an exception.
        if(!Arad.bus.isRegistered(this)){
            Arad.bus.register(this);
        }

        initRecycle();
        setHeadTitle("已完成");
        // Has to run before showEmptyView so that the header id is already in the skip list.
        skipId.add(R.id.header);
        showEmptyView(skipId);
        // Load-more is off, so reqMore, which has an empty body, is not needed for paging.
        setLoadMoreEnabled(false);
        initData();
    }

    private void initData(){
        showProgress();

        // The status code "5" picks which orders are fetched; a logged-in user is required.
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(), "5");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_over_order;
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
     * The base class calls this for the first page, which here means a full reload.
     */
    @Override
    protected void reqFirst() {
        initData();
    }

    @Override
    protected void reqMore() {

    }

    /**
     * Same conversion as elsewhere: a null data field counts as empty, shop and postage must be
     * non-null, and intValue turns a postage of 12.5 into 12.
     */
    private void resvertData(BaseResult data) {
        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        if(isDataEmpty(waitPayBeanList)){
            showEmptyView(skipId);
        }else {
            // Passes null instead of skipId; the empty state is the one that keeps the header.
            showContent(null);
        }
        final List<OrderDetail> orderList = new ArrayList<>();
        for (WaitPayBean waitPayBean : waitPayBeanList) {
            OrderDetail orderDetail = new OrderDetail();
            OrderDetail.ShopBean shopBean = new OrderDetail.ShopBean();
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
        // Ends the refresh on this path as on setData and getDataFail, so a pull to refresh always
        // finishes.
        refreshComplete();
    }

    @Override
    protected void reReq() {
        initData();
    }

    @Override
    protected void reqData() {

    }

    /**
     * Unlike the empty branch in some lists, the adapter is always replaced here, so an empty
     * result clears the old rows.
     */
    @Override
    public void setData(List<OrderDetail> orderListBeans) {
        if(isDataEmpty(orderListBeans)){
            showEmptyView(skipId);
        }else{
            showContent(null);
        }
        adapter.setDataList(orderListBeans);
        refreshComplete();
    }

    @Override
    public void getDataFail() {
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reReq();
            }
        });
        refreshComplete();
    }

    @Override
    public void setSuc() {
        // Reloads the list from the server whenever the presenter reports success.
        reReq();
    }

    @Override
    public void setFail() {

    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        resvertData(data);
    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Delivered on the main thread, so reReq can touch views directly; events with any other code
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventModel eventModel){
        if(eventModel.getEventCode()== 18071400L){
            reReq();
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering mirrors the guarded registration in onCreate, so a destroyed activity
        // receives no more events.
        super.onDestroy();
        if(Arad.bus.isRegistered(this)){
            Arad.bus.unregister(this);
        }
    }


    class DataAdapter extends ListBaseAdapter<OrderDetail>{

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_orver_order_group;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            final OrderDetail order = mDataList.get(position);


            TextView tv_amount = holder.getView(R.id.tv_amount);
            TextView tv_total = holder.getView(R.id.tv_total);
            TextView tv_expressage = holder.getView(R.id.tv_expressage);
            TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
            TextView tv_delete = holder.getView(R.id.tv_delete);
            TextView tv_check_logistics = holder.getView(R.id.tv_check_logistics);
            ImageView iv_shop_logo = holder.getView(R.id.iv_shop_logo);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);


            tv_shop_name.setText(order.getShop().getName());


            Glide.with(mContext).load("http://203.0.113.10" + order.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);


            grousDataAdapter.setDataList(order.getOrderDetailList());

            int amout = 0;
            double total = 0;
            for(int k = 0; k < order.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = order.getOrderDetailList().get(k);
                amout += orderDetailListBean.getAmount();
                total = CalcUtils.add(total, orderDetailListBean.getPrice());


            }
            tv_amount.setText("共" + amout + "件商品");
            tv_total.setText("￥" + order.getReality());
            tv_expressage.setText("(包含运费 ￥" + order.getPostage() + ")");
            // Hidden but still taking up layout space, so the row's layout does not shift; its
            // click listener is still attached.
            tv_delete.setVisibility(View.INVISIBLE);

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    customAlertDialog = new CustomAlertDialog(OverOrderActivity.this, "确认该删除订单吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();

                            // The id is looked up by the bound position when OK is tapped, and
                            // progress stays up until the presenter answers.
                            mPresenter.deleteOrder(mDataList.get(position).getId());
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            });
            // Copied into a final local so that the anonymous click listener can capture it.
            final int finalAmout = amout;
            tv_check_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OverOrderActivity.this, CheckLogisticsActivity.class);

                    intent.putExtra("postCode", order.getPostCode());

                    // Concatenation sends the tracking number as a String extra, and "amout"
                    // travels as text the same way.
                    intent.putExtra("number", "" + order.getPostNum());

                    intent.putExtra("orderId", order.getId());
                    intent.putExtra("amout", "" + finalAmout);

                    // Uses the first product's image, so the order needs at least one product line
                    // or get(0) throws.
                    intent.putExtra("commodity", order.getOrderDetailList().get(0).getUrl());
                    startActivity(intent);
                }
            });

            grousDataAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Any tapped product line opens the whole order's details; the tapped position
                    // is not used.
                    Intent intent = new Intent(OverOrderActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId", order.getId());
                    startActivity(intent);
                }
            });



        }

        /**
         * Binds each product line with its image, name, price and quantity.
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
                ImageView iv_commodity_img = holder.getView(R.id.iv_commodity_img);
                TextView tv_commodity_name = holder.getView(R.id.tv_commodity_name);
                TextView tv_commodity_info = holder.getView(R.id.tv_commodity_info);
                TextView tv_commodity_price = holder.getView(R.id.tv_commodity_price);
                TextView tv_commodity_num = holder.getView(R.id.tv_commodity_num);

                final OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);
                // Logs every bound product through its toString before the views are filled.
                Logg.i("orderDetailListBean: " + orderDetailListBean.toString());

                // The image path is appended to a fixed host string before Glide loads it.
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());


            }
        }
    }


}
