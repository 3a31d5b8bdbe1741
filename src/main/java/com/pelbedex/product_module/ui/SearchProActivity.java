/*
 * Lists the products matching the keyword from the "word" extra, using one unpaged request, with
 * pull-to-refresh and load-more turned off. A successful response replaces productList and is
 * handed to the adapter. An error or a failed result leaves the list unchanged, and a failed
 * result shows its message in a toast. Tapping a row opens the product detail screen for the
 * product at the same position in productList.
 */
package com.pelbedex.product_module.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.ui.adapter.ProductListAdapter;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProActivity extends SearchBase {

    /**
     * Replaced wholesale by the response list. onItemClick reads it by the same positions the
     * adapter shows.
     */
    private List<Product> productList = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new ProductListAdapter(this);
        return adapter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_pro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // This screen reads "word", while SearchShopActivity reads "key".
        word = getIntent().getExtras().getString("word");
        setHeadTitle("商品列表");
        lRecyclerView.setEmptyView(tv_empty);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);

        // showProgress runs after subscribing, yet it still comes before hideProgress. The
        // callbacks are delivered to the main thread, so they cannot run until onCreate returns.
        reqSearch();
        showProgress();
    }

    private void reqSearch() {
        APIRetrofit.getDefault().reqSearchPro(word, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress indicator is hidden, and the empty view stays
                        // in place.
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<List<Product>> listResult) {
                        hideProgress();
                        if (listResult.isSuccess()) {
                            // The list object is swapped rather than appended to, so a later
                            // search would replace these results.
                            productList = listResult.getData();
                            adapter.setDataList(productList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onItemClick(View v, int pos) {
        Product pro = productList.get(pos);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", pro);
        startActivity(ProductDetailActivity.class, bundle);
    }
}
