/*
 * Lists the user's coupons and, when opened from checkout, lets the user pick one. initData reads
 * shopId and price from the intent and makes one of three presenter requests: one shop's coupons,
 * platform coupons for an amount, or every coupon the user owns. The presenter answers through
 * setCoupon, which keeps the list for onItemClick and fills the adapter. In the two picking modes
 * a tap posts the chosen coupon on Arad.bus and closes the screen; in the list-all mode a tap does
 * nothing here.
 */
package com.pelbedex.mine_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.TimeUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.DiscountCouponContract;
import com.pelbedex.mine_module.mvp.model.DiscountCouponModel;
import com.pelbedex.mine_module.mvp.presenter.DiscountCouponPresenter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :我的优惠券
 */
public class DiscountCouponActivity extends MyRefreshBaseActivity<DiscountCouponPresenter, DiscountCouponModel> implements DiscountCouponContract.View {
    /**
     * View ids passed to showEmptyView; it holds only the header id, which onCreate adds.
     */
    private List<Integer> skipIdList = new ArrayList<>();
    private DataAdapter adapter;
    private String shopId;
    private double price;
    private int groupPosition;
    private int shopPosition;
    /**
     * The last list from setCoupon. onItemClick indexes into it by adapter position, so it is null
     * until the first answer arrives.
     */
    private List<Coupon> coupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycle();
        setHeadTitle("优惠券");
        setRightText("领券中心");
        initData();
        // All coupons come back in one response, so paging is off and reqMore stays empty.
        setLoadMoreEnabled(false);

        skipIdList.add(R.id.header);
        showEmptyView(skipIdList);
    }

    private void initData() {
        shopId = getIntent().getStringExtra("shopId");
        price = getIntent().getDoubleExtra("price", 0.00);
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        shopPosition = getIntent().getIntExtra("position", 0);
        Logg.i("shopId:" + shopId);
        // Example: shopId "12" with price 99.5 asks for that shop's coupons usable at 99.5. No
        // shopId with 99.5 asks for platform coupons. A price of 0, the default when the extra is
        // absent, lists every coupon whatever shopId holds.
        if (!TextUtils.isEmpty(shopId) && price != 0.00) {
            showProgress();
            mPresenter.shopCoupon(shopId, price, AppHolder.instance().getUser().getId());

        } else if (TextUtils.isEmpty(shopId) && price != 0.00) {
            showProgress();
            mPresenter.platformCoupon(price, AppHolder.instance().getUser().getId());

        } else {
            showProgress();
            mPresenter.mineAllCoupon(AppHolder.instance().getUser().getId());
        }


    }


    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        if (!TextUtils.isEmpty(shopId) && price != 0.00) {


            // The two positions read from the intent are stored on the coupon, so the receiver of
            // event 18060600 gets them back along with it.
            coupons.get(position).setGroupPosition(groupPosition);
            coupons.get(position).setPosition(shopPosition);
            Arad.bus.post(new EventModel<>(18060600, coupons.get(position)));
            finish();
        } else if (TextUtils.isEmpty(shopId) && price != 0.00) {

            // Platform coupons carry no positions and are posted under event 18060601.
            Arad.bus.post(new EventModel<>(18060601, coupons.get(position)));
            finish();
        }
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        try {
            A_Rutils.startActivity(this, "com.pelbedex.hmyp.CouponsCenterActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void reqFirst() {
        // Pull-to-refresh reruns initData, which reads the intent again and repeats the same
        // request.
        initData();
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

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    @Override
    public void setCoupon(List<Coupon> coupons) {
        this.coupons = coupons;
        adapter.setDataList(coupons);
        refreshComplete();
        // Both branches come after refreshComplete, so the refresh indicator stops whether or not
        // the list is empty.
        if (isDataEmpty(coupons)) {
            showEmptyView(skipIdList);
        } else {
            showContent(null);
        }
    }

    @Override
    public void getFaile() {
        refreshComplete();
    }

    class DataAdapter extends ListBaseAdapter<Coupon> {

        public DataAdapter(Context context) {
            super(context);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_mine_coupon;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_cut = holder.getView(R.id.tv_cut);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_type = holder.getView(R.id.tv_type);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_time = holder.getView(R.id.tv_time);
            LinearLayout ll_coupon_bg = holder.getView(R.id.ll_coupon_bg);
            Coupon coupon = mDataList.get(position);
            //时间格式化
            String startTime = TimeUtils.millis2String(coupon.getBeginTime(), new SimpleDateFormat("yyyy.MM.dd"));
            String endTime = TimeUtils.millis2String(mDataList.get(position).getEndTime(), new SimpleDateFormat("yyyy.MM.dd"));
            // Type "0" is the general coupon: labelled 通用, named by getName, blue background. Type
            // "1" is a shop coupon: named by getShopName, red background. Both show the cut
            // amount, the minimum spend as "满N元可用" and the validity range.
            if (TextUtils.equals("0", coupon.getType())) {
                tv_content.setText(coupon.getContext());
                tv_cut.setText("" + coupon.getCut());
                tv_price.setText("满" + coupon.getFull() + "元可用");
                tv_name.setText(coupon.getName());
                tv_type.setText("通用");
                tv_type.setBackgroundResource(R.drawable.item_mine_type1);
                ll_coupon_bg.setBackgroundResource(R.mipmap.jsbundles_jdreactflowlucky_images_qblue);
                tv_time.setText(startTime + "-" + endTime);

            } else if (TextUtils.equals("1", coupon.getType())) {
                //店铺
                tv_content.setText(coupon.getContext());
                tv_cut.setText("" + coupon.getCut());
                tv_price.setText("满" + coupon.getFull() + "元可用");
                tv_name.setText(coupon.getShopName());
                tv_type.setText("店铺");
                tv_type.setBackgroundResource(R.drawable.item_mine_type);
                ll_coupon_bg.setBackgroundResource(R.mipmap.jsbundles_jdreactflowlucky_images_qred);
                tv_time.setText(startTime + "-" + endTime);
            }
        }
    }
}
