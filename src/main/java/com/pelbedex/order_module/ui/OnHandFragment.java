/*
 * Lists the user's orders that have a refund requested, each as a card with a nested list of
 * goods. onCreateView wires the list and adapter, then initData shows progress and asks the
 * presenter for orders. Results come back either as an OrderDetail list through setData, or as a
 * raw BaseResult through uiResult, which resvertData converts into OrderDetail items. Empty, error
 * and content states are switched on progressLinearLayout, through local overloads that fill in a
 * default icon and default strings. Tapping a goods row opens the order detail screen for the
 * order it belongs to.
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
import com.norrolio.arad.utils.Logg;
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

public class OnHandFragment extends ToolBarFragment<OnHandPresenter, OnHandModel> implements OnHandContract.View {
    private RecyclerView recyclerView;
    private DataAdapter adapter;
    /**
     * No IDs are added to this list in this class, so showEmptyView takes the branch that passes
     * no skip IDs.
     */
    private List<Integer> skipId = new ArrayList<>();
    private ProgressLinearLayout progressLinearLayout;

    public static OnHandFragment newInstance() {
        Bundle args = new Bundle();
        OnHandFragment fragment = new OnHandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_on_hand, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressLinearLayout = view.findViewById(R.id.progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DataAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The request is sent as soon as the views exist. progressLinearLayout has already been
        // assigned, which the local show helpers need.
        initData();
        // Uses the local overload below, which does nothing if the progress layout was not found.
        showEmptyView(skipId);

        return view;
    }

    private void initData() {
        showProgress();
        // This screen always requests with the status code "7" (申请退款中), passed as a string.
        mPresenter.mineAllOrdersNew( AppHolder.instance().getUser().getId(), "7");

    }

    @Override
    public void setData(List<OrderDetail> orderList) {
        // Only a non-empty list is handed to the adapter. An empty result just switches to the
        // empty overlay.
        if (isDataEmpty(orderList)) {
            showEmptyView(skipId);
        } else {
            progressLinearLayout.showContent(skipId);
            adapter.setDataList(orderList);
        }
    }

    @Override
    public void getDataFail() {
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying sends the same request again with the same user id and status code.
                initData();
            }
        });

    }

    /**
     * Converts raw WaitPayBean items into OrderDetail. It copies the shop name, id and goods list,
     * maps the basic price to reality, converts postage to an int, and turns the post code and
     * number into strings.
     */
    private void resvertData(BaseResult data) {
        // Unchecked cast: the payload is assumed to be a list of WaitPayBean.
        List<WaitPayBean> waitPayBeanList = (List<WaitPayBean>) data.getData();
        // A null payload is treated as empty. The loop then runs zero times and the adapter
        // receives an empty list.
        if (waitPayBeanList == null) waitPayBeanList = new ArrayList<>();
        if (isDataEmpty(waitPayBeanList)) {
            showEmptyView(skipId);
        } else {
            progressLinearLayout.showContent(skipId);
        }
        List<OrderDetail> orderList = new ArrayList<>();
        for (WaitPayBean waitPayBean : waitPayBeanList) {
            OrderDetail orderDetail = new OrderDetail();
            OrderDetail.ShopBean shopBean = new OrderDetail.ShopBean();
            shopBean.setName(waitPayBean.getShop().getName());
            orderDetail.setShop(shopBean);
            orderDetail.setId(waitPayBean.getId());
            orderDetail.setReality(waitPayBean.getBasicPrice() );
            // intValue drops the fractional part, so a postage of 8.9 is stored as 8.
            orderDetail.setPostage(waitPayBean.getPostage().intValue());
            orderDetail.setOrderDetailList(waitPayBean.getOrderDetailList());
            // String concatenation with "" turns a null value into the text "null".
            orderDetail.setPostCode(""+waitPayBean.getPostCode());
            orderDetail.setPostNum(""+waitPayBean.getPostNum());
            orderList.add(orderDetail);
        }
        // Unlike setData, this always replaces the adapter's data, even when the list is empty.
        adapter.setDataList(orderList);
    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        // The flag is not checked, so every uiResult goes through the conversion.
        resvertData(data);
    }

    @Override
    public void uiFail(String failmsg) {

    }

    //最外层订单适配器
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_on_hand_list;
        }

        /**
         * Each bind creates a new layout manager and a new ChildDataAdapter for the row's inner
         * goods list.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            OrderDetail orderListBean = mDataList.get(position);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            TextView tv_total = (TextView) holder.getView(R.id.tv_total);
            TextView tv_expressage = (TextView) holder.getView(R.id.tv_expressage);
            TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
            TextView view = (TextView) holder.getView(R.id.tv_comment);
            TextView tv_order_statu = (TextView) holder.getView(R.id.tv_order_statu);
            ImageView iv_shop_logo = (ImageView) holder.getView(R.id.iv_shop_logo);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter grousDataAdapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(grousDataAdapter);
            tv_shop_name.setText(orderListBean.getShop().getName());
            // The status text is fixed because initData only ever requests the refund-requested
            // status.
            tv_order_statu.setText("申请退款中");
            // The shop logo URL is a fixed host prefix joined to the relative path from getHead.
            Glide.with(mContext).load("http://203.0.113.10"+orderListBean.getHead()).apply(Arad.opts_shop).into(iv_shop_logo);
            grousDataAdapter.setDataList(orderListBean.getOrderDetailList());

            // Quantities are summed over all goods rows. For example, amounts 1 and 3 produce
            // "共4件商品".
            int amout = 0;
            double total = 0.00;
            for (int k = 0; k < orderListBean.getOrderDetailList().size(); k++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = orderListBean.getOrderDetailList().get(k);
                amout += orderDetailListBean.getAmount();
                total = CalcUtils.add(total, orderDetailListBean.getPrice());

            }
            tv_amount.setText("共" + amout + "件商品");
            // Both reality and postage go through Double.valueOf and are shown with two decimals.
            // For example, a postage of 8 becomes "(包含运费 ￥8.00)".
            tv_total.setText("￥" + String.format("%.2f", Double.valueOf(orderListBean.getReality())));
            tv_expressage.setText("(包含运费 ￥" + String.format("%.2f", Double.valueOf(orderListBean.getPostage())) + ")");
            // A click on any goods row opens OrderDetailsActivity with the outer order's id under
            // "orderId". The inner row position is ignored.
            grousDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderListBean.getId());
                    startActivity(intent);
                }
            });
        }

        //订单内单号商品适配器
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
                TextView view = (TextView) holder.getView(R.id.tv_commodity_info);
                TextView tv_commodity_price = (TextView) holder.getView(R.id.tv_commodity_price);
                TextView tv_commodity_num = (TextView) holder.getView(R.id.tv_commodity_num);
                OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);

                Logg.i("orderDetailListBean: " + orderDetailListBean.toString());
                // The goods image URL is built the same way, from the fixed prefix and getUrl.
                Glide.with(mContext).load("http://203.0.113.10" + orderDetailListBean.getUrl()).apply(Arad.opts).into(iv_commodity_img);
                tv_commodity_name.setText(orderDetailListBean.getPackageName());
                tv_commodity_price.setText("￥" + orderDetailListBean.getPrice());
                tv_commodity_num.setText("x" + orderDetailListBean.getAmount());

            }
        }
    }

    /**
     * Fills in the library's default empty title and detail. It does nothing when the progress
     * layout is missing.
     */
    protected void showEmptyView(List<Integer> skipIds) {
        if (progressLinearLayout != null) {
            showEmptyView(0, getString(com.norrolio.arad.R.string.default_empty_title), getString(com.norrolio.arad.R.string.default_empty_detail), skipIds);
        }
    }

    /**
     * An icon of 0 or an empty title or description is replaced with the library defaults. An
     * empty skipIds list selects the showEmpty overload that takes no skip list.
     */
    protected void showEmptyView(int icon, String title, String description, List<Integer> skipIds) {
        if (icon == 0) icon = com.norrolio.arad.R.mipmap.no_content;
        if (TextUtils.isEmpty(title)) title = getString(com.norrolio.arad.R.string.default_empty_title);
        if (TextUtils.isEmpty(description))
            description = getString(com.norrolio.arad.R.string.default_empty_detail);
        if (isDataEmpty(skipIds)) {
            progressLinearLayout.showEmpty(icon, title, description);
        } else {
            progressLinearLayout.showEmpty(icon, title, description, skipIds);
        }
    }

    /**
     * Fills in the library's default error title, detail and button text. It does nothing when the
     * progress layout is missing.
     */
    protected void showError(View.OnClickListener onClickListener) {

        if (progressLinearLayout != null) {
            showError(0, getString(com.norrolio.arad.R.string.default_error_title), getString(com.norrolio.arad.R.string.default_error_detail), getString(com.norrolio.arad.R.string.default_error_btn_txt), onClickListener);
        }
    }

    /**
     * Any icon of 0 or empty text is replaced with the defaults. Then the error overlay is shown,
     * with a button that runs onClickListener.
     */
    protected void showError(int icon, String title, String description, String btnTxt, View.OnClickListener onClickListener) {

        if (icon == 0) icon = com.norrolio.arad.R.mipmap.no_content;
        if (TextUtils.isEmpty(title))
            title = getString(com.norrolio.arad.R.string.default_error_title);
        if (TextUtils.isEmpty(description))
            description = getString(com.norrolio.arad.R.string.default_error_detail);
        if (TextUtils.isEmpty(btnTxt))
            btnTxt = getString(com.norrolio.arad.R.string.default_error_btn_txt);
        progressLinearLayout.showError(icon, title, description, btnTxt, onClickListener);
    }
}
