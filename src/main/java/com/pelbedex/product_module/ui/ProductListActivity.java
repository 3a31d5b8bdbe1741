/*
 * Shows a paged two-column product grid that the user can narrow through a three-level category
 * drawer, reorder by price on the client, and refine by search. onCreate reads the launch extras
 * to choose the starting filters, may fetch the category tree, and then sends the first page
 * request through the presenter. Results come back through uiResult and are appended in
 * reverNewData. The eight-argument reqProData stores the query in fields, so pull-to-refresh and
 * load-more, which call the no-argument form, repeat the same query for another page. The drawer
 * adapters bind from the activity's category list fields, so each field must be reassigned before
 * its adapter's setDataList is called.
 */
package com.pelbedex.product_module.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.WineRefreshHeader;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.MyPopWindow;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.mvp.contract.ProListContract;
import com.pelbedex.product_module.mvp.model.ProListModelImpl;
import com.pelbedex.product_module.mvp.presenter.ProListPresenterImpl;
import com.pelbedex.product_module.ui.recycleview.MyLRecyclerView;
import com.pelbedex.product_module.ui.recycleview.MyRecyclerView;
import com.pelbedex.product_module.ui.recycleview.NpList;
import com.pelbedex.product_module.ui.recycleview.Nproduct;
import com.pelbedex.product_module.ui.recycleview.NproductAdapter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.product.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListActivity extends MyRefreshBaseActivity<ProListPresenterImpl, ProListModelImpl>
        implements ProListContract.View {
    /**
     * 分页查询的每页数量
     */
    private static final int pagesize = 20;
    private RelativeLayout fl_sort;
    private View pop_bg;
    private RelativeLayout fl_num;
    private RelativeLayout fl_price;
    private RelativeLayout fl_filter;
    private FrameLayout filter_icon;
    private RecyclerView rcv_category_1;
    private RecyclerView rcv_category_2;
    private RecyclerView rcv_category_3;
    private DrawerLayout drawer_layout;
    private TextView tv_sort_by_eva;
    private TextView tv_sort_by_new;
    private ImageView iv_num;
    private ImageView iv_price;
    /**
     * Index of the level-2 row that opened the level-3 list, so that a level-3 pick is written
     * back onto that same level-2 category.
     */
    private int currC2Index = 0;
    private Category filterCategory3;
    /**
     * Level-3 categories picked in the drawer, with at most one entry per name. The confirm button
     * only sends a filtered query when this is non-empty, and clearFilter empties it.
     */
    private List<Category> selectCategoryList = new ArrayList<>();
    private FrameLayout fl_icon;
    private RelativeLayout rl_clear;
    private RelativeLayout rl_search;
    /**
     * One-based page that the next no-argument request will fetch. It is reset to 1 before every
     * fresh query and incremented only by reqMores.
     */
    private int currPage = 1;
    /**
     * Page count reported by the last response, used by reqMores to stop paging.
     */
    private int totalPage = 1;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    // 产品列表查询
    List<NpList> npListsHot = new ArrayList<>();
    private NproductAdapter nproductAdapter;
    private MyRecyclerView recyclerView;
    private Nproduct nproduct;

    List<Shop> shopList = new ArrayList<>();
    private TextView tv_empty;
    private TextView tv_filter_empty;

    private List<Category> category2List;
    List<Category> categoryList;
    private FilterAdapter1 adapter1;
    private FilterAdapter2 adapter2;
    private FilterAdapter3 adapter3;
    private Category category;
    private Category category3;
    private List<Category> category3List;

    /**
     * 是否正在显示三级分类列表
     */
    private boolean isDataMode = false;
    private int currentC1index = 0;
    /**
     * 是否先显示一级分类筛选栏
     */
    private boolean isShowOneFilter = false;

    /**
     * 进入该页面的来源
     */
    private String from = "";
    /**
     * 可见等级筛选参数
     */
    private String goodsKejian = "";
    /**
     * 产品用途筛选参数
     */
    private String goodsYongtu = "";
    /**
     * 产品分类筛选参数
     */
    private String wineType = "";
    /**
     * 产品名称筛选参数
     */
    private String name = "";
    /**
     * 产品品牌筛选参数
     */
    private String brand = "";
    /**
     * 排序参数
     */
    private String order = "";
    /**
     * 排序参数
     */
    private String sort = "";
    /**
     * 列表点击分类筛选
     */
    private int wineCode = -1;
    private MyPopWindow mPop;
    private Boolean isProductOrShop;
    private TextView tv_confirm_filter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_list;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sort tab toggles the sort popup. The popup's dismiss listener clears this tab's
        // selection again, so the next tap reopens it.
        if (v == fl_sort) {
            setState(fl_sort, !fl_sort.isSelected());
            if (fl_sort.isSelected()) {
                mPop.showAsDropDown(fl_sort);
                setSelectState(fl_sort);
            } else {
                mPop.dismiss();
            }
        }

        // Toggling the count tab sorts the loaded items with isUp true when it is now selected and
        // false when deselected, and shows only its own arrow icon.
        if (v == fl_num) {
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
        // Toggling the price tab sorts the loaded items ascending by price when it is now selected
        // and descending when deselected. Only the items already loaded are reordered; no request
        // is sent.
        if (v == fl_price) {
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
        // In level-1 mode the drawer always opens on the level-1 list. Otherwise it opens only if
        // a level-2 list exists, and a toast is shown instead when there is none.
        if (v == fl_filter) {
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
            // Opens the drawer on gravity 5, the same value every closeDrawer call here uses.
            drawer_layout.openDrawer(5);
            setState(fl_filter, !fl_filter.isSelected());
            if (fl_filter.isSelected()) {
                setSelectState(fl_filter);
            }
        }
        // The drawer's back icon steps from level 3 back to level 2, or closes the drawer when
        // level 2 is already showing.
        if (v == filter_icon) {
            if (isDataMode) {
                showCategory2(true);
            } else {
                drawer_layout.closeDrawer(5);
            }
        }
        if (v == fl_icon) {
            onBackPressed();
        }
        if (v == rl_clear) {
            clearFilter();
        }
        // The confirm button applies the drawer selections as a new query starting at page 1,
        // replacing the loaded list.
        if (v == tv_confirm_filter) {
            if (!isDataEmpty(selectCategoryList)) {
                StringBuilder sb = new StringBuilder();
                // Builds one "&code=name" pair for each level-2 category that has a picked filter
                // name. For example, codes "a" and "b" with picks "X" and "Y" give "&a=X&b=Y",
                // while a category left empty adds nothing.
                for (Category c : category2List) {
                    String fiterCode = c.getCode();
                    String filterName = c.getFilterName();
                    if (!TextUtils.isEmpty(filterName)) {
                        sb.append("&" + fiterCode + "=" + filterName);
                    }
                }
                String ret = sb.toString();
                System.out.println(".........ret=" + ret);
                npListsHot.clear();
                nproductAdapter.setDataList(npListsHot);
                currPage = 1;
                isFilterMode = true;
                // The pairs are sent inside the order argument, prefixed with "0". goodsKejian
                // becomes "0" and the other filters are cleared, and all of these are stored for
                // later refresh and load-more calls.
                reqProData("0", "", "", "", "", "0" + ret, pagesize, currPage);
            }
            // The drawer closes even when nothing was selected and no request was sent.
            drawer_layout.closeDrawer(5);
        }
        if (v == tv_sort_by_eva) {

        }
        if (v == tv_sort_by_new) {

        }
        if (v == pop_bg) {
            mPop.dismiss();
        }
        // Opens search with request code 1. The keyword it returns is handled in onActivityResult.
        if (v == rl_search) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "pro_list");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, SearchActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onItemClick(View v, int pos) {
        // Base-class item click: passes a Product carrying only the id of the tapped row, taken
        // from npListsHot, to the detail screen.
        Bundle bundle = new Bundle();
        Product product = new Product();
        System.out.println("......传递商品详情id>>" + npListsHot.get(pos).getId());
        product.setId(npListsHot.get(pos).getId());
        bundle.putSerializable("product", product);
        startActivity(ProductDetailActivity.class, bundle);
    }


    private String word = "";
    /**
     * 是否处于筛选结果模式
     */
    private boolean isFilterMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSlideBack();
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so a launch without wineCode takes the default
        // branch and the first top-level category.
        wineCode = bundle.getInt("wineCode");
        wineType = bundle.getString("category_1_id");
        from = bundle.getString("from");
        word = bundle.getString("word");
        initUI();
        initListener();

        initLRecyclerView();
        // Chooses the starting filters and where the drawer's category lists come from.
        switch (wineCode) {
            case -2:
                // -2: the caller supplies the level-2 list and a chosen category. That category's
                // name becomes the brand filter and the drawer is prepared on level 2 without a
                // network call.
                category2List = (List<Category>) bundle.getSerializable("categoryList");
                category3 = (Category) bundle.getSerializable("category");
                brand = category3.getName();
                adapter2.setDataList(category2List);
                showCategory2(true);
                break;
            case -1:
                break;
            case 9:
                goodsYongtu = "1";
                brand = "";
                wineType = "";
                isShowOneFilter = true;
                showProgress();
                reqCategory();
                break;
            case 10:
                goodsYongtu = "2";
                brand = "";
                wineType = "";
                isShowOneFilter = true;
                showProgress();
                reqCategory();
                break;
            default:
                showProgress();
                reqCategory();
                break;
        }

        // Launches from the home screen search by the "key" extra, used as both name and brand.
        // This overrides any brand set in the switch above.
        if ("home".equals(from)) {
            brand = getIntent().getStringExtra("key");
            name = brand;
        }
        // First page request using whatever filter fields the steps above left in place. currPage
        // is still 1 here.
        reqProData(goodsKejian, goodsYongtu, wineType, name, brand, order, pagesize, currPage);
        // Registers for bus events. onDestroy unregisters only if registration is still active.
        Arad.bus.register(this);
    }

    /**
     * Returns every query field and the page number to their initial empty values and page 1.
     */
    private void reSetQuery() {
        goodsKejian = "";
        goodsYongtu = "";
        wineType = "";
        name = "";
        brand = "";
        currPage = 1;
        order = "";
        sort = "";
    }


    private void reqCategory() {
        // Fetches the category tree on an IO thread and delivers it on the main thread. Both the
        // error and success callbacks hide the progress view first.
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
     * In level-1 mode the whole tree feeds the level-1 list. Otherwise wineCode selects one
     * top-level node whose children become the level-2 list. For example, with 4 nodes, wineCode 2
     * uses node 2 and wineCode 6 falls back to node 3, the last one.
     */
    private void initCategory(List<Category> categoryList) {

        //设置过滤列表
        if (isShowOneFilter) {
            this.categoryList = categoryList;
            adapter1.setDataList(categoryList);
        } else {
            int categorySize = categoryList.size();
            if (wineCode < categorySize) {
                category2List = categoryList.get(wineCode).getNodes();
            } else {
                category2List = categoryList.get(categorySize - 1).getNodes();
            }
            adapter2.setDataList(category2List);
            showCategory2(true);
        }
    }

    private void initUI() {
        recyclerView = (MyRecyclerView) findViewById(R.id.l_rcv_product);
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

    private List<RelativeLayout> flList = new ArrayList<>();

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

        // Choosing a level-1 category makes its children the level-2 list. The field is assigned
        // before setDataList because FilterAdapter2 binds from it.
        adapter1.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                currentC1index = pos;
                Category c1 = categoryList.get(pos);
                category2List = c1.getNodes();
                adapter2.setDataList(category2List);
                rcv_category_1.setVisibility(View.GONE);
                showCategory2(true);
            }
        });
        // Choosing a level-2 category remembers its index and shows its children as the level-3
        // list.
        adapter2.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                currC2Index = pos;
                Category c2 = category2List.get(pos);
                category3List = c2.getNodes();
                adapter3.setDataList(category3List);
                showCategory2(false);
            }
        });
        // Choosing a level-3 category writes its name onto the remembered level-2 category and
        // refreshes level 2 so that row shows the pick, then returns to level 2.
        adapter3.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                filterCategory3 = category3List.get(pos);
                Category c2 = category2List.get(currC2Index);
                String filterName = filterCategory3.getName();
                c2.setFilterName(filterName);
                adapter2.setDataList(category2List);
                boolean hasAdded = false;
                // Duplicates are detected by name only, so picking the same name again, even under
                // another level-2 row, adds nothing.
                for (Category c : selectCategoryList) {
                    if (TextUtils.equals(c.getName(), filterCategory3.getName())) {
                        hasAdded = true;
                        break;
                    }
                }
                if (!hasAdded) {
                    selectCategoryList.add(filterCategory3);
                }
                showCategory2(true);
            }
        });

    }

    /**
     * Swaps the drawer between level 2 (true) and level 3 (false). The clear button is shown only
     * on level 2, and isDataMode records which level is showing.
     */
    private void showCategory2(boolean isShow2) {
        if (isShow2) {
            rcv_category_2.setVisibility(View.VISIBLE);
            rcv_category_3.setVisibility(View.GONE);
            isDataMode = false;
            rl_clear.setVisibility(View.VISIBLE);
        } else {
            rcv_category_2.setVisibility(View.GONE);
            rcv_category_3.setVisibility(View.VISIBLE);
            isDataMode = true;
            rl_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Wipes every level-2 pick and the selection list but sends no request, so the product list
     * keeps its current results until confirm is pressed. Without a level-2 list it only closes
     * the drawer.
     */
    private void clearFilter() {
        if (isDataEmpty(category2List)) {
            drawer_layout.closeDrawer(5);
        } else {
            for (Category category : category2List) {
                category.setFilterName("");
            }
            adapter2.setDataList(category2List);
            selectCategoryList.clear();
        }
    }

    /**
     * Sorts npListsHot in place and rebinds it. With an empty list it does nothing.
     */
    private void sortProList(boolean isUp, boolean isPrice) {
        if (!isDataEmpty(npListsHot)) {
            Collections.sort(npListsHot, new Comparator<NpList>() {
                @Override
                public int compare(NpList o1, NpList o2) {
                    try {
                        // For price, the ascending branch returns 1 when o1 costs more. For
                        // example, prices 30 and 10 order as 10, 30, and the descending branch
                        // reverses the operands to give 30, 10.
                        if (isPrice) {
                            if (isUp) {
                                return o1.getPrice() > o2.getPrice() ? 1 : (o1.getPrice() < o2.getPrice() ? -1 : 0);
                            } else {
                                return o2.getPrice() > o1.getPrice() ? 1 : (o2.getPrice() < o1.getPrice() ? -1 : 0);
                            }
                        } else {
                            // Without the price flag, and whenever reading a price throws, the
                            // comparator returns -1 for the pair.
                            return -1;
                        }
                    } catch (Exception e) {
                        return -1;
                    }
                }
            });
            nproductAdapter.setDataList(npListsHot);
        }
    }

    private void initPopupWindow() {

        View v = View.inflate(this, R.layout.pop_pro_list_sort, null);
        /** 注意width和height为MATCH_PARENT哦 */
        mPop = new MyPopWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(66000000));
        mPop.setOutsideTouchable(true);
        // Clearing the sort tab here keeps its selected state in step when the popup closes by an
        // outside touch or the background tap.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fl_sort.setSelected(false);
            }
        });
        tv_sort_by_eva = (TextView) v.findViewById(R.id.tv_sort_by_eva);
        tv_sort_by_new = (TextView) v.findViewById(R.id.tv_sort_by_new);
        pop_bg = v.findViewById(R.id.pop_bg);
        tv_sort_by_eva.setOnClickListener(this);
        tv_sort_by_new.setOnClickListener(this);
        pop_bg.setOnClickListener(this);

    }

    private void setState(View v, boolean isSelected) {
        v.setSelected(isSelected);
    }

    /**
     * Makes the four tabs in flList mutually exclusive: the given tab is selected and the other
     * three are cleared.
     */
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
    protected RecyclerView.Adapter initAdapter() {
        return null;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        // The base class gets the same view, by the same id, that initUI stores in recyclerView.
        return (LRecyclerView) findViewById(R.id.l_rcv_product);
    }

    @Override
    protected void reqData() {
    }

    /**
     * Repeats the stored query for the current currPage. Refresh and load-more use this after
     * adjusting currPage.
     */
    private void reqProData() {
        mPresenter.reqNewAll(goodsKejian, goodsYongtu, wineType, name, brand, order, pagesize, currPage);
    }

    /**
     * Stores every filter argument so later no-argument calls repeat this query. The page number
     * is not stored, so callers set the currPage field themselves before or alongside this call.
     */
    private void reqProData(String goodsKejian, String goodsYongtu, String wineType, String name, String brand, String order, int pagesize, int currPage) {
        this.goodsKejian = goodsKejian;
        this.goodsYongtu = goodsYongtu;
        this.wineType = wineType;
        this.name = name;
        this.brand = brand;
        this.order = order;
        mPresenter.reqNewAll(goodsKejian, goodsYongtu, wineType, name, brand, order, pagesize, currPage);
    }

    @Override
    protected void reqFirst() {
    }

    @Override
    protected void reqMore() {
    }

    @Override
    protected void reReq() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventModel event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this))
            Arad.bus.unregister(this);
    }


    @Override
    public void onGetProList(PageModel<Product> pageProList) {
    }

    private void revertData(BaseResult data) {
    }

    /**
     * Appends one page of results and tells the list view whether more can be loaded. For example,
     * with a total of 55, pages 1 and 2 bring the list to 40, which is below 55 and keeps loading
     * enabled, and page 3 brings it to 55, which equals the total and sets no more.
     */
    private void reverNewData(BaseResult data) {
        NewGoods newGoods = (NewGoods) data.getData();
        nproduct = newGoods.getmNproduct();

        // 总页数
        totalPage = nproduct.getPages().intValue();
        int allCount = nproduct.getTotal().intValue();
        npListsHot.addAll(nproduct.getList());

        // A total of 0 clears the list and resets paging. A total below the page size, for example
        // 15 against 20, fits on one page, so refresh completes without the page-size argument.
        if (allCount == 0) {
            npListsHot.clear();
            currPage = 1;
            recyclerView.refreshComplete();
        } else if (allCount < pagesize) {
            recyclerView.refreshComplete();
        } else {
            if (npListsHot.size() < allCount) {
                recyclerView.refreshComplete(pagesize);
            } else if (npListsHot.size() == allCount) {
                recyclerView.setNoMore(true);
            }
        }
        nproductAdapter.setDataList(npListsHot);
    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        System.out.println(data);
        // Flag 1 carries the product page handled by reverNewData, and flag 0 goes to revertData.
        if (flag == 0) {
            revertData(data);
        } else if (flag == 1) {
            reverNewData(data);
        }
    }

    @Override
    public void uiFail(String failmsg) {

    }

    private void showFilterEmptyView(boolean isShow) {
        if (isShow) {
            tv_filter_empty.setVisibility(View.VISIBLE);
        } else {
            tv_filter_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent, whatever the request code, starts a fresh keyword search at page 1,
        // using the keyword as both name and brand with goodsKejian "0".
        if (data != null) {
            String key = data.getStringExtra("key");
            npListsHot.clear();
            currPage = 1;
            reqProData("0", "", "", key, key, "", pagesize, 1);
        }
    }

    /**
     * Binds the level-3 rows by reading category3List directly, so that field must hold the list
     * last passed to this adapter.
     */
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
     * Binds the level-2 rows from category2List and shows the picked level-3 name, or the default
     * label when none has been picked.
     */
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

    /**
     * Level-1 rows reuse the level-2 row layout and read from categoryList, which is filled only
     * in level-1 mode.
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
            Category c1 = categoryList.get(position);
            tv_name.setText(c1.getName());
            if (TextUtils.isEmpty(c1.getFilterName())) {
                tv_name_c3.setText("全部");
            } else {
                tv_name_c3.setText(c1.getFilterName());
            }
        }
    }

    private void initLRecyclerView() {
        WineRefreshHeader header = new WineRefreshHeader(this);
        header.setHintTextColor(com.norrolio.arad.R.color.l_rcv_color);
        header.setViewBackgroundColor(R.color.white);
        recyclerView.setRefreshHeader(header);
        header.setOnPullListener(new WineRefreshHeader.OnPullListener() {
            @Override
            public void onPull(float offSet, float sumOffSet) {
            }

            @Override
            public void onReset() {
            }
        });
        // Two-column grid. The custom view is also told the manager type, which it uses when
        // handling the grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRecyclerModule(MyLRecyclerView.LayoutManagerType.GridLayout);
        nproductAdapter = new NproductAdapter(this);
        // The wrapper adds the refresh header and load-more footer around the product adapter, and
        // its own click listeners are the ones used for product taps.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(nproductAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setFooterViewHint("努力加载中", "加载完成", "加载失败,点击重试");
        recyclerView.setFooterViewColor(com.norrolio.arad.R.color.l_rcv_color, com.norrolio.arad.R.color.l_rcv_color, com.norrolio.arad.R.color.white);

        recyclerView.setHeaderViewColor(com.norrolio.arad.R.color.l_rcv_color, com.norrolio.arad.R.color.l_rcv_color, com.norrolio.arad.R.color.white);

        // Pulling past the last item loads the next page, or marks the end once all pages are
        // fetched.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                reqMores();
            }
        });
        //加载错误重新加载
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
            }
        });
        //设置下拉刷新监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the grid first, then reloads page 1 with the stored
                // query.
                npListsHot.clear();
                nproductAdapter.setDataList(npListsHot);
                currPage = 1;
                reqProData();
            }
        });
        //滑动监听
        recyclerView.setLScrollListener(new MyLRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        //点击事件
        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Passes a Product holding only the tapped item's id, so the detail screen fetches
                // the rest itself.
                Bundle bundle = new Bundle();
                Product product = new Product();
                System.out.println("......传递商品详情id>>" + npListsHot.get(pos).getId());
                product.setId(npListsHot.get(pos).getId());
                bundle.putSerializable("product", product);
                startProDetailAct(bundle);
            }
        });
        //长按事件
        lRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
    }

    /**
     * Opens the detail screen by class name through the router. If that class cannot be found, a
     * toast is shown instead of crashing.
     */
    private void startProDetailAct(Bundle bundle) {
        try {
            A_Rutils.startActivity(this, "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开页面失败");
        }
    }

    protected void reqMores() {
        // Stops at the last page reported by the server. For example, with totalPage 3, a currPage
        // of 3 sets no more, while a currPage of 2 advances to 3 and repeats the stored query.
        if (currPage >= totalPage) {
            if (recyclerView != null)
                // 设置上拉加载为没有更多数据的状态
                recyclerView.setNoMore(true);
        } else {
            currPage = currPage + 1;
            reqProData();
        }
    }
}
