/*
 * Shows the user's favourite products. onCreate registers this fragment on the event bus and
 * starts reqData, which fetches the current user's list and hands it to DataAdapter. A bus event
 * with one specific code triggers the same reload, so other screens can ask for a refresh.
 * onCreateView builds the list with refresh and load-more switched off and with an empty view.
 * productList is shared state: reqData replaces it and onItemClick reads it by position, so
 * positions match the rows the adapter shows.
 */
package com.pelbedex.mine_module.ui.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectProFragment extends CollectBase {

    private DataAdapter adapter;
    /**
     * Replaced by the server's list object on each successful load, and read by position in
     * onItemClick.
     */
    private List<Product> productList = new ArrayList<>();

    public static CollectProFragment newInstance() {
        Bundle args = new Bundle();
        CollectProFragment fragment = new CollectProFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not onCreateView, keeps the subscription for the fragment's
        // whole life and pairs it with the unregister in onDestroy.
        Arad.bus.register(this);
        // The first load happens once per fragment instance here, not each time the view is
        // rebuilt.
        reqData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventModel event) {
        // Only this event code causes a reload; any other EventModel post is ignored.
        if (event.getEventCode() == 18060150L) {
            reqData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called for an instance the bus actually
        // holds.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_pro, container, false);
        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recycler);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);
        initRecyclerView();
        // With both switched off, the list changes only through reqData.
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // When the adapter has no items, tv_empty is shown in place of the list.
        lRecyclerView.setEmptyView(tv_empty);
        return v;
    }

    //获取商品收藏列表
    protected void reqData() {
        String user_id = AppHolder.instance().getUser().getId();
        APIRetrofit.getDefault().reqCollectList(user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the progress indicator is hidden; the list keeps its
                        // previous rows and no message is shown.
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<List<Product>> baseResult) {
                        hideProgress();
                        if (baseResult.isSuccess()) {
                            // clear empties the previous list object before the field is pointed
                            // at the newly received data.
                            productList.clear();
                            productList = baseResult.getData();
                            // Handing the adapter the same list object keeps the position lookups
                            // in onItemClick in step with the displayed rows.
                            adapter.setDataList(productList);
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View v, int pos) {
        //跳转商品详情页面
        Bundle bundle = new Bundle();
        Product product = productList.get(pos);
        // The detail screen receives the set-meal id in the id field. This change is made on the
        // object held in productList itself, so the list entry keeps the swapped id afterwards.
        product.setId(product.getSetMealId());//把套餐的ID换给product的id
        bundle.putSerializable("product", product);
        try {
            // The detail activity is opened by class name, so a missing class surfaces as
            // ClassNotFoundException and is turned into a toast.
            A_Rutils.startActivity(getActivity(), "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开商品详情页失败");
        }
    }

    @Override
    protected void onItemLongClick(View v, int pos) {

    }

    /**
     * Cancels one favourite for the current user, and on success reloads through reqData so the
     * removed item drops out of the list.
     */
    private void reqCancelCollect(String product_id) {
        showProgress();
        String user_id = AppHolder.instance().getUser().getId();
        APIRetrofit.getDefault().cancelCollect(user_id, product_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.pelbedex.mine_module.dao.SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideProgress();
                        if (baseResult.isSuccess()) {
                            ToastUtils.showShortSafe("已取消收藏");
                            reqData();
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }

    public class DataAdapter extends ListBaseAdapter<Product> {
        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mine_item_product_collect_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Rows are read from mDataList, the list the adapter was given through setDataList.
            Product pro = mDataList.get(position);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_pro_name = holder.getView(R.id.tv_pro_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_price_del = holder.getView(R.id.tv_price_del);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);

            // getImage is appended directly to a fixed host string, so the stored path must carry
            // its own leading separator.
            String imgUrl = "http://203.0.113.10" + pro.getImage();
            Glide.with(mContext).load(imgUrl).apply(Arad.opts).into(icon);

            tv_pro_name.setText(pro.getName());

            // Example: activeStatus "1" with activePrice 12.5 shows ￥12.50, while activeStatus "0"
            // with a null price falls through to 0.0 and shows ￥0.00.
            Double price = 0.0;
            if (TextUtils.equals("1", pro.getActiveStatus())) {
                //启用
                price = pro.getActivePrice();
            } else {
                //未启用
                price = pro.getPrice();
            }
            if (price == null) {
                price = 0.0;
            }
            tv_price.setText("￥" + String.format("%.2f", price));
        }
    }
}
