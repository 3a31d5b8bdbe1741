/*
 * Lists the shops matching the keyword from the "key" extra, using one request, with
 * pull-to-refresh and load-more turned off. Each row shows the shop's name, introduction, address
 * and head image. A successful response replaces shopList, and ShopAdapter binds rows from that
 * list by position. Tapping a row opens a shop detail screen through A_Rutils by class name,
 * passing the shop id and the user id. The ShopAdapter field declared here hides the
 * ProductListAdapter field in SearchBase, so initAdapter and the response handler both use the
 * ShopAdapter.
 */
package com.pelbedex.product_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchShopActivity extends SearchBase {

    /**
     * Replaced by each successful response. Both onItemClick and ShopAdapter index into it by
     * position.
     */
    private List<Shop> shopList = new ArrayList<>();
    protected ShopAdapter adapter;

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new ShopAdapter(this);
        return adapter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycle();

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // The keyword comes from "key", the extra SearchActivity puts for shop searches.
        word = getIntent().getExtras().getString("key");
        setHeadTitle("店铺列表");
        lRecyclerView.setEmptyView(tv_empty);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);

        reqSearch();
        // The callbacks are delivered to the main thread after onCreate returns, so this
        // showProgress runs before either of them can call hideProgress.
        showProgress();
    }

    private void reqSearch() {
        APIRetrofit.getDefault().reqShopList(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Shop>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the progress indicator, and the previous list and the
                        // empty view stay as they were.
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<List<Shop>> listResult) {
                        hideProgress();
                        if (listResult.isSuccess()) {
                            // The new list replaces the old one, and adapter.setDataList hands it
                            // to the ShopAdapter for display.
                            shopList = listResult.getData();
                            adapter.setDataList(shopList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onItemClick(View v, int pos) {
        // If the class named below cannot be found, the exception is only printed and no screen
        // opens.
        try {
            Shop shop = shopList.get(pos);
            Bundle bundle = new Bundle();
            bundle.putString("shopId", shop.getId());
            bundle.putString("userId", shop.getUserId());
            // The target screen is named by a string, so this module needs no compile-time
            // reference to it.
            A_Rutils.startActivity(this,"com.pelbedex.hmyp.ShopDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


    private class ShopAdapter extends ListBaseAdapter<Shop> {

        public ShopAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_search_shop;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_distance = holder.getView(R.id.tv_distance);
            TextView tv_info = holder.getView(R.id.tv_info);
            TextView tv_address = holder.getView(R.id.tv_address);

            // The row data comes from shopList at the same position.
            Shop shop = shopList.get(position);

            tv_name.setText(shop.getName());
            // Distance is always left blank.
            tv_distance.setText("");
            tv_info.setText("简介:" + shop.getContent());
            // The address parts are joined with no separators between them.
            tv_address.setText("地址:" + shop.getProvince() + shop.getCity() + shop.getCounty() + shop.getDetailInfo());
            // The image URL is a fixed host prefix followed by the shop's head path, loaded with
            // the shared Arad.opts options.
            Glide.with(Arad.app).load("http://203.0.113.10" + shop.getHead()).apply(Arad.opts).into(iv_icon);
        }
    }

}
