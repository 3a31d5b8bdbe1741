/*
 * Shows a shop's products as a single-page list and opens a product's detail screen on tap.
 * onCreate reads the shop id set by newInstance and starts the request. onCreateView wires the
 * list and empty views into the base class with paging and pull-refresh off. A successful response
 * replaces productList and is passed to proAdapter, so click lookups and displayed rows share the
 * same positions.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.graphics.Color;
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
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.hmyp.wxapi.fonyshopinfo.ShopPd;
import com.pelbedex.hmyp.wxapi.fonyshopinfo.ShopProduct;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetail2Fragment extends BaseShopDetail {

    private List<ShopPd> productList = new ArrayList<>();
    private ProductListAdapter    proAdapter;

    public static ShopDetail2Fragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopDetail2Fragment fragment = new ShopDetail2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getString("shopId");
        // Fired in onCreate, before any view exists, so the response reaches proAdapter whenever
        // it arrives; this relies on initAdapter having set proAdapter by then.
        reqShopProList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_detail_2,container,false);

        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recyclerView);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);

        initRecyclerView();
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        setScrollListener();

        // The base list view shows tv_empty while the adapter has no rows, which is also the state
        // after a failed request.
        lRecyclerView.setEmptyView(tv_empty);

        return v;
    }

    /**
     * 查询商店的商品
     */
    private void reqShopProList() {
        // Always requests the first page with up to 20 items; no further pages are loaded.
        String page = "1";
        String size = "20";
        // The call runs on the IO scheduler and the callbacks on the main thread, which onNext
        // needs because it touches the adapter and shows toasts.
        APIRetrofit.getDefault().reqShopGoods(shopId, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<ShopProduct>>(){
                    // Network errors are ignored, leaving the list as it was (empty on first
                    // load).
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult<ShopProduct> listResult) {
                        // Only a successful result replaces the data; otherwise the server's
                        // message is shown as a toast and the current list is kept.
                        if (listResult.isSuccess()){
                            productList = listResult.getData().getList();
                            proAdapter.setDataList(productList);
                        }else{
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request flow as reqShopProList, but with the shop id, page and page size supplied by
     * the caller.
     */
    private void reqShopGoods(String userid, String page, String size) {
        APIRetrofit.getDefault().reqShopGoods(userid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<ShopProduct>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult<ShopProduct> listResult) {
                        if (listResult.isSuccess()) {
                            productList = listResult.getData().getList();
                            proAdapter.setDataList(productList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onItemClick(View v, int pos) {
        // pos is used directly as an index into productList, which matches the rows because the
        // adapter was given this same list.
        try {
            ShopPd pro = productList.get(pos);
            Bundle bundle = new Bundle();
            Product product = new Product();
            // Concatenating with an empty string turns the wholesale id into text, e.g. 42 becomes
            // "42"; the detail screen is keyed by this id.
            product.setId("" + pro.getWholesaleId());
            bundle.putSerializable("product" , product);
            // The target screen is opened by class name through the router, so a missing class
            // surfaces as ClassNotFoundException, answered below with a failure toast.
            A_Rutils.startActivity(getActivity(), "com.pelbedex.product_module.ui.ProductDetailActivity" ,bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开页面失败");
        }

    }

    private class ProductListAdapter extends ListBaseAdapter<ShopPd> {

        public ProductListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_product_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            ShopPd pro = mDataList.get(position);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_pro_name = holder.getView(R.id.tv_pro_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_price_del = holder.getView(R.id.tv_price_del);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);
            TextView tv_evaluate = holder.getView(R.id.tv_evaluate);

            // The image path is relative and is prefixed with a fixed server base before Glide
            // loads it with the shared Arad.opts options.
            Glide.with(mContext).load("http://203.0.113.10" + pro.getUrlAddress()).apply(Arad.opts).into(icon);
            tv_pro_name.setText(pro.getName());
            // The price gets a yuan sign prefix and is drawn in red, e.g. 12.5 becomes "￥12.5".
            tv_price.setText("￥" + pro.getPrice());
            tv_price.setTextColor(Color.RED);
            // INVISIBLE hides the rating line but keeps its space in the row; its text, e.g.
            // "98%好评  15人评论", is still filled in.
            tv_evaluate.setVisibility(View.INVISIBLE);
            tv_evaluate.setText(pro.getGoodRate() + "%好评  " + pro.getCountEvaluates() + "人评论");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        proAdapter = new ProductListAdapter(getActivity());
        return proAdapter;
    }
}
