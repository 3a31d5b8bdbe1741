/*
 * Shows the current user's orders that are waiting to be shipped (title "待发货"), each as a card
 * with a nested list of its goods. Startup, refresh, retry and setSuc all call initData, which
 * shows progress and asks the presenter for orders with status "2". Results come in as OrderDetail
 * lists through setData or as a raw BaseResult through uiResult, which resvertData converts into
 * OrderDetail rows for the adapter. Unlike the receiving screen, there is no confirm or logistics
 * action and no event-bus subscription; tapping a goods row only opens the order details.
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
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OrderContract;
import com.pelbedex.order_module.mvp.model.OrderModel;
import com.pelbedex.order_module.mvp.presenter.OrderPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class WaitingSendActivity extends MyRefreshBaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Assigned only in initAdapter; both data paths replace its rows.
     */
    private DataAdapter adapter;
    /**
     * Views kept visible over the empty view; only the header is added.
     */
    private List<Integer> skipId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("待发货");
        initRecycle();
        skipId.add(R.id.header);
        // The empty view is shown first; initData then switches to the progress state.
        showEmptyView(skipId);
        // Paging is off because the request returns the full list, and reqMore is left empty.
        setLoadMoreEnabled(false);
        initData();
    }

    /**
     * The single entry point for every load, passing the user id and the status "2".
     */
    private void initData() {
        showProgress();
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(),"2");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_waiting_send;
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
     * An empty list shows the empty view but is still handed to the adapter so stale rows
     * disappear, and refreshComplete stops the indicator either way.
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
     * Shows the error state with a retry that re-runs initData, and ends the refresh.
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
     * Only reloads the list; unlike the receiving screen, no bus event is posted.
     */
    @Override
    public void setSuc() {
        reReq();
    }

    @Override
    public void setFail() {

    }
    /**
     * The payload is read as a WaitPayBean list, with null taken as empty. Each entry is copied
     * into an OrderDetail: the shop name, the id, the postal code and number turned into text, the
     * basic price as reality, and the postage cut by intValue, so 6.5 becomes 6, plus the goods
     * list.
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
            orderDetail.setPostCode(waitPayBean.getPostCode()+"");
            orderDetail.setPostNum(waitPayBean.getPostNum()+"");
            orderDetail.setReality(waitPayBean.getBasicPrice());
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());
            orderList.add(orderDetail);
        }
        adapter.setDataList(orderList);
        refreshComplete();
    }

    /**
     * The flag is ignored; every result goes through resvertData.
     */
    @Override
    public void uiResult(BaseResult data, int flag) {
        resvertData(data);
    }


    @Override
    public void uiFail(String failmsg) {

    }


    /**
     * Outer adapter with one card per order, each card holding its own goods adapter.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_waiting_send_grous;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            OrderDetail orderListBean = mDataList.get(position);
            TextView tv_amount=holder.getView(R.id.tv_amount);//数量
            TextView tv_total=holder.getView(R.id.tv_total);//总价
            TextView tv_expressage=holder.getView(R.id.tv_expressage);//运费
            TextView tv_shop_name=holder.getView(R.id.tv_shop_name);//商家名字
            ImageView iv_shop_logo=holder.getView(R.id.iv_shop_logo);//商家icon

            // A new layout manager and child adapter are made on every bind, so a recycled card
            // shows only the current order's goods.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);
            tv_shop_name.setText(orderListBean.getShop().getName());
            Glide.with(mContext).load("http://203.0.113.10"+orderListBean.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);


            grousDataAdapter.setDataList(orderListBean.getOrderDetailList());

            // Sums item amounts across the goods list. For example, amounts 1 and 4 show "共5件商品",
            // and no goods gives 0.
            int amout=0;
            for (int k = 0; k < orderListBean.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean=orderListBean.getOrderDetailList().get(k);
               amout+=orderDetailListBean.getAmount();
            }
            tv_amount.setText("共"+amout+"件商品" );
            tv_total.setText("￥"+ String.format("%.2f",Double.valueOf(orderListBean.getReality())));
            // Unlike the receiving screen, the postage is shown with two decimals, so 6 shows
            // "(包含运费 ￥6.00)". Rows from resvertData have already lost any fraction.
            tv_expressage.setText("(包含运费 ￥"+String.format("%.2f",Double.valueOf(orderListBean.getPostage()))+")");
            // Tapping any goods row opens the details of the whole order, whatever its position.
            grousDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(WaitingSendActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId",orderListBean.getId());
                    startActivity(intent);
                }
            });


        }

         /**
          * Binds the goods rows of a single order.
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

                OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);
                Logg.i("orderDetailListBean: " + orderDetailListBean.toString());
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                // The price is shown with two decimals, so 19.9 shows "￥19.90". The quantity is
                // "x" plus the amount.
                tv_commodity_price.setText("￥" + String.format("%.2f",Double.valueOf(orderDetailListBean.getPrice())) );
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());
            }
        }
    }
}
