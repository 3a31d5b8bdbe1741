/*
 * Shows the platform's coupon list and lets a logged-in user trade points for a coupon. onCreate
 * looks up the mine module's service by class name, turns off load-more and fetches the list once.
 * Each request runs on an IO thread and delivers on the main thread, where a successful result
 * replaces couponList and is pushed into the adapter. Tapping an item checks login, asks for
 * confirmation showing the point price, then sends the exchange request. couponList feeds both
 * clicks and row binding, so its order must match the adapter's rows.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsCenterActivity extends MyRefreshBaseActivity {

    private TextView tv_empty;

    /**
     * Replaced as a whole on each successful load. Item clicks and binding both index into it by
     * position.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private CouponListAdapter adapter;
    private MineService service;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_center;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // This screen has no ProgressLayout.
        return null;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.rcv_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_empty = (TextView) findViewById(R.id.tv_empty);

        // Resolves the service implementation by class name and casts it to MineService.
        // initContext gets this activity before onItemClick can use the service.
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(this);

        setHeadTitle("领券中心");
        // Only one page is ever requested, so the footer load-more is off and reqMore and reReq
        // stay empty.
        setLoadMoreEnabled(false);

        // tv_empty is looked up first so the list can show it when there are no coupons.
        lRecyclerView.setEmptyView(tv_empty);
        showProgress();
        reqCouponList();
    }

    private void reqCouponList() {
        APIRetrofit.getDefault()
                .reqPlatformCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Coupon>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks hide the progress first, so the spinner also clears on
                        // failure.
                        hideProgress();
                        ToastUtils.showShortSafe("获取优惠券失败");
                    }

                    @Override
                    public void onNext(BaseResult<List<Coupon>> listResult) {
                        hideProgress();
                        if (listResult.isSuccess()) {
                            // The new list replaces the old one rather than being appended, so a
                            // refresh never duplicates coupons.
                            couponList = listResult.getData();
                            adapter.setDataList(couponList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View view, final int position) {
        // goLogin(true) decides whether the exchange may start. When it returns false, only the
        // login toast is shown.
        if (service.goLogin(true)) {
            final Coupon coupon = couponList.get(position);

            // The confirm button's listener sends the exchange. No listener is passed for the
            // cancel button.
            UIUtils.showAlertDialog(getSupportFragmentManager(), "温馨提示",
                    "您将花费" + coupon.getPrice() + "积分兑换该优惠券，是否确认兑换？", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressWithText(true, "正在兑换");
                            // Sends the user id, the coupon id, a fixed "0" and the price as text.
                            APIRetrofit.getDefault()
                                    .getPlatformCoupon(AppHolder.instance().getUser().getId(), coupon.getId(), "0", coupon.getPrice() + "")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SubscriberImpl<BaseResult<String>>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            hideProgress();
                                        }

                                        @Override
                                        public void onNext(BaseResult<String> baseResult) {
                                            hideProgress();
                                            // Success only shows a toast. The list is not
                                            // reloaded, so the shown coupons stay as they were.
                                            if (baseResult.isSuccess()) {
                                                ToastUtils.showShortSafe("恭喜,兑换成功!");
                                            } else {
                                                ToastUtils.showShortSafe(baseResult.getMessage());
                                            }
                                        }
                                    });
                        }
                    },
                    null);
        } else {
            ToastUtils.showShortSafe("请先登录");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // Kept in a field so that reqCouponList can fill it later.
        adapter = new CouponListAdapter(this);
        return adapter;
    }

    /**
     * Refresh reloads the list, but the refresh indicator ends after a fixed 10000 ms delay,
     * however long the request takes.
     */
    @Override
    protected void reqFirst() {
        reqCouponList();
        lRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
            }
        }, 10000);
    }

    @Override
    protected void reqMore() {
    }

    @Override
    protected void reReq() {
    }

    /**
     * Loading goes through reqCouponList instead.
     */
    @Override
    protected void reqData() {

    }

    /**
     * Binds each row from the activity's couponList by position, which relies on that list
     * matching the adapter's data.
     */
    private class CouponListAdapter extends ListBaseAdapter<Coupon> {

        public CouponListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.home_item_coupon_center;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            LinearLayout ll_coupon_bg = (LinearLayout) holder.getView(R.id.ll_coupon_bg);
            TextView tv_take = (TextView) holder.getView(R.id.tv_take);
            TextView tv_cut = (TextView) holder.getView(R.id.tv_cut);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_jifen = (TextView) holder.getView(R.id.tv_jifen);

            Coupon coupon = couponList.get(position);
            // Converted to a String because setText(int) would treat the number as a string
            // resource id.
            tv_cut.setText(coupon.getCut() + "");
            tv_price.setText("满" + coupon.getFull() + "元可用");
            tv_name.setText(coupon.getName());
            tv_time.setText(coupon.getContext());
            String shopName = coupon.getShopName();
            // Type "1" picks the blue background. Any other value, including null, gets the red
            // one.
            if (TextUtils.equals("1", coupon.getType())) {
                ll_coupon_bg.setBackground(getResources().getDrawable(R.mipmap.home_coupon_bg_blue));
            } else {
                ll_coupon_bg.setBackground(getResources().getDrawable(R.mipmap.home_coupon_bg_red));
            }
            // With no shop name (null or empty), the coupon is labelled as usable across the
            // platform; otherwise it is labelled as supplied by that shop.
            if (TextUtils.isEmpty(shopName)) {
                tv_jifen.setText(coupon.getPrice() + "积分兑换  平台通用");
            } else {
                tv_jifen.setText(coupon.getPrice() + "积分兑换  " + shopName + "提供");
            }
        }
    }
}
