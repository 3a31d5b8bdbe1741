/*
 * Shows the user's favourite shops, using the same load-and-refresh flow as the product favourites
 * screen. onCreate registers on the event bus and calls reqData, which fetches the current user's
 * shops and gives the list to ShopAdapter. A bus event with its own code triggers a reload.
 * Tapping a row opens the shop detail screen by class name with the shop and owner ids. shopList
 * is shared between reqData, onItemClick and the adapter's binding, so all three must see the same
 * list object.
 */
package com.pelbedex.mine_module.ui.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectShopFragment extends CollectBase {
    private ShopAdapter adapter;
    /**
     * Replaced by the server's list on each successful load; both click handling and row binding
     * index into it.
     */
    private List<Shop> shopList = new ArrayList<>();

    public static CollectShopFragment newInstance() {
        Bundle args = new Bundle();
        CollectShopFragment fragment = new CollectShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new ShopAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Arad.bus.register(this);
        // The first load starts once per fragment instance, before any view has been created.
        reqData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventModel event) {
        // Only this event code reloads the shop list; other EventModel posts pass through
        // unhandled.
        if (event.getEventCode() == 18073151L) {
            reqData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so unregister only runs when this instance is actually registered on the bus.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_shop, container, false);
        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recycler);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);
        initRecyclerView();
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // Pull refresh and load-more are off, so tv_empty shows whenever the loaded list has no
        // items.
        lRecyclerView.setEmptyView(tv_empty);
        return v;
    }

    //获取商家收藏列
    protected void reqData() {
        String user_id = AppHolder.instance().getUser().getId();
        APIRetrofit.getDefault().reqCollectShopList(user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Shop>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the progress indicator; the previous rows
                        // stay and no toast is shown.
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<List<Shop>> baseResult) {
                        hideProgress();
                        if (baseResult.isSuccess()) {
                            shopList = baseResult.getData();
                            // The adapter gets the same object as shopList, which ShopAdapter
                            // relies on when it binds rows by position.
                            adapter.setDataList(shopList);
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View v, int pos) {
        Bundle bundle = new Bundle();
        // The detail screen receives both the shop id and the owning user's id, under the keys
        // "shopId" and "userId".
        bundle.putString("shopId", shopList.get(pos).getId());
        bundle.putString("userId", shopList.get(pos).getUserId());
        try {
            // If the detail class cannot be resolved, the exception is swallowed and the tap does
            // nothing.
            A_Rutils.startActivity(getActivity(), "com.pelbedex.hmyp.ShopDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected void onItemLongClick(View v, int pos) {

    }

    /**
     * Cancels one favourite shop for the current user, and on success shows a toast and reloads
     * through reqData so the list refreshes.
     */
    private void reqCancelCollect(String shop_id) {
        showProgress();
        String user_id = AppHolder.instance().getUser().getId();
        APIRetrofit.getDefault().cancelCollectShop(user_id, shop_id)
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

    private class ShopAdapter extends ListBaseAdapter<Shop> {

        public ShopAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mine_item_collect_shop;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_distance = holder.getView(R.id.tv_distance);
            TextView tv_info = holder.getView(R.id.tv_info);
            TextView tv_address = holder.getView(R.id.tv_address);

            // Rows are read from the fragment's shopList rather than mDataList, which gives the
            // same data only because reqData passes that very list to setDataList.
            Shop shop = shopList.get(position);
            tv_name.setText(shop.getName());
            // The distance field is always cleared to empty text, so a recycled row never shows a
            // stale value.
            tv_distance.setText("");
            tv_info.setText("简介:" + shop.getContent());
            // The address is built by joining province, city, county and detail with no separators
            // between them.
            tv_address.setText("地址:" + shop.getProvince() + shop.getCity() + shop.getCounty() + shop.getDetailInfo());
            //图片加载
            Glide.with(Arad.app).load("http://203.0.113.10" + shop.getHead()).apply(Arad.opts).into(iv_icon);
        }
    }
}
