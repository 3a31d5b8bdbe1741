/*
 * A fragment that reads its list position from its arguments, shows progress and requests the
 * logged-in user's orders in onCreate. initView returns null, and the setData, getDataFail and
 * cancelOrderSuc callbacks have empty bodies.
 */
package com.pelbedex.order_module.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.base.CartBaseFragment;
import com.pelbedex.order_module.mvp.contract.AllOrderListContract;
import com.pelbedex.order_module.mvp.model.AllOrderListModel;
import com.pelbedex.order_module.mvp.presenter.AllOrderListPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.order.Order;

import java.util.List;

public class AllOrderListFragment extends CartBaseFragment<AllOrderListPresenter, AllOrderListModel> implements AllOrderListContract.View {

    private int i = 0;

    /**
     * Stores the position under the key "position", which onCreate reads back into i.
     */
    public static AllOrderListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AllOrderListFragment fragment = new AllOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected View initView(View view) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // i stays 0 when the fragment was created without arguments.
            i = getArguments().getInt("position");
        }
        showProgress();
        mPresenter.mineAllOrders(AppHolder.instance().getUser().getId(), null);
    }

    @Override
    protected void reqData() {

    }

    @Override
    protected ProgressLayout findProgressLayout(View view) {
        // No progress layout is handed to the base class.
        return null;
    }

    @Override
    public void setData(List<Order.OrderListBean> orderList) {

    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void cancelOrderSuc() {

    }
}
