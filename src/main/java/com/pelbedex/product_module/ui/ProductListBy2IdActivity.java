/*
 * Shows a paged list of products for the second-level category id passed in the intent extras,
 * loading 20 per page from the API. reqFirst clears the list and loads page 1, and reqMore steps
 * currPage forward until it reaches totalPage. Each successful response appends its page to
 * productList and hands the whole list to the adapter. currPage and totalPage are shared between
 * the paging methods and the request callbacks, and a failed request rolls currPage back. Tapping
 * a row opens the product detail screen with that product serialized in a bundle.
 */
package com.pelbedex.product_module.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.ui.adapter.ProductListAdapter;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListBy2IdActivity extends MyRefreshBaseActivity {

    /**
     * Read from the extras in onCreate and sent with every page request.
     */
    private String category2Id = "";
    /**
     * 1-based index of the last requested page: reqMore increments it before a request and onError
     * decrements it when it is above 1.
     */
    private int currPage = 1;
    /**
     * Replaced from each successful response. It starts at 1, so a load-more before the first
     * response reports no more data.
     */
    private int totalPage = 1;
    private ProductListAdapter productAdapter;
    /**
     * Holds every loaded page in order. onItemClick indexes into it by adapter position, so it
     * must stay the list given to the adapter.
     */
    private List<Product> productList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_list_by2_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRecycle();
        // The intent must carry an extras bundle, because getExtras() returns null when there are
        // none.
        category2Id = getIntent().getExtras().getString("category2Id");
        String name = getIntent().getExtras().getString("name");
        if (!TextUtils.isEmpty(name)) {
            setHeadTitle("商品列表");
        } else {
            setHeadTitle("商品列表");
        }
        reqFirst();
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        productAdapter = new ProductListAdapter(this);
        return productAdapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.l_rcv_product);
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }


    @Override
    protected void onItemClick(View v, int pos) {
        Bundle bundle = new Bundle();
        // pos is the row's position, which matches the same index in productList.
        bundle.putSerializable("product",productList.get(pos));
        startActivity(ProductDetailActivity.class, bundle);
    }


    /**
     * The parameter shadows the field, which is why the callbacks below name
     * ProductListBy2IdActivity.this.currPage explicitly.
     */
    private void reqProList(String id, int currPage) {
        showProgress();
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views and the adapter.
        APIRetrofit.getDefault().reqProListby2Id(id, currPage,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        refreshComplete();
                        // Undoes the increment made by reqMore so the next load-more asks for the
                        // same page again: a failure at page 3 leaves currPage at 2, and the retry
                        // requests 3. Page 1 is never lowered.
                        if (ProductListBy2IdActivity.this.currPage > 1) {
                            --ProductListBy2IdActivity.this.currPage;
                        }
                        ToastUtils.showShortSafe("获取商品失败");
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Product>> pageResult) {
                        hideProgress();
                        refreshComplete();
                        if (pageResult.isSuccess()) {
                            PageModel<Product> pageProList = pageResult.getData();
                            totalPage = pageProList.getTotalPage();
                            List<Product> newProList = pageProList.getDataList();
                            // Empty pages are not appended, but setDataList still runs so the
                            // adapter reflects a list that reqFirst has just cleared.
                            if (!isDataEmpty(newProList)) {
                                productList.addAll(newProList);
                                showContent(null);
                            }
                            productAdapter.setDataList(productList);
                        } else {
                            ToastUtils.showShortSafe(pageResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void reqData() {
    }

    @Override
    protected void reqFirst() {
        // The list is cleared before page 1 is requested, so a refresh replaces the rows instead
        // of appending duplicates.
        productList.clear();
        currPage = 1;
        reqProList(category2Id, currPage);
    }

    @Override
    protected void reqMore() {
        // With totalPage 3, a load-more at currPage 3 stops here, while at currPage 2 it requests
        // page 3.
        if (currPage >= totalPage) {
            refreshNoMoreData();
        } else {
            ++currPage;
            reqProList(category2Id, currPage);
        }
    }

    @Override
    protected void reReq() {

    }
}
