/*
 * Lists the coupons a shop offers and lets a logged-in user claim one by tapping it. onCreate
 * reads the shop id from the arguments set by newInstance and starts the coupon request.
 * onCreateView prepares a single-page list with paging and pull-refresh off. A successful response
 * replaces couponList and is given to the adapter; taps and row binding both index couponList, and
 * claiming is handed to the host ShopDetailActivity.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetail3Fragment extends BaseShopDetail {

    private List<Coupon> couponList = new ArrayList<>();
    private CouponListAdapter adapter;

    public static ShopDetail3Fragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopDetail3Fragment fragment = new ShopDetail3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getString("shopId");
        // Requested before the view exists; onNext then needs adapter, which initAdapter assigns.
        reqShopCouponList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_detail_3, container, false);

        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recyclerView);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);

        initRecyclerView();
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        setScrollListener();

        lRecyclerView.setEmptyView(tv_empty);

        return v;
    }

    /**
     * All coupons for the shop come back in one list, so no page or size is sent.
     */
    private void reqShopCouponList() {
        APIRetrofit.getDefault().reqCouponList(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Both callbacks hide the progress indicator first, so it is dismissed
                        // whether the call fails or returns.
                        hideProgress();

                        ToastUtils.showShortSafe("获取优惠券失败");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listResult) {
                        hideProgress();
                        // On a failed result the server message is shown and the previous coupons
                        // stay on screen.
                        if (listResult.isSuccess()) {
                            couponList = listResult.getData();
                            adapter.setDataList(couponList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View v, int pos) {

        //执行领取操作
        if (((ShopDetailActivity) getActivity()).isLogin(true)) {
            // pos indexes couponList directly, matching the rows bound from the same list.
            Coupon coupon = couponList.get(pos);
            ((ShopDetailActivity) getActivity()).getCoupon(coupon);
        } else {
            ToastUtils.showShortSafe("请先登录");
        }
    }

    private class CouponListAdapter extends ListBaseAdapter<Coupon> {

        public CouponListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_coupon_by_shop;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            TextView view = holder.getView(R.id.tv_take);
            TextView tv_cut = holder.getView(R.id.tv_cut);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_jifen = holder.getView(R.id.tv_jifen);

            // Reads the fragment's couponList rather than mDataList, so it relies on both holding
            // the same items in the same order.
            Coupon coupon = couponList.get(position);
            // The discount amount is shown bare, e.g. 10 becomes "10"; the threshold line reads
            // "满100元可用" for a full value of 100.
            tv_cut.setText("" + coupon.getCut());
            tv_price.setText("满" + coupon.getFull() + "元可用");
            tv_name.setText(coupon.getName());
            tv_time.setText(coupon.getContext());
            // Every coupon gets the same fixed note that it can be claimed directly.
            tv_jifen.setText("该优惠券可直接领取");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new CouponListAdapter(getActivity());
        return adapter;
    }
}
