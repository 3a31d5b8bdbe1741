/*
 * Drives the home tab. onCreateView builds one adapter per section with its click handler, then
 * loadAll sends twelve presenter requests at once. Each answer returns through a contract callback
 * (onGetBanner, onGetHomedata, onGetHotLikePro, or the coded onReqComplete and uiResult), which
 * copies the data into the fragment's own lists and hands them to the adapters. Click handlers
 * read those same lists by position, so a list and its adapter must be refreshed together. Every
 * product tap ends in startProDetail, which opens the product module's detail screen by class
 * name.
 */
package com.pelbedex.hmyp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.fony.adapter.NproductAdapter;
import com.pelbedex.hmyp.fony.bean.Huodong;
import com.pelbedex.hmyp.fony.bean.NpList;
import com.pelbedex.hmyp.fony.bean.Nproduct;
import com.pelbedex.hmyp.fony.bean.ThreeGoods;
import com.pelbedex.hmyp.mvp.contract.MainHomeContract;
import com.pelbedex.hmyp.mvp.model.MainHomeModelImpl;
import com.pelbedex.hmyp.mvp.presenter.MainHomePresenterImpl;
import com.pelbedex.hmyp.ui.adapter.DataAdapter;
import com.pelbedex.hmyp.ui.xsq.ProvinceAct;
import com.pelbedex.hmyp.ui.xsq.bean.headclassbean.Data;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.AdBanner;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.app.NewsBean;
import com.pelbedex.router_module.bean.app.TimeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The home tab: the view of MainHomePresenterImpl. It shows the banners, the head classes, the
 * newcomer offers, the flash sale and the product lists, and opens the screens they lead to.
 */
public class MainHomeFragment extends BaseFragment<MainHomePresenterImpl, MainHomeModelImpl> implements MainHomeContract.View {

    /**
     * Request code for the area picker; onActivityResult refreshes the location only when this
     * code returns with result code 1.
     */
    private static final int REQ_AREA = 1;

    private TextView tv_location, tv_search, tv_news, tv_flash_sale;
    private BGABanner home_banner, home_banner2;
    private ImageView iv_gift;
    /**
     * headAdapter shows the home head classes and filterAdapter the merged second set; the boolean
     * each is built with decides which screen a tap opens.
     */
    private HeadClassAdapter headAdapter, filterAdapter;
    private HorizontalDataAdapter timeAdapter;
    private ThreeGoodsAdapter threeAdapter;
    private HuodongAdapter huodongAdapter;
    private NproductAdapter hotAdapter, loveAdapter;
    private DataAdapter likeAdapter;
    /**
     * Looked up in onCreate and used as the login gate before the gift and sign-up requests.
     */
    private MineService service;
    /**
     * Backing lists that the click listeners index into; they are cleared and refilled in place,
     * so the listeners created in onCreateView keep seeing current data.
     */
    private List<TimeActivity.TimeProduct> timeList = new ArrayList<>();
    private List<Huodong> huodongList = new ArrayList<>();
    private List<NpList> hotList = new ArrayList<>(), loveList = new ArrayList<>();
    private List<Product> likeList = new ArrayList<>();
    /**
     * Unlike the other lists, this one is replaced on each answer; the banner click handler reads
     * the field at click time, so it still sees the latest list.
     */
    private List<AdBanner.AdSubBanner> subBanners = new ArrayList<>();

    public static Fragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved before the view is built, because click handlers created in onCreateView call
        // goLogin on it.
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(getActivity());
        // Paired with the unregister in onDestroy.
        Arad.bus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_home, container, false);
        tv_location = v.findViewById(R.id.tv_location);
        tv_search = v.findViewById(R.id.tv_search);
        tv_news = v.findViewById(R.id.tv_news);
        tv_flash_sale = v.findViewById(R.id.tv_flash_sale);
        iv_gift = v.findViewById(R.id.iv_gift);
        home_banner = v.findViewById(R.id.home_banner);
        home_banner2 = v.findViewById(R.id.home_banner2);
        // One adapter serves both carousels: each model is an image path, appended to the fixed
        // host before Glide loads it.
        BGABanner.Adapter<ImageView, String> imageAdapter = new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                Glide.with(Arad.app).load("http://203.0.113.10" + model).apply(Arad.opts).into(itemView);
            }
        };
        home_banner.setAdapter(imageAdapter);
        home_banner2.setAdapter(imageAdapter);
        // Only the second carousel reacts to taps; position indexes subBanners, whose order
        // matches the url list built in uiResult case 5.
        home_banner2.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                startProDetail(subBanners.get(position).getGoodsId());
            }
        });

        headAdapter = new HeadClassAdapter(getActivity(), false);
        filterAdapter = new HeadClassAdapter(getActivity(), true);
        timeAdapter = new HorizontalDataAdapter(getActivity());
        threeAdapter = new ThreeGoodsAdapter(getActivity());
        huodongAdapter = new HuodongAdapter(getActivity());
        hotAdapter = new NproductAdapter(getActivity());
        loveAdapter = new NproductAdapter(getActivity());
        likeAdapter = new DataAdapter(getActivity());
        // Head-class grids hold four per row and product grids two; the time and huodong lists
        // scroll sideways.
        setList(v, R.id.rcv_head_class, headAdapter, new GridLayoutManager(getActivity(), 4));
        setList(v, R.id.rcv_new_class, filterAdapter, new GridLayoutManager(getActivity(), 4));
        setList(v, R.id.rcv_time, timeAdapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        setList(v, R.id.rcv_three, threeAdapter, new LinearLayoutManager(getActivity()));
        setList(v, R.id.rcv_huodong, huodongAdapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        setList(v, R.id.rcv_hot, hotAdapter, new GridLayoutManager(getActivity(), 2));
        setList(v, R.id.rcv_like, likeAdapter, new GridLayoutManager(getActivity(), 2));
        setList(v, R.id.rcv_love, loveAdapter, new GridLayoutManager(getActivity(), 2));

        // A time product without a set meal does nothing when tapped, because the goods id is read
        // from the set meal.
        timeAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                TimeActivity.TimeProduct pro = timeList.get(position);
                if (pro.getSetMeal() != null) {
                    startProDetail(pro.getSetMeal().getGoodsId());
                }
            }
        });
        // NpClick keeps a reference to hotList or loveList, which is why setNp refills these lists
        // instead of replacing them.
        hotAdapter.setOnItemClickListener(new NpClick(hotList));
        loveAdapter.setOnItemClickListener(new NpClick(loveList));
        likeAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // likeList already holds whole Product beans, so the tapped one is passed on
                // without rebuilding it from an id.
                startProDetail(likeList.get(position));
            }
        });
        huodongAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                startProDetail(huodongList.get(position).getId());
            }
        });

        tv_location.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_flash_sale.setOnClickListener(this);
        iv_gift.setOnClickListener(this);
        // Both run every time the view is created, so a recreated view shows the current location
        // and reloads every section.
        showLocation();
        loadAll();
        return v;
    }

    /**
     * Nested scrolling is switched off for every list, which leaves scrolling to the containing
     * layout.
     */
    private void setList(View root, int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager manager) {
        RecyclerView rv = root.findViewById(id);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
    }

    /**
     * Shows the progress once and sends all requests together; userId is read once, so both
     * user-based lists use the same id, an empty string for guests.
     */
    private void loadAll() {
        showProgress();
        String userId = userId();
        mPresenter.reqBannerList();
        mPresenter.reqHomeData();
        mPresenter.reqHeadClass();
        mPresenter.reqNewHeadClass();
        mPresenter.newsList();
        mPresenter.reqTimePro();
        mPresenter.dataList();
        mPresenter.secondBanner();
        mPresenter.huodong();
        mPresenter.reqHot("20", "1", "1");
        mPresenter.reqHotLikePro(userId);
        mPresenter.reqLove(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = AppHolder.instance().getUser();
        // the customer-service chat logs in once a user is known
        if (user != null && RongIM.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // The portrait is the user's head image path joined to the fixed host, as with every
            // image on this page.
            mPresenter.reqRongToken(user.getId(), user.getNickName(), "http://203.0.113.10" + user.getHeadImg());
        }
    }

    /**
     * Returns an empty string rather than null for guests, so the request methods always receive a
     * non-null id.
     */
    private String userId() {
        User user = AppHolder.instance().getUser();
        return user == null ? "" : user.getId();
    }

    private void showLocation() {
        // Reads the name kept on the application's locationInfo; called at start, when the area
        // picker returns, and on the location event.
        tv_location.setText(((MyApp) getActivity().getApplication()).locationInfo.locationName);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view is matched by identity against the fields set in onCreateView; any
        // other view is left to the base class.
        super.onClick(v);
        if (v == tv_location) {
            startActivityForResult(new Intent(getActivity(), ProvinceAct.class), REQ_AREA);
        } else if (v == tv_search) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "home");
            startModule("com.pelbedex.product_module.ui.SearchActivity", bundle);
        } else if (v == tv_flash_sale) {
            startModule("com.pelbedex.product_module.ui.cheap.CheapProductListActivity", new Bundle());
        } else if (v == iv_gift) {
            // The gift request goes out only when goLogin(true) returns true; otherwise nothing
            // more happens here.
            if (service.goLogin(true)) {
                showProgress();
                mPresenter.reqNewerGift(userId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_AREA && resultCode == 1) {
            showLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Event codes are compared as longs; any code other than these two is ignored.
        if (event.getEventCode() == 1000000L) {
            // the location fix resolved the district
            showLocation();
        } else if (event.getEventCode() == 1542152L) {
            // This code shows a toast and asks for dataList again, so the three-goods list is
            // refreshed.
            ToastUtils.showShortSafe("报名成功");
            mPresenter.dataList();
        }
    }

    /**
     * Screens in other modules open by class name; a missing class is printed and shown as a toast
     * instead of ending the app.
     */
    private void startModule(String className, Bundle bundle) {
        try {
            A_Rutils.startActivity(getActivity(), className, bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开页面失败");
        }
    }

    /**
     * Wraps a bare goods id in an otherwise empty Product, so every detail launch sends the same
     * bundle shape.
     */
    private void startProDetail(String goodsId) {
        Product product = new Product();
        product.setId(goodsId);
        startProDetail(product);
    }

    private void startProDetail(Product product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        bundle.putString("from", "home");
        startModule("com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
    }

    @Override
    public void onGetBanner(List<Banner> bannerList) {
        // Only the image paths are kept; their order matches bannerList.
        if (!isDataEmpty(bannerList)) {
            List<String> urls = new ArrayList<>();
            for (Banner b : bannerList) {
                urls.add(b.getUrl());
            }
            home_banner.setData(urls, null);
        }
    }

    @Override
    public void onGetHomedata(HomeData homeData) {
        // Without a gift image, the icon keeps whatever image it already has.
        if (!TextUtils.isEmpty(homeData.getGiftImage())) {
            Glide.with(Arad.app).load("http://203.0.113.10" + homeData.getGiftImage()).apply(Arad.opts).into(iv_gift);
        }
    }

    @Override
    public void onGetHotLikePro(HotLikeBean hotLikeBean) {
        // Hot entries come first, then liked ones; a null part is skipped, and the list is cleared
        // even when both are null.
        likeList.clear();
        if (hotLikeBean.getHotList() != null) {
            likeList.addAll(hotLikeBean.getHotList());
        }
        if (hotLikeBean.getLikeList() != null) {
            likeList.addAll(hotLikeBean.getLikeList());
        }
        likeAdapter.setDataList(likeList);
    }

    @Override
    public void onReqComplete(String msg, boolean isScucess, int type, Object alldata) {
        // type picks the section: 2 fills the home head classes only on success, 3 fills the flash
        // sale, 4 is only logged, and anything else, including a failed type 2, shows msg as a
        // toast.
        if (type == 2 && isScucess) {
            headAdapter.setDataList((List<HeadClass>) alldata);
        } else if (type == 3) {
            List<TimeActivity> acts = (List<TimeActivity>) alldata;
            if (!isDataEmpty(acts)) {
                // The first activity is the default and the first current one replaces it: with
                // three activities where only the second is current, the second is shown; with
                // none current, the first is.
                TimeActivity act = acts.get(0);
                for (TimeActivity a : acts) {
                    if (a.isCurrent()) {
                        act = a;
                        break;
                    }
                }
                // The header names the chosen activity after the flash-sale label, for example
                // label · name >.
                tv_flash_sale.setText(getString(R.string.hmyp_flash_sale) + " · " + act.getActivityTypeName() + " >");
                // Refilled in place because the time click listener reads timeList by position.
                timeList.clear();
                if (act.getActivityDetails() != null) {
                    timeList.addAll(act.getActivityDetails());
                }
                timeAdapter.setDataList(timeList);
            }
        } else if (type == 4) {
            Logg.i(msg);
        } else {
            ToastUtils.showShortSafe(msg);
        }
    }

    @Override
    public void uiResult(BaseResult mBaseResult, int flag) {
        // A null payload returns here for every flag, so no section is cleared by an empty answer.
        Object data = mBaseResult.getData();
        if (data == null) {
            return;
        }
        switch (flag) {
            case 1:
                // fenlei entries come first, then yongtu, in one grid; a missing part is skipped.
                List<HeadClass> classes = new ArrayList<>();
                if (((Data) data).getFenlei() != null) {
                    classes.addAll(((Data) data).getFenlei());
                }
                if (((Data) data).getYongtu() != null) {
                    classes.addAll(((Data) data).getYongtu());
                }
                filterAdapter.setDataList(classes);
                break;
            case 2:
                setNp(hotList, hotAdapter, (Nproduct) data);
                break;
            case 3:
                setNp(loveList, loveAdapter, (Nproduct) data);
                break;
            case 4:
                // Titles are joined with a spaced bar and no leading bar: titles A, B and C give
                // "A  |  B  |  C".
                StringBuilder news = new StringBuilder();
                for (NewsBean n : (List<NewsBean>) data) {
                    news.append(news.length() == 0 ? "" : "  |  ").append(n.getTitle());
                }
                tv_news.setText(news);
                break;
            case 5:
                List<String> urls = new ArrayList<>();
                subBanners = (List<AdBanner.AdSubBanner>) data;
                for (AdBanner.AdSubBanner b : subBanners) {
                    urls.add(b.getUrl());
                }
                home_banner2.setData(urls, null);
                break;
            case 6:
                huodongList.clear();
                // Refilled in place because the huodong click listener reads huodongList by
                // position.
                huodongList.addAll((List<Huodong>) data);
                huodongAdapter.setDataList(huodongList);
                break;
            case 7:
                threeAdapter.setDataList((List<ThreeGoods>) data);
                break;
        }
    }

    /**
     * Refills in place so the NpClick holding the same list stays in step with the adapter; a page
     * with a null list empties the section.
     */
    private void setNp(List<NpList> list, NproductAdapter adapter, Nproduct page) {
        list.clear();
        if (page.getList() != null) {
            list.addAll(page.getList());
        }
        adapter.setDataList(list);
    }

    @Override
    public void uiFail(String failmsg) {
        // A failure from any request is only logged, with a home prefix.
        Logg.i("home: " + failmsg);
    }

    @Override
    public void onDestroy() {
        Arad.bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Click handler shared by the hot and love grids; it reads the list it was given by position
     * and opens that goods id.
     */
    private class NpClick implements ListBaseAdapter.OnItemClickListener {
        private final List<NpList> list;

        NpClick(List<NpList> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(View itemView, int position) {
            NpList pro = list.get(position);
            startProDetail(pro.getGoodsId());
        }
    }

    /**
     * Opens what a head class leads to: the activity list (type "1") or the filter list (type "2")
     * of a home head class; the product list of a newcomer category or usage.
     */
    private void openHeadClass(HeadClass head, boolean isNew) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("head_class", head);
        bundle.putString("from", "home");
        // Uses "2".equals, so a null type goes to ActiveProListActivity rather than throwing.
        if (!isNew) {
            startActivity("2".equals(head.getType()) ? FilterProActivity.class : ActiveProListActivity.class, bundle);
            return;
        }
        if ("yongtu".equals(head.getType())) {
            // the product list's usage filters are 9 and 10 for usages 1 and 2
            bundle.putInt("wineCode", 8 + Integer.parseInt(head.getParameter()));
        } else {
            // A category sends wineCode -1 with the parameter as category_1_id.
            bundle.putInt("wineCode", -1);
            bundle.putString("category_1_id", head.getParameter());
        }
        // Overwrites the "home" source put above, so the product list receives "fenlei".
        bundle.putString("from", "fenlei");
        startModule("com.pelbedex.product_module.ui.ProductListActivity", bundle);
    }

    /**
     * A grid of head classes; a tap opens what the class leads to.
     */
    private class HeadClassAdapter extends ListBaseAdapter<HeadClass> {
        /**
         * Decides what openHeadClass opens for a tapped row.
         */
        private final boolean isNew;

        HeadClassAdapter(Context context, boolean isNew) {
            super(context);
            this.isNew = isNew;
        }

        @Override
        public int getLayoutId() {
            return R.layout.hmyp_item_head_class;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final HeadClass head = mDataList.get(position);
            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(head.getName());
            // The listener is set on every bind, so a recycled row opens the head class it shows
            // now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHeadClass(head, isNew);
                }
            });
        }
    }

    /**
     * The newcomer area: each goods has a one-key sign-up, for logged-in users.
     */
    private class ThreeGoodsAdapter extends ListBaseAdapter<ThreeGoods> {

        ThreeGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.hmyp_item_three_goods;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final ThreeGoods goods = mDataList.get(position);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            tv_name.setText(goods.getName());
            // Prices are shown as the currency sign followed by the raw price value.
            tv_price.setText("￥" + goods.getPrice());
            Glide.with(Arad.app).load("http://203.0.113.10" + goods.getUrlAddress()).apply(Arad.opts).into(icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startProDetail(goods.getId());
                }
            });
            // Sign-up requires a login; once it passes, the progress shows and toReceive goes out
            // with the user id and this goods id.
            holder.getView(R.id.btn_sign_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (service.goLogin(true)) {
                        showProgress();
                        mPresenter.toReceive(userId(), goods.getId());
                    }
                }
            });
        }
    }

    /**
     * Sideways row of huodong goods with image, name and price; taps are handled by the listener
     * set in onCreateView, which opens the goods detail.
     */
    private class HuodongAdapter extends ListBaseAdapter<Huodong> {

        HuodongAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.app_item_horizontal_product;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            Huodong h = mDataList.get(position);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            tv_name.setText(h.getName());
            tv_price.setText("￥" + h.getPrice());
            Glide.with(Arad.app).load("http://203.0.113.10" + h.getUrlAddress()).apply(Arad.opts).into(icon);
        }
    }
}
