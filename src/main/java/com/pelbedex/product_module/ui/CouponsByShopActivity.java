/*
 * Lists the coupons of one shop, passed in the Intent extra "shop", and lets a logged-in user
 * claim one by tapping it. onCreate turns off pull-refresh and load-more, so the list is fetched
 * once by reqCouponByShop. That response is stored in couponList and handed to the adapter, and
 * both item binding and item clicks index into couponList. Login is checked through a MineService
 * instance looked up at runtime by class name.
 */
package com.pelbedex.product_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsByShopActivity extends MyRefreshBaseActivity {

    /**
     * Looked up by fully qualified class name through A_Rutils and given this activity with
     * initContext before onItemClick uses it.
     */
    private MineService service;
    private CouponListAdapter adapter;
    private TextView tv_empty;
    /**
     * Replaced by the response list, the same list given to the adapter, so adapter positions and
     * click positions point at the same coupons.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private Shop shop;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_by_shop;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.rcv_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty = findViewById(R.id.tv_empty);
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(this);
        setHeadTitle("店铺优惠券");
        // With loading more and pull-refresh both off, the only load is the one started below.
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        // tv_empty is shown by the list whenever the adapter has no items, including after a
        // failed request.
        lRecyclerView.setEmptyView(tv_empty);
        // Requires extras carrying a serializable "shop"; when that value is null no request is
        // made and the list stays empty.
        shop = (Shop) getIntent().getExtras().getSerializable("shop");
        if (shop != null) {
            // Hidden again in both onError and onNext, so the indicator clears on success and on
            // failure.
            showProgress();
            reqCouponByShop(shop);
        }

    }


    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }


    private void reqCouponByShop(Shop shop) {

        // The shop id selects the coupons; the request runs on the io scheduler and results come
        // back on the main thread.
        APIRetrofit.getDefault().reqCouponList(shop.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortSafe("获取优惠券失败");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listResult) {
                        hideProgress();
                        if (listResult.isSuccess()) {
                            // Storing the list before setDataList keeps the field and adapter in
                            // step for onBindItemHolder and onItemClick.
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
        // The claim is sent only when service.goLogin(true) returns true; otherwise the user just
        // sees a login prompt.
        if (service.goLogin(true)) {
            Coupon coupon = couponList.get(pos);
            showProgressWithText(true, "正在领取");
            // Sends the user id, the coupon id, the literal "1" and the price turned into text by
            // concatenation with an empty string.
            APIRetrofit.getDefault().getPlatformCoupon(AppHolder.instance().getUser().getId(),
                    coupon.getId(), "1", coupon.getPrice() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberImpl<BaseResult<String>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed claim only clears the progress indicator and shows no
                            // message.
                            hideProgress();
                        }

                        @Override
                        public void onNext(BaseResult<String> baseResult) {
                            hideProgress();
                            if (baseResult.isSuccess()) {
                                ToastUtils.showShortSafe("恭喜,领取成功!");
                            } else {
                                ToastUtils.showShortSafe(baseResult.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showShortSafe("请先登录");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // Kept in a field because reqCouponByShop calls setDataList on it when the response
        // arrives.
        adapter = new CouponListAdapter(this);
        return adapter;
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

            // Reads the couponList field, which after a response holds the same list passed to
            // setDataList.
            Coupon coupon = couponList.get(position);
            tv_cut.setText("" + coupon.getCut());
            tv_price.setText("满" + coupon.getFull() + "元可用");
            tv_name.setText(coupon.getName());
            tv_time.setText(coupon.getContext());
            tv_jifen.setText("该优惠券可直接领取");
        }
    }
}
