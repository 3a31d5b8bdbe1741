/*
 * Shows a paged product list that can be filtered by category and searched. On creation it reads
 * the launch extras to pick a category mode and set the query fields, may load the category tree,
 * and requests page one through the presenter's reqNewAll. Replies arrive in uiResult, where the
 * flag picks a converter that maps server rows to Product objects, appends them to productList and
 * hands the whole list to productAdapter. A right-side drawer holds three category levels, and
 * confirming it builds a "&code=name" query that restarts paging in filter mode. The sort tabs
 * only reorder products already loaded, and a search result resets every query field and reloads.
 */
package com.pelbedex.product_module.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.MyPopWindow;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.fony.zcx.ZcxData;
import com.pelbedex.product_module.fony.zcx.ZcxList;
import com.pelbedex.product_module.mvp.contract.ProListContract;
import com.pelbedex.product_module.mvp.model.ProListModelImpl;
import com.pelbedex.product_module.mvp.presenter.ProListPresenterImpl;
import com.pelbedex.product_module.ui.adapter.ProductListAdapter;
import com.pelbedex.product_module.ui.recycleview.Nproduct;
import com.pelbedex.product_module.ui.recycleview.NpList;
import com.pelbedex.product_module.ui.recycleview.MyRecyclerView;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.product.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The generic base supplies mPresenter, lRecyclerView, showProgress and the refresh and load-more
 * hooks that this class overrides.
 */
public class ProductListActivitycopy extends MyRefreshBaseActivity<ProListPresenterImpl, ProListModelImpl> implements ProListContract.View {

    private RelativeLayout fl_sort, fl_num, fl_price, fl_filter,rl_clear,rl_search;
    private DrawerLayout drawer_layout;
    private FrameLayout filter_icon, fl_icon;
    private TextView tv_confirm_filter;
    private MyPopWindow mPop;
    private ImageView iv_num, iv_price;
    private TextView tv_sort_by_eva, tv_sort_by_new;
    private View pop_bg;
    private RecyclerView rcv_category_1, rcv_category_2, rcv_category_3;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Page size sent with every request, and also the count passed to
     * lRecyclerView.refreshComplete.
     */
    private static final int pagesize = 20;
    private FilterAdapter1 adapter1;
    private FilterAdapter2 adapter2;
    private FilterAdapter3 adapter3;
    List<Category> categoryList;
    private List<Category> category2List,category3List;
    /**
     * Index in category2List of the second-level row last tapped, where a third-level pick writes
     * its name back. It is only valid while category2List has not been replaced.
     */
    private int currC2Index = 0;
    /**
     * Set only when wineCode is -2, where its name becomes the brand query field.
     */
    private Category category3;//第三级分类
    /**
     * Third-level picks, kept unique by name. They only decide whether confirm sends a request,
     * because the query string itself is built from the filter names in category2List.
     */
    private List<Category> selectCategoryList=new ArrayList<>();
    private Category filterCategory3;
    private TextView tv_empty,tv_filter_empty;

    private int currPage = 1;//列表的页数，初始值为1
    /**
     * Taken from each reply; reqMore stops paging once currPage reaches it.
     */
    private int totalPage = 1;
    private ProductListAdapter productAdapter;
    private List<Product> productList = new ArrayList<>();
    /**
     * True while the third-level list is showing, so the drawer's back icon returns to level two
     * instead of closing the drawer.
     */
    private boolean isDataMode=false;
    private int currentC1index=0;
    /**
     * Set for wineCode 8, 9 and 10. The drawer then opens on the first-level list, and the whole
     * category tree is kept in categoryList.
     */
    private boolean isShowOneFilter=false;
    private String from="";
    private String goodsKejian="";
    private String goodsYongtu= "";
    private String wineType="";
    private String name="";
    private String brand="";
    private String order="";
    private String sort="";
    /**
     * Overwritten in onCreate. Bundle.getInt returns 0 when the key is absent, and 0 falls to the
     * default branch of the switch.
     */
    private int wineCode=-1;
    /**
     * While true, load-more repeats the drawer query in filterRet instead of sending the plain
     * query fields.
     */
    private boolean isFilterMode=false;
    private String filterRet="";

    private MyRecyclerView recyclerView;

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_list;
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
    protected void reqData() {

    }

    /**
     * Sends the current values of the query fields and currPage.
     */
    private void reqProData() {
        mPresenter.reqNewAll(goodsKejian,goodsYongtu,wineType,name,brand,order,pagesize,currPage);
    }

    /**
     * The arguments are sent as given and are not stored, so a later call to reqProData() still
     * uses the fields.
     */
    private void reqProData(String goodsKejian,String goodsYongtu,String wineType,String name,String brand,String order,int pagesize,int currPage) {
        mPresenter.reqNewAll(goodsKejian,goodsYongtu,wineType,name,brand,order,pagesize,currPage);
    }

    /**
     * Refresh hook. It empties productList first, because every reply appends to it, and it leaves
     * filter mode, so a refresh after a drawer filter queries by the plain fields again.
     */
    @Override
    protected void reqFirst() {
        productList.clear();
        currPage = 1;
        isFilterMode=false;
        reqProData();
    }

    @Override
    protected void reqMore() {
        // For example, with totalPage 3 and currPage 3 no request is made; with currPage 2 the
        // page becomes 3 and page 3 is requested.
        if (currPage >= totalPage) {
            refreshNoMoreData();
        } else {
            ++currPage;
            if (isFilterMode) {
                // Filter mode sends "0" as the first argument and puts the query into order;
                // filterRet "&a=x" is sent as "0&a=x".
                reqProData("0", "", "", "", "", "0"+filterRet, pagesize, currPage);
            } else {
                if(category3!=null) {
                    reqProData();
                } else {
                    reqProData();
                }
            }
        }
    }

    @Override
    protected void reReq() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventModel event) {

    }

    @Override
    protected void onItemClick(View v, int pos) {
        Bundle bundle = new Bundle();
        // pos indexes productList, the same list the adapter shows; every sort reorders it and
        // sets it on the adapter again, so positions stay aligned.
        bundle.putSerializable("product", productList.get(pos));
        startActivity(ProductDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disableSlideBack();

        Bundle bundle = getIntent().getExtras();
        // wineCode chooses how the category drawer is filled below; category_1_id becomes the
        // wineType query field.
        wineCode=bundle.getInt("wineCode");
        wineType=bundle.getString("category_1_id");
        from=bundle.getString("from");
        word=bundle.getString("word");

        // initUI must run before initListener, which attaches listeners to those views and creates
        // the adapters that the switch below uses.
        initUI();
        initListener();

        // -1 loads no categories. -2 takes the second-level list and category from the extras. 8,
        // 9 and 10 load the full tree for a first-level drawer. Any other value loads the tree and
        // chooses its second level by index.
        switch (wineCode) {
            case -1:
                break;
            case -2:
                category2List= (List<Category>) bundle.getSerializable("categoryList");
                category3= (Category) bundle.getSerializable("category");
                brand=category3.getName();
                adapter2.setDataList(category2List);
                showCategory2(true);
                break;
            // Cases 8, 9 and 10 differ only in the goodsYongtu value they send: "0", "1" or "2".
            case 8:
                goodsYongtu="0";
                brand="";
                wineType="";

                isShowOneFilter=true;
                showProgress();
                reqCategory();
                break;
            case 9:
                goodsYongtu="1";
                brand="";
                wineType="";

                isShowOneFilter=true;
                showProgress();
                reqCategory();
                break;
            case 10:
                goodsYongtu="2";
                brand="";
                wineType="";

                isShowOneFilter=true;
                showProgress();
                reqCategory();
                break;
            default:
                showProgress();
                reqCategory();
                break;
        }

        // This runs after the switch, so for "home" the key extra replaces any brand that case -2
        // set and is also used as the name.
        if("home".equals(from)){
            brand=getIntent().getStringExtra("key");
            name=brand;
        }

        // The first page is requested straight away, without waiting for the category request; the
        // two replies can arrive in either order.
        reqProData(goodsKejian,goodsYongtu,wineType,name,brand,order,pagesize,currPage);

        // Unregistered in onDestroy, which checks that registration happened.
        Arad.bus.register(this);


    }

    /**
     * Resets only the query fields and the page. Callers set isFilterMode and clear productList
     * themselves.
     */
    private void reSetQuery(){
        goodsKejian="";
        goodsYongtu="";
        wineType="";
        name="";
        brand="";
        currPage=1;
        order="";
        sort="";
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so the callbacks can update
     * views and adapters directly. Progress is hidden on success and on error.
     */
    private void reqCategory() {
        APIRetrofit.getDefault().reqCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Category>>>() {
                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        ToastUtils.showShortSafe("获取分类失败");
                    }

                    @Override
                    public void onNext(BaseResult<List<Category>> listResult) {
                        showProgress(false);
                        if (listResult.isSuccess()) {
                            List<Category> categoryList = listResult.getData();
                            // An empty tree leaves the drawer lists unchanged. Outside one-filter
                            // mode, fl_filter then shows a toast because category2List is empty.
                            if (!isDataEmpty(categoryList)) {
                                initCategory(categoryList);
                            }
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Only the default branch and cases 8 to 10 reach here, and cases 8 to 10 take the one-filter
     * path. Otherwise wineCode indexes the first level, capped at the last entry: with 5 entries,
     * wineCode 7 uses index 4.
     */
    private void initCategory(List<Category> categoryList) {
        if (isShowOneFilter) {
            this.categoryList = categoryList;
            adapter1.setDataList(categoryList);
        } else {
            int categorySize = categoryList.size();
            if(wineCode<categorySize) {
                category2List = categoryList.get(wineCode).getNodes();
            } else {
                category2List = categoryList.get(categorySize - 1).getNodes();
            }
            adapter2.setDataList(category2List);

            showCategory2(true);
        }
    }

    private void initUI() {
        fl_sort = (RelativeLayout) findViewById(R.id.fl_sort);
        fl_num = (RelativeLayout) findViewById(R.id.fl_num);
        fl_price = (RelativeLayout) findViewById(R.id.fl_price);
        fl_filter = (RelativeLayout) findViewById(R.id.fl_filter);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        filter_icon = (FrameLayout) findViewById(R.id.filter_icon);
        fl_icon = (FrameLayout) findViewById(R.id.fl_icon);
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        tv_confirm_filter = (TextView) findViewById(R.id.tv_confirm_filter);
        iv_num = (ImageView) findViewById(R.id.iv_num);
        iv_price = (ImageView) findViewById(R.id.iv_price);
        rcv_category_1 = (RecyclerView) findViewById(R.id.rcv_category_1);
        rcv_category_2 = (RecyclerView) findViewById(R.id.rcv_category_2);
        rcv_category_3 = (RecyclerView) findViewById(R.id.rcv_category_3);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_filter_empty = (TextView) findViewById(R.id.tv_filter_empty);
    }

    /**
     * The activity itself handles clicks for every tab and drawer control, and the order of the
     * flList additions fixes the tabs that setSelectState switches between.
     */
    private void initListener() {
        fl_sort.setOnClickListener(this);
        fl_num.setOnClickListener(this);
        fl_price.setOnClickListener(this);
        fl_filter.setOnClickListener(this);
        filter_icon.setOnClickListener(this);
        fl_icon.setOnClickListener(this);
        rl_clear.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        tv_confirm_filter.setOnClickListener(this);
        flList.add(fl_sort);
        flList.add(fl_num);
        flList.add(fl_price);
        flList.add(fl_filter);
        initPopupWindow();

        this.setPullRefreshEnabled(true);


        // The adapters exist only after this point, which is why onCreate calls initListener
        // before the case -2 branch calls adapter2.setDataList.
        adapter1 = new FilterAdapter1(this);
        adapter2 = new FilterAdapter2(this);
        adapter3 = new FilterAdapter3(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        rcv_category_1.setLayoutManager(manager1);
        rcv_category_2.setLayoutManager(manager2);
        rcv_category_3.setLayoutManager(manager3);
        rcv_category_1.setAdapter(adapter1);
        rcv_category_2.setAdapter(adapter2);
        rcv_category_3.setAdapter(adapter3);

        adapter1.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // First-level tap: remembers the index, shows that entry's children as level two
                // and hides level one.
                currentC1index=pos;
                Category c1=categoryList.get(pos);
                category2List=c1.getNodes();
                adapter2.setDataList(category2List);
                rcv_category_1.setVisibility(View.GONE);
                showCategory2(true);
            }
        });

        adapter2.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Second-level tap: opens that row's children in the third-level list.
                currC2Index = pos;
                Category c2 = category2List.get(pos);
                category3List = c2.getNodes();
                adapter3.setDataList(category3List);
                showCategory2(false);
            }
        });

        adapter3.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                filterCategory3 = category3List.get(pos);
                // The chosen name is stored on the parent row and that row shows it instead of the
                // default label. A second pick under the same parent replaces the name there, but
                // both picks stay in selectCategoryList.
                category2List.get(currC2Index).setFilterName(filterCategory3.getName());
                // The list is set again so the parent row redraws with its new filter name.
                adapter2.setDataList(category2List);

                boolean hasAdded=false;
                for (Category c:selectCategoryList) {
                    if (TextUtils.equals(c.getName(), filterCategory3.getName())) {
                        hasAdded=true;
                        break;
                    }
                }
                if(!hasAdded) {
                    selectCategoryList.add(filterCategory3);
                }
                showCategory2(true);
            }
        });

        // lRecyclerView comes from the base class; tv_empty is shown when the product list has no
        // items.
        lRecyclerView.setEmptyView(tv_empty);
    }

    /**
     * Switches between levels two and three and keeps isDataMode and the clear button in step.
     * Level-one visibility is changed only by the first-level click and by fl_filter.
     */
    private void showCategory2(boolean isShow2){
        if (isShow2) {
            rcv_category_2.setVisibility(View.VISIBLE);
            rcv_category_3.setVisibility(View.GONE);
            isDataMode=false;

            rl_clear.setVisibility(View.VISIBLE);
        } else {
            rcv_category_2.setVisibility(View.GONE);
            rcv_category_3.setVisibility(View.VISIBLE);
            isDataMode=true;

            rl_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Each adapter below binds from an activity field by position, not from its own data, so the
     * list passed to setDataList must be that same field.
     */
    private class FilterAdapter1 extends ListBaseAdapter<Category> {

        public FilterAdapter1(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_filter_c2;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_name_c3 = holder.getView(R.id.tv_name_c3);
            Category c1=categoryList.get(position);
            tv_name.setText(c1.getName());
            // An empty filter name shows the default label; a third-level pick shows its name
            // instead.
            if (TextUtils.isEmpty(c1.getFilterName())) {
                tv_name_c3.setText("全部");
            } else {
                tv_name_c3.setText(c1.getFilterName());
            }
        }
    }

    private class FilterAdapter2 extends ListBaseAdapter<Category> {

        public FilterAdapter2(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_filter_c2;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_name_c3 = holder.getView(R.id.tv_name_c3);
            Category c2 = category2List.get(position);
            tv_name.setText(c2.getName());
            if (TextUtils.isEmpty(c2.getFilterName())) {
                tv_name_c3.setText("全部");
            } else {
                tv_name_c3.setText(c2.getFilterName());
            }
        }
    }

    private class FilterAdapter3 extends ListBaseAdapter<Category> {

        public FilterAdapter3(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_filter_c3;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            Category c3 = category3List.get(position);
            tv_name.setText(c3.getName());
        }
    }

    /**
     * Closes the drawer when there is no second-level list. Otherwise it blanks every filter name
     * and the picks, but it sends no request and keeps filter mode, so the loaded products and
     * filterRet stay until the next confirm or refresh.
     */
    private void clearFilter() {
        if (isDataEmpty(category2List)) {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            for (Category category : category2List) {
                category.setFilterName("");
            }
            adapter2.setDataList(category2List);
            selectCategoryList.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // The checks below are independent ifs, so each one tests the clicked view in turn.
        super.onClick(v);
        if (v == fl_sort) {
            // Tapping toggles the sort popup. Selecting this tab deselects the other tabs, and
            // closing the popup clears the selection through its dismiss listener.
            setState(fl_sort, !fl_sort.isSelected());

            if (fl_sort.isSelected()) {
                mPop.showAsDropDown(fl_sort);
                setSelectState(fl_sort);
            } else {
                mPop.dismiss();
            }
        }

        if (v == fl_num) {
            // Each tap flips between ascending (selected) and descending order by total sales, and
            // shows this tab's arrow while hiding the price arrow.
            setState(fl_num, !fl_num.isSelected());
            if (fl_num.isSelected()) {
                setSelectState(fl_num);
            }

            iv_num.setVisibility(View.VISIBLE);
            iv_price.setVisibility(View.GONE);

            if (fl_num.isSelected()) {
                sortProList(true, false);
            } else {
                sortProList(false, false);
            }
        }

        if (v == fl_price) {
            // Same toggle as the sales tab, but ordering by price.
            setState(fl_price, !fl_price.isSelected());
            if (fl_price.isSelected()) {
                setSelectState(fl_price);
            }

            iv_price.setVisibility(View.VISIBLE);
            iv_num.setVisibility(View.GONE);

            if (fl_price.isSelected()) {
                sortProList(true, true);
            } else {
                sortProList(false, true);
            }
        }

        if (v == fl_filter) {
            // In one-filter mode the drawer always opens at level one; otherwise it will not open
            // without a second-level list.
            if (isShowOneFilter) {
                rcv_category_1.setVisibility(View.VISIBLE);
                rcv_category_2.setVisibility(View.GONE);
                rcv_category_3.setVisibility(View.GONE);
            } else {
                if (isDataEmpty(category2List)) {
                    ToastUtils.showShortSafe("暂无筛选条件");
                    return;
                }
            }

            drawer_layout.openDrawer(Gravity.RIGHT);

            setState(fl_filter, !fl_filter.isSelected());
            if (fl_filter.isSelected()) {
                setSelectState(fl_filter);
            }
        }

        if (v == filter_icon) {
            // In level three the icon goes back to level two; otherwise it closes the drawer.
            if (isDataMode) {
                showCategory2(true);
            } else {
                drawer_layout.closeDrawer(Gravity.RIGHT);
            }
        }

        if (v == fl_icon) {
            this.onBackPressed();
        }

        if (v == rl_clear) {
            clearFilter();
        }

        if (v == tv_confirm_filter) {
            // A request is sent only when something was picked; the drawer closes either way.
            if(!isDataEmpty(selectCategoryList)) {
                StringBuilder sb=new StringBuilder();
                for (Category c:category2List) {
                    String fiterCode=c.getCode();
                    String filterName=c.getFilterName();
                    if(!TextUtils.isEmpty(filterName)) {
                        // A row with code "a" and filter name "x" adds "&a=x"; rows with no filter
                        // name add nothing.
                        sb.append("&" + fiterCode + "=" + filterName);
                    }
                }
                String ret=sb.toString();
                System.out.println(".........ret="+ret);

                // The list is emptied and shown empty before the request, so the reply's rows form
                // a fresh first page.
                productList.clear();
                productAdapter.setDataList(productList);

                currPage = 1;
                isFilterMode=true;
                filterRet=ret;
                reqProData("0", "", "", "", "", "0"+ret, pagesize, 1);
            }

            drawer_layout.closeDrawer(Gravity.RIGHT);
        }

        if (v == tv_sort_by_eva) {//好评度
            if (!isDataEmpty(productList)) {
                // Highest good rate first. Products built by the converters all get rate 100, and
                // Collections.sort is stable, so those keep their order.
                Collections.sort(productList, new Comparator<Product>() {
                    @Override
                    public int compare(Product p1, Product p2) {
                        int i = -1;
                        try {
                            i = p2.getGoodRate() - p1.getGoodRate();
                        } catch (Exception e) {

                        }
                        return i;
                    }
                });

                productAdapter.setDataList(productList);
            }

            mPop.dismiss();
        }

        if (v == tv_sort_by_new) {//评论数
            if (!isDataEmpty(productList)) {
                // Highest evaluation count first. Converted products all have a count of 0, so
                // their order stays as it was.
                Collections.sort(productList, new Comparator<Product>() {
                    @Override
                    public int compare(Product p1, Product p2) {
                        int i = -1;
                        try {
                            i = p2.getCountEvaluates() - p1.getCountEvaluates();
                        } catch (Exception e) {

                        }
                        return i;
                    }
                });

                productAdapter.setDataList(productList);
            }

            mPop.dismiss();
        }

        if (v == pop_bg) {
            mPop.dismiss();
        }

        // The result comes back in onActivityResult with request code 1.
        if (v == rl_search) {
            Bundle bundle=new Bundle();
            bundle.putString("from","pro_list");
            Intent intent=new Intent();
            intent.putExtras(bundle);
            intent.setClass(this,SearchActivity.class);
            startActivityForResult(intent,1);
        }
    }

    /**
     * isUp gives ascending order; for example prices 30, 10, 20 become 10, 20, 30, or 30, 20, 10
     * when isUp is false. Only loaded products are sorted, and later pages are appended after them
     * unsorted.
     */
    private void sortProList(final boolean isUp, final boolean isPrice) {
        if (!isDataEmpty(productList)) {
            Collections.sort(productList, new Comparator<Product>() {
                @Override
                public int compare(Product p1, Product p2) {
                    int i = -1;
                    try {
                        if (isPrice) {
                            if (isUp) {
                                i = p1.getPrice() > p2.getPrice() ? 1 : (p1.getPrice() < p2.getPrice() ? -1 : 0);
                            } else {
                                i = p2.getPrice() > p1.getPrice() ? 1 : (p2.getPrice() < p1.getPrice() ? -1 : 0);
                            }
                        } else {
                            if (isUp) {
                                i = p1.getTotalSalesVolume() > p2.getTotalSalesVolume() ? 1 : (p1.getTotalSalesVolume() < p2.getTotalSalesVolume() ? -1 : 0);
                            } else {
                                i = p2.getTotalSalesVolume() > p1.getTotalSalesVolume() ? 1 : (p2.getTotalSalesVolume() < p1.getTotalSalesVolume() ? -1 : 0);
                            }
                        }
                    } catch (Exception e) {

                    }
                    return i;
                }
            });

            productAdapter.setDataList(productList);
        }
    }

    /**
     * A full-screen popup with the sort choices. Being focusable and outside-touchable lets a
     * touch outside it close it, and the dismiss listener clears the sort tab's selection so the
     * tab matches.
     */
    private void initPopupWindow() {
        View v = View.inflate(this, R.layout.pop_pro_list_sort, null);
        mPop = new MyPopWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(66000000));
        mPop.setOutsideTouchable(true);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fl_sort.setSelected(false);
            }
        });

        tv_sort_by_eva = (TextView) v.findViewById(R.id.tv_sort_by_eva);
        tv_sort_by_new = (TextView) v.findViewById(R.id.tv_sort_by_new);
        pop_bg = v.findViewById(R.id.pop_bg);

        // The popup's views send their clicks to the activity's onClick, like the tabs.
        tv_sort_by_eva.setOnClickListener(this);
        tv_sort_by_new.setOnClickListener(this);
        pop_bg.setOnClickListener(this);
    }

    /**
     * The four top tabs, filled in initListener; setSelectState keeps at most one of them
     * selected.
     */
    private List<RelativeLayout> flList = new ArrayList<>();
    private void setState(View v, boolean isSelected) {
        v.setSelected(isSelected);
    }

    private void setSelectState(RelativeLayout fl) {
        for (RelativeLayout f : flList) {
            if (f == fl) {
                f.setSelected(true);
            } else {
                f.setSelected(false);
            }
        }
    }

    @Override
    public void onGetProList(PageModel<Product> pageProList) {
        // Takes the page count from the reply and appends that page's items to productList.
        totalPage = pageProList.getTotalPage();

        List<Product> newProList = pageProList.getDataList();

        if (!isDataEmpty(newProList)) {
            productList.addAll(newProList);
        }

        productAdapter.setDataList(productList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    /**
     * Maps ZcxData rows to Product objects. The row price fills both price and activePrice, and
     * the rating is fixed at 100 with 0 evaluations, which the popup sorts then compare.
     */
    private void revertData(BaseResult data) {
        ZcxData zcxData = (ZcxData) data.getData();
        totalPage = zcxData.getPages();
        List<Product> newProList = new ArrayList<>();
        List<ZcxList> zcxListList = zcxData.getList();
        for (ZcxList zcxList : zcxListList) {
            Product product = new Product();
            product.setId(zcxList.getId());
            product.setImage(zcxList.getUrlAddress());
            product.setActivePrice(zcxList.getPrice());
            product.setPrice(zcxList.getPrice());
            product.setName(zcxList.getGoodName());
            product.setGoodRate(100);
            product.setCountEvaluates(0);
            product.setUnit(zcxList.getUnit());

            newProList.add(product);
        }

        if (!isDataEmpty(newProList)) {
            productList.addAll(newProList);
        }

        productAdapter.setDataList(productList);
    }

    private void reverNewData(BaseResult data) {
        NewGoods data1 = (NewGoods) data.getData();
        Nproduct zcxData = data1.getmNproduct();
        // pages sets the paging limit and total drives the refresh-state choice below.
        totalPage = zcxData.getPages().intValue();
        int allCount=zcxData.getTotal().intValue();
        List<NpList> zcxListList = zcxData.getList();
        List<Product> newProList = new ArrayList<>();
        for (NpList zcxList : zcxListList) {
            Product product = new Product();
            product.setId(zcxList.getId());
            product.setImage(zcxList.getUrlAddress());
            product.setActivePrice(zcxList.getPrice());
            product.setPrice(zcxList.getPrice());
            product.setName(zcxList.getGoodName());
            product.setGoodRate(100);
            product.setCountEvaluates(0);
            product.setUnit(zcxList.getUnit());

            newProList.add(product);
        }

        if(!isDataEmpty(newProList)) {
            productList.addAll(newProList);
        }

        // With pagesize 20: a total of 0 empties the list and resets the page; a total of 15 or
        // one of 45 on a 20-row page ends the refresh. setNoMore is reached only when the total is
        // at least 20 and this page holds every row.
        if(allCount==0) {
            productList.clear();
            currPage=1;

            lRecyclerView.refreshComplete(pagesize);
        } else if(allCount<pagesize){
            lRecyclerView.refreshComplete(pagesize);
        }else if(newProList.size()<allCount) {
            lRecyclerView.refreshComplete(pagesize);
        } else if(newProList.size()==allCount) {
            lRecyclerView.setNoMore(true);
        }

        productAdapter.setDataList(productList);
    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        System.out.println(data);
        // Flag 0 and flag 1 choose the two reply shapes; any other flag changes nothing.
        if(flag==0) {
            revertData(data);
        } else if(flag==1) {
            reverNewData(data);
        }
    }

    @Override
    public void uiFail(final String failmsg) {
    }

    private void showFilterEmptyView(boolean isShow) {
        if (isShow) {
            tv_filter_empty.setVisibility(View.VISIBLE);
        } else {
            tv_filter_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Filled from the word extra in onCreate.
     */
    private String word="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Search was left without returning a result
        if (data == null) {
            return;
        }
        // Every query field is reset and the key is used as both name and brand. Page 1 is
        // requested with the order that reSetQuery just blanked, and filter mode is left.
        String key=data.getStringExtra("key");
        productList.clear();
        reSetQuery();
        isFilterMode=false;
        name=key;
        brand=key;
        reqProData("", "", "", key, key, order, pagesize, 1);
    }
}
