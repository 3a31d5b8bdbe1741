/*
 * Shows a single list of the current user's orders in a fragment and swaps its
 * ProgressLinearLayout between progress, empty, error and content states. onCreateView builds the
 * RecyclerView and adapter and then starts the request in initData through the OnHandPresenter.
 * Results come back either as OrderDetail rows in setData or as a raw BaseResult in uiResult,
 * which resvertData first converts into OrderDetail rows. Each order row holds its own nested
 * product list. A failed load shows an error whose button reruns initData.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLinearLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.fony.waitpay.WaitPayBean;
import com.pelbedex.order_module.mvp.contract.OnHandContract;
import com.pelbedex.order_module.mvp.model.OnHandModel;
import com.pelbedex.order_module.mvp.presenter.OnHandPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one list of orders fetched with status "6" for the current user; every row is labelled as
 * a completed refund.
 */
public class OverFragment extends ToolBarFragment<OnHandPresenter,OnHandModel> implements OnHandContract.View {

    private RecyclerView recyclerView;
    private ProgressLinearLayout progressLinearLayout;
    private DataAdapter adapter;
    /**
     * Nothing in this class adds to it, so it stays empty and showEmptyView takes the showEmpty
     * overload that has no skip ids.
     */
    private List<Integer> skipId = new ArrayList<>();

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static OverFragment newInstance() {
        Bundle args = new Bundle();
        OverFragment fragment = new OverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied to the inflated view.
        View view=inflater.inflate(R.layout.fragment_over,null);
        recyclerView=view.findViewById(R.id.recyclerView);
        progressLinearLayout=view.findViewById(R.id.progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new DataAdapter(getContext());
        recyclerView.setAdapter(adapter);
        initData();
        // Runs only after progressLinearLayout has been found above, because showEmptyView does
        // nothing while that field is null.
        showEmptyView(skipId);
        return view;
    }

    /**
     * Also the retry path from the error view, so each retry shows progress again and sends a new
     * request.
     */
    private void initData(){
        showProgress();

        // Needs a logged-in user; the status code "6" picks which orders the server returns.
        mPresenter.mineAllOrdersNew(AppHolder.instance().getUser().getId(), "6");
    }

    /**
     * An empty or null list shows the empty view and leaves the adapter's current rows unchanged;
     * only a non-empty list replaces them.
     */
    @Override
    public void setData(List<OrderDetail> orderList) {

        if(isDataEmpty(orderList)){
            showEmptyView(skipId);
        }else {
            progressLinearLayout.showContent(skipId);
            adapter.setDataList(orderList);
        }
    }

    @Override
    public void getDataFail() {
        // The click listener passed here becomes the error view's button action, so tapping it
        // starts a fresh load.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    /**
     * Turns the server's WaitPayBean list into OrderDetail rows and shows them. An empty list
     * still reaches the loop and ends with an empty adapter, while the empty view stays up.
     */
    private void resvertData(BaseResult data) {
        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        // A missing data field counts as an empty list, so the loop below runs zero times.
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        if(isDataEmpty(waitPayBeanList)){
            showEmptyView(skipId);
        } else {
            progressLinearLayout.showContent(skipId);
        }
        final List<OrderDetail> orderList = new ArrayList<>();
        for (WaitPayBean waitPayBean : waitPayBeanList) {
            OrderDetail orderDetail = new OrderDetail();
            OrderDetail.ShopBean shopBean = new OrderDetail.ShopBean();
            // Each bean must carry a shop, because its name is read without a null check.
            shopBean.setName(waitPayBean.getShop().getName());
            orderDetail.setShop(shopBean);
            orderDetail.setId(waitPayBean.getId());
            // The basic price becomes the order's reality value, which the row shows as its total.
            orderDetail.setReality(waitPayBean.getBasicPrice());

            // intValue drops any fraction, so a postage of 12.5 is stored and shown as 12.
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());

            // String concatenation turns a null code or number into the text "null" rather than
            // failing.
            orderDetail.setPostCode(waitPayBean.getPostCode()+"");
            orderDetail.setPostNum(waitPayBean.getPostNum()+"");
            orderList.add(orderDetail);
        }

        adapter.setDataList(orderList);
    }

    /**
     * The flag is ignored, and every result goes through the same conversion.
     */
    @Override
    public void uiResult(BaseResult data, int flag) {
        resvertData(data);
    }

    /**
     * Leaves the layout in whatever state it was in when the failure arrived.
     */
    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Binds one row per order; each row nests its own list of product lines.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail>{

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_on_hand_list;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            final OrderDetail orderListBean = mDataList.get(position);


            TextView tv_amount = holder.getView(R.id.tv_amount);
            TextView tv_total = holder.getView(R.id.tv_total);
            TextView tv_expressage = holder.getView(R.id.tv_expressage);
            TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
            TextView tv_comment = holder.getView(R.id.tv_comment);
            TextView tv_order_statu = holder.getView(R.id.tv_order_statu);
            ImageView iv_shop_logo = holder.getView(R.id.iv_shop_logo);

            // Each bind creates a new layout manager and child adapter, so a recycled row never
            // keeps the previous order's products.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);


            tv_shop_name.setText(orderListBean.getShop().getName());

            // Every row gets the same fixed status label, whatever the order holds.
            tv_order_statu.setText("退款成功");




            // The logo path from getHead is appended to a fixed host string before Glide loads it.
            Glide.with(mContext).load("http://203.0.113.10" + orderListBean.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);




            grousDataAdapter.setDataList(orderListBean.getOrderDetailList());

            int amout = 0;
            double total = 0;
            // Requires a non-null product list; for quantities 2 and 3, amout ends at 5 and the
            // label reads "共5件商品".
            for(int k = 0; k < orderListBean.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = orderListBean.getOrderDetailList().get(k);
                amout += orderDetailListBean.getAmount();
                total = CalcUtils.add(total, orderDetailListBean.getPrice());


            }
            tv_amount.setText("共" + amout + "件商品");
            // The total shown is the order's reality value, not a sum computed in this loop.
            tv_total.setText("￥" + orderListBean.getReality());
            tv_expressage.setText("(包含运费 ￥" + orderListBean.getPostage() + ")");



            // Tapping any product line opens the details of the whole order; the tapped position
            // is not used.
            grousDataAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderListBean.getId());
                    startActivity(intent);
                }
            });
        }

        /**
         * Binds one row per product line of a single order.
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
                // The product image path is appended to the same fixed host as the shop logo.
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                // The price and quantity are shown as they are, for example price 9.9 and amount 2
                // give "￥9.9" and "x2".
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());


            }
        }
    }




    /**
     * Uses the library's default empty title and detail strings, and does nothing before the
     * layout has been found.
     */
    protected void showEmptyView(List<Integer> skipIds) {
        if (progressLinearLayout != null) {
            showEmptyView(0,
                    getString(com.norrolio.arad.R.string.default_empty_title),
                    getString(com.norrolio.arad.R.string.default_empty_detail),
                    skipIds);
        }
    }

    /**
     * An icon of 0 or an empty title or description falls back to the defaults; an empty skip list
     * uses the showEmpty overload without skip ids.
     */
    protected void showEmptyView(int icon, String title, String description, List<Integer> skipIds) {
        if (icon == 0) {
            icon = com.norrolio.arad.R.mipmap.no_content;
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(com.norrolio.arad.R.string.default_empty_title);
        }
        if (TextUtils.isEmpty(description)) {
            description = getString(com.norrolio.arad.R.string.default_empty_detail);
        }
        if (isDataEmpty(skipIds)) {
            progressLinearLayout.showEmpty(icon, title, description);
        } else {
            progressLinearLayout.showEmpty(icon, title, description, skipIds);
        }
    }


    /**
     * Like showEmptyView, it does nothing while progressLinearLayout is null, and it passes the
     * default error texts.
     */
    protected void showError(View.OnClickListener onClickListener) {
        if (progressLinearLayout != null) {
            showError(0,
                    getString(com.norrolio.arad.R.string.default_error_title),
                    getString(com.norrolio.arad.R.string.default_error_detail),
                    getString(com.norrolio.arad.R.string.default_error_btn_txt),
                    onClickListener);
        }

    }

    /**
     * Copies each argument into a local and replaces a zero icon or any empty text with the
     * library default before showing the error.
     */
    protected void showError(int icon, String title, String description, String btnTxt, View.OnClickListener onClickListener) {
        int iconId = icon;
        String titleStr = title;
        String descriptionStr = description;
        String btnTxtStr = btnTxt;
        if (icon == 0) {
            iconId = com.norrolio.arad.R.mipmap.no_content;
        }
        if (TextUtils.isEmpty(title)) {
            titleStr = getString(com.norrolio.arad.R.string.default_error_title);
        }
        if (TextUtils.isEmpty(description)) {
            descriptionStr = getString(com.norrolio.arad.R.string.default_error_detail);
        }
        if (TextUtils.isEmpty(btnTxt)) {
            btnTxtStr = getString(com.norrolio.arad.R.string.default_error_btn_txt);
        }
        progressLinearLayout.showError(iconId, titleStr, descriptionStr, btnTxtStr, onClickListener);
    }
}
