/*
 * Shows a shop's home tab inside ShopDetailActivity: a list with a banner header and a coupon
 * header, then one row per product category, each row holding its own two-column product grid.
 * newInstance stores the shop id in the arguments; onCreate reads it back and starts the shop-home
 * request, and onCreateView sets up the list and its headers. When the response arrives, the shop
 * info and background color go to the activity, the banners and the first coupon fill the headers,
 * and the category list goes to proAdapter, which initAdapter created. The parsed color is kept in
 * a field and applied to every category row as it is bound.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.HandlerUtil;
import com.norrolio.arad.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.hmyp.ui.adapter.DataAdapter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.ShopHomeData;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetail1Fragment extends BaseShopDetail implements HandlerUtil.OnReceiveMessageListener {

    /**
     * Header views that lAdapter shows above the category rows: the banner first, then the coupon
     * block.
     */
    private View header1, header2;
    private BGABanner banner_main_cube;

    private TextView tv_cut, tv_price, tv_name, tv_time, tv_jifen, tv_take, tv_more, tv_empty;
    private RelativeLayout rl_root;
    private LinearLayout ll_coupon;

    private ShopProAdapter proAdapter;
    private BannerAdapter bannerAdapter;

    private HandlerUtil.HandlerHolder handlerHolder;

    /**
     * Replaced as a whole by the server's banner list in reqShopHome, not appended to.
     */
    List<ShopHomeData.ShopBanner> bannerList = new ArrayList<>();
    private List<Coupon> couponList = new ArrayList<>();
    private List<ShopHomeData.ShopHomeProduct> categorytList = new ArrayList<>();

    /**
     * The first coupon from the last response. It stays null when the shop has none, and the take
     * button then shows an error toast.
     */
    private Coupon coupon;

    /**
     * Parsed shop background color, where 0 means none was received, so rows keep their layout
     * color. A parsed fully transparent black also equals 0 and is handled the same way.
     */
    private int color = 0;

    public static ShopDetail1Fragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopDetail1Fragment fragment = new ShopDetail1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlerHolder = new HandlerUtil.HandlerHolder(this);

        // Read here, before the request below, because reqShopHome sends this id.
        shopId = getArguments().getString("shopId");
        bannerAdapter = new BannerAdapter();

        // The progress shown here is hidden in both onNext and onError of reqShopHome.
        showProgress(true);
        reqShopHome();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_detail_1, container, false);
        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recyclerView);
        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);

        initRecyclerView();
        // The whole shop home arrives in one response, so load-more and pull-to-refresh are both
        // turned off.
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        setScrollListener();

        // Headers are inflated without a parent and added to lAdapter in order, which puts the
        // banner above the coupon block.
        header1 = inflater.inflate(R.layout.shop_detail_banner_layout, null, false);
        banner_main_cube = (BGABanner) header1.findViewById(R.id.banner_main_cube);

        header2 = inflater.inflate(R.layout.shop_detail_home_coupon_layout, null, false);
        tv_take = (TextView) header2.findViewById(R.id.tv_take);
        tv_more = (TextView) header2.findViewById(R.id.tv_more);
        tv_cut = (TextView) header2.findViewById(R.id.tv_cut);
        tv_price = (TextView) header2.findViewById(R.id.tv_price);
        tv_name = (TextView) header2.findViewById(R.id.tv_name);
        tv_time = (TextView) header2.findViewById(R.id.tv_time);
        tv_jifen = (TextView) header2.findViewById(R.id.tv_jifen);
        ll_coupon = (LinearLayout) header2.findViewById(R.id.ll_coupon);
        tv_empty = (TextView) header2.findViewById(R.id.tv_empty);

        lAdapter.addHeaderView(header1);
        lAdapter.addHeaderView(header2);

        // Both header buttons route their clicks to this fragment's onClick.
        tv_take.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // && stops before isLogin for any other view, so login is checked only when the take
        // button is tapped.
        if (v == tv_take && ((ShopDetailActivity) getActivity()).isLogin(true)) {
            if (coupon != null) {
                ((ShopDetailActivity) getActivity()).getCoupon(coupon);
            } else {
                ToastUtils.showShortSafe("优惠券信息有误");
            }
        }
        // tv_more switches the activity to its page 2.
        if (v == tv_more) {
            ((ShopDetailActivity) getActivity()).setCurrPage(2);
        }
    }


    /**
     * Sends an empty user id when nobody is logged in, and the user's id otherwise. The response
     * is handled on the main thread.
     */
    private void reqShopHome() {

        String userId = "";
        if (((ShopDetailActivity) getActivity()).isLogin(false)) {
            userId = AppHolder.instance().getUser().getId();
        }
        APIRetrofit.getDefault()
                .reqShopHome(shopId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<ShopHomeData>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<ShopHomeData> shopResult) {
                        hideProgress();
                        if (shopResult.isSuccess()) {
                            ShopHomeData homeData = shopResult.getData();
                            //设置商铺信息
                            ((ShopDetailActivity) getActivity()).setShopInfo(homeData.getShop());
                            bannerList = homeData.getBanners();
                            initBanner();
                            couponList = homeData.getCoupons();
                            setCoupon();
                            ShopHomeData.ShopBg shopBg = homeData.getShopColorBack();
                            // The color arrives as hex digits without '#', so "FF5722" is parsed
                            // as "#FF5722". A missing or empty value leaves every background
                            // unchanged.
                            if (shopBg != null && !TextUtils.isEmpty(shopBg.getColor())) {
                                int color = Color.parseColor("#" + shopBg.getColor());
                                // Kept in the field so that ShopProAdapter applies it to rows as
                                // they are bound.
                                ShopDetail1Fragment.this.color = color;
                                rl_root.setBackgroundColor(color);
                                ((ShopDetailActivity) getActivity()).setShopBg(color);
                            }
                            // Replaced before setShopProList so that onBindItemHolder, which reads
                            // this field, sees the same list the adapter holds.
                            categorytList = homeData.getClassifiesGoods();
                            setShopProList();
                        } else {
                            ToastUtils.showShortSafe(shopResult.getMessage());
                        }
                    }
                });
    }

    /**
     * The banner reuses one bannerAdapter. Each model is a full image URL built from a fixed
     * server prefix and the banner's app path.
     */
    private void initBanner() {
        banner_main_cube.setAutoPlayAble(true);
        banner_main_cube.setAllowUserScrollable(true);
        banner_main_cube.setAdapter(bannerAdapter);
        List<String> urlList = new ArrayList<>();
        List<String> introList = new ArrayList<>();
        for (ShopHomeData.ShopBanner banner : bannerList) {
            urlList.add("http://203.0.113.10" + banner.getAppUrl());
            // setData takes one description per image, so an empty string is added for each URL to
            // keep both lists the same length.
            introList.add("");
        }
        banner_main_cube.setData(urlList, introList);
    }

    /**
     * Only the first coupon is shown. With no coupons, the coupon block is hidden and the empty
     * label is shown instead.
     */
    private void setCoupon() {
        if (!isDataEmpty(couponList)) {
            ll_coupon.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            coupon = couponList.get(0);
            // Concatenating "" turns the cut value into a string, so setText receives text.
            tv_cut.setText(coupon.getCut() + "");
            tv_price.setText("满" + coupon.getFull() + "元可用");
            tv_name.setText(coupon.getName());
            tv_time.setText(coupon.getContext());
            tv_jifen.setText("该优惠券可直接领取");
        } else {
            ll_coupon.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private void setShopProList() {
        proAdapter.setDataList(categorytList);
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    /**
     * Creates and returns proAdapter; setShopProList depends on this having run first.
     */
    @Override
    protected RecyclerView.Adapter initAdapter() {
        proAdapter = new ShopProAdapter(getActivity());
        return proAdapter;
    }

    private class BannerAdapter implements BGABanner.Adapter<ImageView, String> {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            // Loads the model URL into the item view using the application context and the shared
            // options in Arad.opts.
            Glide.with(Arad.app).load(model).apply(Arad.opts).into(itemView);
        }
    }

    /**
     * Binds one row per category: a title image above a nested product grid.
     */
    private class ShopProAdapter extends ListBaseAdapter<ShopHomeData.ShopHomeProduct> {

        public ShopProAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_shop_home_product_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos) {
            ImageView iv_title = (ImageView) holder.getView(R.id.iv_title);
            RecyclerView rcv_pro = (RecyclerView) holder.getView(R.id.rcv_pro);
            RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
            // Rows are recolored only when a shop color was parsed; otherwise they keep the
            // layout's background.
            if (color != 0) {
                rl_item.setBackgroundColor(color);
            }
            // Reads categorytList instead of the adapter's own data; after setShopProList both
            // refer to the same list.
            ShopHomeData.ShopHomeProduct category = categorytList.get(pos);
            Glide.with(Arad.app).load("http://203.0.113.10" + category.getAppUrl()).apply(Arad.opts).into(iv_title);
            // A new DataAdapter and grid manager are created on every bind, so a recycled row
            // never keeps the previous category's products.
            DataAdapter adapter = new DataAdapter(getActivity());
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rcv_pro.setLayoutManager(manager);
            rcv_pro.setAdapter(adapter);
            // Declared final so that the click listener captures this row's product list.
            final List<Product> proList = category.getGoods();
            adapter.setDataList(proList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    // Opens the product detail screen by class name, passing the tapped product as
                    // a Serializable. If that class cannot be found, the error is printed and a
                    // toast is shown.
                    try {
                        Product pro = proList.get(pos);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product", pro);
                        A_Rutils.startActivity(getActivity(), "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe("打开页面失败");
                    }
                }
            });
        }
    }
}
