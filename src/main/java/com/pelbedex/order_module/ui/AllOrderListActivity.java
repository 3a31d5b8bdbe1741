/*
 * Shows the logged-in user's orders in an ExpandableListView that sits in the single row of an
 * outer recycler adapter. onCreate shows progress and requests the orders. setData wraps the list
 * in one Order and hands it to DataAdapter. On bind, DataAdapter records each shop's details in
 * the activity-wide childrens map and builds a ListAdapter with the shop orders as groups. It then
 * expands every group and passes the same data in again. ListAdapter takes each group's children
 * from that group's own detail list.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.mvp.contract.AllOrderListContract;
import com.pelbedex.order_module.mvp.model.AllOrderListModel;
import com.pelbedex.order_module.mvp.presenter.AllOrderListPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.order.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllOrderListActivity extends MyRefreshBaseActivity<AllOrderListPresenter, AllOrderListModel> implements AllOrderListContract.View {

    private DataAdapter adapter;


    /**
     * Keyed by shop id and shared across binds. A put replaces only the same key, so if two orders
     * share a shop id, the later order's detail list overwrites the earlier one.
     */
    Map<String, List<Order.OrderListBean.OrderDetailListBean>> childrens = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();
        mPresenter.mineAllOrders(AppHolder.instance().getUser().getId(), null);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_all_order_list;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // No progress layout is handed to the base class.
        return null;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.lRecyclerView);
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
     * Handed to the adapter in setData: one Order holding the shops' orders.
     */
    private List<Order> orders;

    @Override
    public void setData(List<Order.OrderListBean> orderList) {
        // There is no empty-state switch here, so an empty result still gives one row whose
        // expandable list has no groups.
        Order order = new Order();
        order.setOrderList(orderList);
        // Each call builds a new list and replaces the previous one in this field.
        orders = new ArrayList<>();
        orders.add(order);
        adapter.setDataList(orders);
    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void cancelOrderSuc() {

    }

    class DataAdapter extends ListBaseAdapter<Order> {


        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_exanp_list;
        }

        /**
         * Holds the ListAdapter from the latest bind; each bind replaces it.
         */
        ListAdapter adapter;

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            Order order = mDataList.get(position);
            List<Order.OrderListBean> orderList = order.getOrderList();

            ExpandableListView expandableListView = (ExpandableListView) holder.getView(R.id.expandableListView);
            // Fills the shared map before the adapter is built. Child counts and children are read
            // from each group's own detail list.
            for (int i = 0; i < orderList.size(); i++) {
                childrens.put(orderList.get(i).getShopId(), orderList.get(i).getOrderDetailList());
            }
            // Built from the same list and map that setData passes again below.
            adapter = new ListAdapter(AllOrderListActivity.this, orderList, childrens);
            expandableListView.setAdapter(adapter);
            Logg.i("orderList.size():" + orderList.size());
            // Runs after setAdapter so the groups exist. Every group is opened; for example, three
            // shops expand groups 0, 1 and 2.
            for (int i = 0; i < orderList.size(); i++) {
                expandableListView.expandGroup(i);
            }
            // Passes the same references again and calls notifyDataSetChanged to refresh the list.
            adapter.setData(orderList, childrens);
        }

        class ListAdapter extends BaseExpandableListAdapter {

            /**
             * The constructor replaces this initial empty map with the caller's map.
             */
            private Map<String, List<Order.OrderListBean.OrderDetailListBean>> childrens = new HashMap<>();

            private Context mContext;
            private List<Order.OrderListBean> groups;

            public ListAdapter(Context context, List<Order.OrderListBean> groups, Map<String, List<Order.OrderListBean.OrderDetailListBean>> childrens) {
                Logg.i("groups:" + groups);
                Logg.i("childrens:" + childrens);
                this.mContext = context;
                this.groups = groups;
                this.childrens = childrens;
            }

            public void setData(List<Order.OrderListBean> groups, Map<String, List<Order.OrderListBean.OrderDetailListBean>> childrens) {
                this.groups = groups;
                this.childrens = childrens;
                notifyDataSetChanged();
            }

            @Override
            public int getGroupCount() {
                // A null group list counts as zero groups. The other lookups assume a non-null
                // list and non-null detail lists.
                return groups == null ? 0 : groups.size();
            }

            @Override
            public int getChildrenCount(int i) {
                // All three log lines print the map or the shop id, never a child list looked up
                // in the map.
                Logg.i("groups.get(i).getId() :" + groups.get(i).getShop().getId());
                Logg.i("childrens :" + childrens);
                Logg.i("childrens.get(groups.get(i).getId()) :" + groups.get(i).getShop().getId());
                // The count comes from the group bean's own detail list, the same list getChildView reads.
                List<Order.OrderListBean.OrderDetailListBean> orderDetailListBeans = groups.get(i).getOrderDetailList();
                return orderDetailListBeans.size();
            }

            @Override
            public Object getGroup(int i) {
                return groups.get(i);
            }

            @Override
            public Object getChild(int i, int i1) {
                List<Order.OrderListBean.OrderDetailListBean> commotidies = groups.get(i).getOrderDetailList();
                return commotidies.get(i1);
            }

            @Override
            public long getGroupId(int i) {
                // Group and child ids are just positions. Because hasStableIds returns false, the
                // list does not treat them as stable when the data changes.
                return i;
            }

            @Override
            public long getChildId(int i, int i1) {
                return i1;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
                // The view-holder pattern: a row view is inflated and tagged once, and recycled
                // views take their holder back from the tag.
                GroupViewHolder groupViewHolder = null;
                if (view == null) {
                    view = View.inflate(mContext, R.layout.item_order_shap, null);
                    groupViewHolder = new GroupViewHolder(view);
                    view.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (GroupViewHolder) view.getTag();
                }
                // Only the shop name is bound to the group row.
                groupViewHolder.tv_shop_name.setText(groups.get(i).getShop().getName());
                return view;
            }

            @Override
            public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
                // Reads the child from the group bean's own detail list, as getChildrenCount does,
                // not from the childrens map.
                Order.OrderListBean.OrderDetailListBean orderDetailListBean = groups.get(i).getOrderDetailList().get(i1);
                ChildViewHolder childViewHolder = null;
                if (view == null) {
                    view = View.inflate(mContext, R.layout.item_order_commdity_list, null);
                    childViewHolder = new ChildViewHolder(view);
                    view.setTag(childViewHolder);
                } else {
                    childViewHolder = (ChildViewHolder) view.getTag();
                }
                // Only the package name is bound to the child row.
                childViewHolder.tv_commodity_name.setText(orderDetailListBean.getPackageName());
                return view;
            }

            @Override
            public boolean isChildSelectable(int i, int i1) {
                // Child rows cannot be selected.
                return false;
            }

            /**
             * Caches the group row's view lookups so recycled views skip findViewById.
             */
            class GroupViewHolder {

                ImageView iv_shop_logo;
                TextView tv_shop_name;

                public GroupViewHolder(View view) {
                    iv_shop_logo = (ImageView) view.findViewById(R.id.iv_shop_logo);
                    tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
                }
            }

            /**
             * Caches the five child-row views that are looked up once per inflated row.
             */
            class ChildViewHolder {

                ImageView iv_commodity_img;
                TextView tv_commodity_name;
                TextView tv_commodity_info;
                TextView tv_commodity_price;
                TextView tv_commodity_num;

                public ChildViewHolder(View view) {
                    iv_commodity_img = (ImageView) view.findViewById(R.id.iv_commodity_img);
                    tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
                    tv_commodity_info = (TextView) view.findViewById(R.id.tv_commodity_info);
                    tv_commodity_price = (TextView) view.findViewById(R.id.tv_commodity_price);
                    tv_commodity_num = (TextView) view.findViewById(R.id.tv_commodity_num);
                }
            }
        }
    }
}
