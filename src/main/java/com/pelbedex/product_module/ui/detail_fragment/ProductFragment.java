/*
 * Shows the detail page for one wholesale product. onCreate reads the Product argument and asks
 * the presenter for its detail. The presenter answers through uiResult with flag 4, which stores
 * the NproductDetail and fills every view in setCurrTaocan. The host ProductDetailActivity is
 * reached by casting getActivity(), and it calls back in through the ProDetail1Listener methods
 * for add-to-cart, buy, collect and quantity changes. State such as proNumber, currShop,
 * wholesale, goodsId, redPrice and isredenvelopes is set while the views are filled and read later
 * by click handlers and toBuy, so those actions rely on the detail having arrived first.
 */
package com.pelbedex.product_module.ui.detail_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.fony.bean.Image;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.product_module.fony.bean.Shop;
import com.pelbedex.product_module.fony.bean.Wholesale;
import com.pelbedex.product_module.mvp.contract.ProDetailContract;
import com.pelbedex.product_module.mvp.model.ProDetialModelImpl;
import com.pelbedex.product_module.mvp.presenter.ProDetialPresenterImpl;
import com.pelbedex.product_module.support.view.SlideDetailsLayout;
import com.pelbedex.product_module.ui.CouponsByShopActivity;
import com.pelbedex.product_module.ui.DoubleProductActivity;
import com.pelbedex.product_module.ui.PhotoCheckActivity;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.product_module.ui.adapter.EvaluateListAdapter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.Evaluate;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.router_module.bean.product.ProDetail;
import com.pelbedex.router_module.bean.product.Taocan;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by ProductDetailActivity, because lifecycle, click and callback code cast
 * getActivity() to it without any check.
 */
public class ProductFragment extends ToolBarFragment<ProDetialPresenterImpl, ProDetialModelImpl> implements
        View.OnClickListener, ProDetailContract.View, ProductDetailActivity.ProDetail1Listener {
    private TextView lingqu;
    private TextView ckdj01, ckdj02, ckdj03;
    private RatingBar rating;
    private ViewPager vp_img;
    private RelativeLayout rl_img;
    private TextView tv_indicator, tv_empty_evaluate;
    private SlideDetailsLayout sv_switch;
    private NestedScrollView scrollView;
    private RecyclerView rcv_set, eva_lite_list;
    private TextView tv_pro_num;
    private ImageView iv_min, iv_plus;
    private TextView tv_go_in_shop;
    private TextView tv_all_pro, tv_pull_hint, tv_taocan_name, tv_brief, tv_price, tv_old_price;
    private ImageView iv_icon;
    private TextView tv_name, tv_post_fee, tv_post_new, tv_month_sale, tv_area, tv_all_evaluate, tv_distribute,
            tv_activity;
    private LinearLayout ll_coupon, line1;
    private TextView tv_new_price, tv_new_prices, tv_new_price3, tv_ping_price, tv_ping_prices, tv_ping_price3,
            tv_yh_price, tv_ls_price, tv_sx_price;
    private WebView webview;
    /**
     * Cached in onCreate and read in onCreateView to give the image gallery a height equal to the
     * screen width.
     */
    private int SCREEN_WIDTH = 0;
    private VpImgAdapter imgAdapter;
    private TaocanAdapter taoAdapter;
    private EvaluateListAdapter evaLiteAdapter;
    private List<Evaluate> evaluateList = new ArrayList<>();
    private List<Taocan> taocanList = new ArrayList<>();
    private Shop currShop = new Shop();
    /**
     * Replaced by the detail's image list in setCurrTaocan, so it can become null if the detail
     * carries no images; the pager adapter and setIndicator both allow for that.
     */
    private List<Image> imageList = new ArrayList<>();
    private Taocan currTaocan;
    /**
     * Null until the detail arrives; the claim button checks it before sending a request.
     */
    private String goodsId;
    private NproductDetail nproductDetail;
    /**
     * The minus and plus buttons keep this within 1..99, while onProNumChange stores whatever the
     * activity passes.
     */
    private int proNumber = 1;
    private Product product;
    /**
     * Copied from the goods in setCurrTaocan; redPrice and isredenvelopes are later passed to the
     * order confirmation page by toBuy.
     */
    private String goodsRegular, redPrice, isredenvelopes;
    String detailUrl;
    /**
     * wholesale holds the first entry of the detail's wholesale list and is the source for the
     * title, price, postage, sales, web page and evaluation request.
     */
    Wholesale wholesale, wholesale2, wholesale3;
    /**
     * Resolved by class name through the router in onCreate and then used directly for context
     * setup and login checks.
     */
    private MineService service;

    /**
     * Stores the product as a Serializable under "product". onCreate reads it back and calls getId
     * on it, so the fragment must be created through this factory.
     */
    public static ProductFragment newInstance(Product product) {
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ProductDetailActivity) getActivity()).setProDetail1Listener(this);
        SCREEN_WIDTH = ScreenUtils.getScreenWidth();
        imgAdapter = new VpImgAdapter();
        evaLiteAdapter = new EvaluateListAdapter(getActivity());
        taoAdapter = new TaocanAdapter(getActivity());
        // Must not be null, since its id is used for the detail request and for collect and
        // cancel-collect.
        product = (Product) getArguments().getSerializable("product");
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(getActivity());
        String userId;
        // A guest user gives a null id, and the detail request is still sent with it.
        userId = AppHolder.instance().getUser() == null ? null : AppHolder.instance().getUser().getId();

        // The reply comes back through uiResult with flag 4, and that path writes into views
        // created in onCreateView.
        mPresenter.reqNproDetail(product.getId(), userId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product, container, false);
        vp_img = (ViewPager) v.findViewById(R.id.vp_img);
        rl_img = (RelativeLayout) v.findViewById(R.id.rl_img);
        tv_indicator = (TextView) v.findViewById(R.id.tv_indicator);
        eva_lite_list = (RecyclerView) v.findViewById(R.id.eva_lite_list);
        tv_empty_evaluate = (TextView) v.findViewById(R.id.tv_empty_evaluate);
        sv_switch = (SlideDetailsLayout) v.findViewById(R.id.sv_switch);
        scrollView = (NestedScrollView) v.findViewById(R.id.scrollView);
        rcv_set = (RecyclerView) v.findViewById(R.id.rcv_set);
        tv_pro_num = (TextView) v.findViewById(R.id.tv_pro_num);
        iv_min = (ImageView) v.findViewById(R.id.iv_min);
        iv_plus = (ImageView) v.findViewById(R.id.iv_plus);
        tv_all_pro = (TextView) v.findViewById(R.id.tv_all_pro);
        tv_go_in_shop = (TextView) v.findViewById(R.id.tv_go_in_shop);
        webview = (WebView) v.findViewById(R.id.webview);
        tv_pull_hint = (TextView) v.findViewById(R.id.tv_pull_hint);
        tv_taocan_name = (TextView) v.findViewById(R.id.tv_taocan_name);
        tv_brief = (TextView) v.findViewById(R.id.tv_brief);
        tv_price = (TextView) v.findViewById(R.id.tv_price);
        tv_old_price = (TextView) v.findViewById(R.id.tv_old_price);
        iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_post_fee = (TextView) v.findViewById(R.id.tv_post_fee);
        tv_post_new = (TextView) v.findViewById(R.id.tv_post_new);
        tv_month_sale = (TextView) v.findViewById(R.id.tv_month_sale);
        tv_area = (TextView) v.findViewById(R.id.tv_area);
        tv_new_price = (TextView) v.findViewById(R.id.tv_new_price);
        tv_new_prices = (TextView) v.findViewById(R.id.tv_new_prices);
        tv_new_price3 = (TextView) v.findViewById(R.id.tv_new_price3);
        tv_ping_price = (TextView) v.findViewById(R.id.tv_ping_price);
        tv_ping_prices = (TextView) v.findViewById(R.id.tv_ping_prices);
        tv_ping_price3 = (TextView) v.findViewById(R.id.tv_ping_price3);
        tv_yh_price = (TextView) v.findViewById(R.id.tv_yh_price);
        tv_ls_price = (TextView) v.findViewById(R.id.tv_ls_price);
        tv_sx_price = (TextView) v.findViewById(R.id.tv_sx_price);
        lingqu = (TextView) v.findViewById(R.id.tv_lingqu);
        tv_all_evaluate = (TextView) v.findViewById(R.id.tv_all_evaluate);
        tv_distribute = (TextView) v.findViewById(R.id.tv_distribute);
        tv_activity = (TextView) v.findViewById(R.id.tv_activity);
        ll_coupon = (LinearLayout) v.findViewById(R.id.ll_coupon);
        rating = (RatingBar) v.findViewById(R.id.rating);
        line1 = (LinearLayout) v.findViewById(R.id.line1);
        ckdj01 = (TextView) v.findViewById(R.id.ckdj01);
        ckdj02 = (TextView) v.findViewById(R.id.ckdj02);
        ckdj03 = (TextView) v.findViewById(R.id.ckdj03);

        iv_min.setOnClickListener(this);
        iv_plus.setOnClickListener(this);
        tv_all_pro.setOnClickListener(this);
        tv_go_in_shop.setOnClickListener(this);
        tv_all_evaluate.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        lingqu.setOnClickListener(this);

        // Both the outer RelativeLayout and the ViewPager get the screen width as their height,
        // which makes the gallery square; a 1080 px wide screen gives a 1080 px tall gallery.
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) rl_img.getLayoutParams();
        p1.height = SCREEN_WIDTH;
        rl_img.setLayoutParams(p1);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vp_img.getLayoutParams();
        params.height = SCREEN_WIDTH;
        vp_img.setLayoutParams(params);

        vp_img.setAdapter(imgAdapter);
        // Keeps the counter text in step with paging; selecting index 2 of 5 images shows "3/5".
        vp_img.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position, false);
            }
        });

        // Once the slide layout reports OPEN, the activity is told 1 and the layout is closed
        // again at once. Either state ends with the pull hint text swapped to match the direction.
        sv_switch.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {


            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    ((ProductDetailActivity) getActivity()).setProductOrDetail(1);
                    sv_switch.smoothClose(true);
                    tv_pull_hint.setText("下拉查看商品简介");
                } else {
                    ((ProductDetailActivity) getActivity()).setProductOrDetail(1);
                    tv_pull_hint.setText("上拉查看商品详情");
                }
            }
        });

        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        rcv_set.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_set.setLayoutManager(manager);
        rcv_set.setAdapter(taoAdapter);

        // Walks only the rows currently attached to the RecyclerView and marks the tapped one as
        // the single selected row. It then passes the Taocan at that adapter position on.
        taoAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                for (int i = 0; i < rcv_set.getChildCount(); i++) {
                    View v = rcv_set.getChildAt(i);
                    if (v == itemView) {
                        v.setSelected(true);
                    } else {
                        v.setSelected(false);
                    }
                }
                Taocan taocan = taocanList.get(position);
                setCurrTaocan(taocan);
            }
        });

        eva_lite_list.setNestedScrollingEnabled(false);
        LinearLayoutManager manager0 = new LinearLayoutManager(getActivity());
        manager0.setOrientation(LinearLayoutManager.VERTICAL);
        eva_lite_list.setLayoutManager(manager0);
        eva_lite_list.setAdapter(evaLiteAdapter);
        return v;
    }

    /**
     * Loads a page by URL with JavaScript on, a single-column layout, overview mode and no
     * scrollbars. setCurrTaocan calls it with the wholesale detail address.
     */
    private void initWebview(String content) {

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示

        webview.setWebViewClient(new WebViewClient() {  //重写shouldOverrideUrlLoading方法，使窗口调系统浏览器时不会重新定向
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(url) && !url.startsWith("tmall://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });
        webview.loadUrl(content);
    }

    /**
     * Uses the same settings as initWebview, but treats content as HTML markup loaded as UTF-8
     * data rather than as a URL.
     */
    private void initWebView(String content) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        //隐藏横向滚动条
        webview.setHorizontalScrollBarEnabled(false);
        //隐藏竖向滚动条
        webview.setVerticalScrollBarEnabled(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(url) && !url.startsWith("tmall://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });
        webview.loadData(content, "text/html; charset=UTF-8", null);
    }

    /**
     * One handler serves every clickable view and branches on view identity; the ifs are not
     * chained, but each view matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_min) {
            // The count goes down but never below 1: 3 becomes 2, and 1 stays 1.
            proNumber = proNumber > 1 ? --proNumber : 1;
            setProNum(proNumber);
        }

        if (v == iv_plus) {
            // The count goes up but never past 99: 98 becomes 99, and 99 stays 99.
            proNumber = proNumber >= 99 ? 99 : ++proNumber;
            setProNum(proNumber);
        }

        // Copies id, owner and name from currShop into the router module's Shop type. currShop
        // starts as an empty Shop, so these can be null before the detail loads.
        if (v == tv_all_pro || v == ll_coupon) {
            com.pelbedex.router_module.bean.app.Shop shop = new com.pelbedex.router_module.bean.app.Shop();
            shop.setId(currShop.getId());
            shop.setUserId(currShop.getUserId());
            shop.setName(currShop.getName());
            Bundle bundle = new Bundle();
            bundle.putString("from", "shop");
            bundle.putString("title", currShop.getName());
            bundle.putSerializable("shop", shop);
            // Both targets get the same bundle; the tapped view decides between the shop's product
            // list and its coupon list.
            startActivity(new Intent(getActivity(), v == tv_all_pro ? DoubleProductActivity.class : CouponsByShopActivity.class).putExtras(bundle));
        }

        if (v == tv_go_in_shop) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", currShop.getId());
            bundle.putString("userId", currShop.getUserId());

            // The shop page is started by class name through the router; if that class cannot be
            // found, a toast is shown instead of a crash.
            try {
                A_Rutils.startActivity(getActivity(), "com.pelbedex.hmyp.ShopDetailActivity", bundle);
            } catch (ClassNotFoundException e) {
                ToastUtils.showShortSafe("进入店铺异常");
            }
        }

        if (v == tv_all_evaluate) {
            ((ProductDetailActivity) getActivity()).setProductOrDetail(2);

        }

        if (v == lingqu) {
            // A claim is sent only once the detail has set goodsId and goLogin(true) returns true;
            // the next line reads the user id on the strength of that login check.
            if (goodsId != null && service.goLogin(true)) {
                mPresenter.toUpReceive(AppHolder.instance().getUser().getId(), goodsId);
            }
        }

    }

    /**
     * Updates the local label and sends the same count to the activity, so both show one value.
     */
    private void setProNum(int num) {
        tv_pro_num.setText(num + "");
        ((ProductDetailActivity) getActivity()).setProNum(num);
    }

    private void showEvaluate(boolean isShow) {
        if (isShow) {
            eva_lite_list.setVisibility(View.VISIBLE);
            tv_empty_evaluate.setVisibility(View.GONE);
        } else {
            eva_lite_list.setVisibility(View.GONE);
            tv_empty_evaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When is0 is set, the text is "0/0". Otherwise it is one-based position over image count, and
     * a null imageList throws on size() and is caught, which also shows "0/0".
     */
    private void setIndicator(int currPos, boolean is0) {
        if (is0) {
            tv_indicator.setText("0/0");
        } else {
            try {
                tv_indicator.setText((currPos + 1) + "/" + imageList.size());
            } catch (Exception e) {
                tv_indicator.setText("0/0");
            }
        }
    }

    @Override
    public void onGetProDetail(ProDetail proDetail) {
    }

    @Override
    public void setCollectIcon(boolean isSelected) {
        ((ProductDetailActivity) getActivity()).setCollectIcon(isSelected);
    }

    private void setCurrTaocan(Taocan taocan) {
    }

    /**
     * Fills the whole page from the detail. It expects at least one wholesale entry, non-null
     * goods and shop, and a non-null shop average, since each is dereferenced without a check.
     */
    private void setCurrTaocan(NproductDetail nproductDetail) {
        imageList = nproductDetail.getImages();
        List<Wholesale> wholesaleArrayList = nproductDetail.getWholesales();
        wholesale = wholesaleArrayList.get(0);
        currShop = nproductDetail.getShop();
        detailUrl = nproductDetail.getGoods().getDetailUrl();
        if (imageList != null && imageList.size() > 0) {
            setIndicator(0, false);
        } else {
            setIndicator(0, true);
        }
        // The pager's getItemPosition returns POSITION_NONE, so this notify rebuilds every page
        // from the new imageList.
        imgAdapter.notifyDataSetChanged();


        vp_img.setCurrentItem(0);

        tv_taocan_name.setText(wholesale.getGoodName());
        tv_brief.setText("");
        tv_distribute.setVisibility(View.GONE);
        tv_activity.setVisibility(View.GONE);
        goodsId = nproductDetail.getGoods().getId();
        UIUtils.setDelLine(tv_old_price);
        goodsRegular = nproductDetail.getGoods().getGoodsRegular();
        // goodsRegular is also stored app-wide in AppHolder, alongside the local copy.
        AppHolder.instance().setGoodsRegular(nproductDetail.getGoods().getGoodsRegular());
        // && binds before ||, so the price shows when goodsRegular is null, "0", or "1" with a
        // logged-in user whose regular image is set. For example, "1" with no user shows the
        // hidden-price text and hides line1.
        if (goodsRegular == null || goodsRegular.equals("0") || goodsRegular.equals("1") && AppHolder.instance().getUser() != null && AppHolder.instance().getUser().getRegularImg() != null) {
            if (wholesale.getPrice() != null && !wholesale.getPrice().equals("")) {
                // The price is formatted with two decimals and a currency sign; an empty price
                // falls to the else branch and shows 0.00.
                tv_new_price.setText("￥" + String.format("%.2f", wholesale.getPrice() != null ? wholesale.getPrice() : "0.00"));
                line1.setVisibility(View.VISIBLE);
            } else {
                tv_new_price.setText("￥0.00");
            }
        } else {
            tv_new_price.setText("价格暂不可见");
            line1.setVisibility(View.GONE);
        }

        if (nproductDetail.getGoods().getJianyiPrice() != null && !nproductDetail.getGoods().getJianyiPrice().equals("")) {
            Object jianyiPrice = nproductDetail.getGoods().getJianyiPrice();
            tv_ls_price.setText("建议零售价格￥" + String.format("%.2f", jianyiPrice != null ? jianyiPrice : "0.00"));
        } else {
            tv_ls_price.setText("建议零售价格￥0.00");
        }
        // The claim button starts disabled with the claimed label when the goods report that the
        // user has already received the red envelope.
        if (nproductDetail.getGoods().getRedUsers()) {
            lingqu.setText("已领取");
            lingqu.setClickable(false);
        } else {
            lingqu.setText("立即领取");
            lingqu.setClickable(true);
        }

        tv_post_fee.setText("快递:" + wholesale.getPostagePrice());
        tv_post_new.setText("说明：");
        tv_month_sale.setText("销量：" + wholesale.getTotalSalesVolume());
        tv_area.setText("浏览：" + wholesale.getClickNum());
        redPrice = nproductDetail.getGoods().getRedPrice();
        // Only the first norm is shown, as name followed by parameter, and only when the norm list
        // is not empty.
        if (!isDataEmpty(nproductDetail.getNorms())) {
            tv_sx_price.setText(nproductDetail.getNorms().get(0).getName() + nproductDetail.getNorms().get(0).getParameter());
        }
        tv_yh_price.setText(nproductDetail.getGoods().getRedPrice());
        isredenvelopes = nproductDetail.getGoods().getIsredenvelopes();
        // Builds one tier line per wholesale entry, ending each in "\n\r". With numStar 1, an
        // empty numStop, stock 500, unit box and price 12, the line reads "1 ~ 500box  ￥12/box",
        // because stock stands in for an empty numStop.
        StringBuffer stringBuffer = new StringBuffer();
        for (Wholesale wholesale : wholesaleArrayList) {
            stringBuffer = stringBuffer.append(wholesale.getNumStar() + " ~ " + (TextUtils.isEmpty(wholesale.getNumStop()) ? wholesale.getStock() : wholesale.getNumStop()) + wholesale.getUnit() + "  ￥" + wholesale.getPrice() + "/" + wholesale.getUnit()).append("\n\r");
        }
        String ckdi_value=stringBuffer.toString();
        ckdj01.setText(ckdi_value);
        tv_name.setText(currShop.getName());
        // Any average at or below 0.1 is shown as half a star, so 0 shows 0.5 and 3.2 shows 3.2.
        float sAvgScore = currShop.getShopAverage().floatValue();
        if (sAvgScore <= 0.10000000000f) {
            rating.setRating(0.5f);
        } else {
            rating.setRating(sAvgScore);
        }
        // The shop's head path is relative and is appended to the server base before Glide loads
        // it with the shared Arad options.
        Glide.with(Arad.app)
                .load("http://203.0.113.10" + currShop.getHead())
                .apply(Arad.opts)
                .into(iv_icon);
        // The relative detail path is built from the wholesale id. It is loaded in the WebView
        // with the server base prepended, and passed to the activity unprefixed together with the
        // other product info.
        String proUrl = "/app/new/getWholesaleDetail?wholesaleId=" + wholesale.getId();
        initWebview("http://203.0.113.10" + proUrl);
        ((ProductDetailActivity) getActivity()).setProInfo(proUrl, nproductDetail, wholesale.getGoodName(), wholesale.getPrice() + "", currShop, ckdi_value,detailUrl, nproductDetail.getGoods().getGoodsRegular());

        // Only when the product passed in had no image does the activity receive the first detail
        // image instead.
        if (TextUtils.isEmpty(product.getImage())) {
            List<Image> imgList = nproductDetail.getImages();
            if (!isDataEmpty(imgList)) {
                ((ProductDetailActivity) getActivity()).setProImg(imgList.get(0).getUrl());
            }
        }

        // The collect icon is shown as selected when the detail's code equals "1".
        setCollectIcon(TextUtils.equals("1", nproductDetail.getCode()));
        ((ProductDetailActivity) getActivity()).reqEvaluateList(wholesale.getId());
    }

    /**
     * A null or empty list shows the empty placeholder and hides the list; the list is handed to
     * the adapter in either case.
     */
    void setEvaluateList(List<Evaluate> eList) {
        if (isDataEmpty(eList)) {
            showEvaluate(false);
        } else {
            showEvaluate(true);
        }
        evaluateList = eList;
        evaLiteAdapter.setDataList(evaluateList);
    }

    /**
     * Adds the current count of the first wholesale entry to the cart. It needs the detail loaded
     * and a logged-in user, and the result arrives in uiResult with flag 5.
     */
    @Override
    public void addToCart() {
        mPresenter.wholesaleAddToCart(nproductDetail.getWholesales().get(0).getId(), nproductDetail.getGoods().getId(), proNumber, AppHolder.instance().getUser().getId());
    }

    /**
     * Sends cancel-collect when the item is already collected and collect otherwise, showing
     * progress first. Both use the id of the argument product, not the goods id from the detail.
     */
    @Override
    public void collect(boolean isCollected) {
        if (isCollected) {
            showProgressWithText(true, "取消收藏");
            mPresenter.cancelCollect(AppHolder.instance().getUser().getId(), product.getId());
        } else {
            showProgressWithText(true, "正在收藏");
            mPresenter.collect(AppHolder.instance().getUser().getId(), product.getId());
        }
    }

    /**
     * Called by the activity; the value is stored and echoed back through setProNum without the
     * 1..99 clamp the buttons apply.
     */
    @Override
    public void onProNumChange(int num) {
        proNumber = num;
        setProNum(proNumber);
    }

    @Override
    public void onProNumChan() {

    }


    /**
     * Builds a single-shop cart holding one set meal for the first wholesale entry, with its
     * prices set to 0. It then opens the order confirmation page through the router, adding the
     * red envelope fields and the activity's priceId and numNew.
     */
    @Override
    public void toBuy() {
        CartBean cart = new CartBean();

        CartBean.SetMealListBean setMeal = new CartBean.SetMealListBean();
        setMeal.setId(nproductDetail.getWholesales().get(0).getId());
        setMeal.setAmount(proNumber);
        setMeal.setActiveStatus(nproductDetail.getGoods().getActiveStatus() + "");
        setMeal.setActivePrice(0);
        setMeal.setDistribution(nproductDetail.getGoods().getDistribution());
        setMeal.setDimension(nproductDetail.getGoods().getDimension() + "");
        setMeal.setFavPrice(0);
        setMeal.setPrice(0);

        // Falls back to the first detail image when the goods have no image of their own; if there
        // are no images either, proImg stays empty.
        String proImg = nproductDetail.getGoods().getImage();
        if (TextUtils.isEmpty(proImg)) {
            List<Image> imgList = nproductDetail.getImages();
            if (!isDataEmpty(imgList)) {
                proImg = imgList.get(0).getUrl();
            }
        }
        setMeal.setGoodsUrl(proImg);
        setMeal.setName(nproductDetail.getGoods().getName());

        cart.setId(currShop.getId());
        cart.setName(currShop.getName());

        ArrayList<CartBean.SetMealListBean> setMealList = new ArrayList<>();
        setMealList.add(setMeal);
        cart.setSetMealList(setMealList);

        Bundle bundle = new Bundle();
        bundle.putSerializable("cart", cart);
        bundle.putString("from", "detail");
        bundle.putString("isredenvelopes", isredenvelopes);
        bundle.putString("redPrice", redPrice);
        bundle.putString("priceid", ((ProductDetailActivity) getActivity()).priceId);
        bundle.putInt("numNew", ((ProductDetailActivity) getActivity()).numNew);
        try {
            A_Rutils.startActivity(getActivity(), "com.pelbedex.order_module.ui.ConfirmOrderActivity", bundle);
        } catch (ClassNotFoundException e) {
            ToastUtils.showShortSafe("启动订单页面失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The flag tells the request apart: 4 is the detail load, 5 is add-to-cart and 11 is the
     * envelope claim. Any other flag is ignored.
     */
    @Override
    public void uiResult(BaseResult data, int flag) {
        switch (flag) {
            case 4:
                nproductDetail = (NproductDetail) data.getData();
                setCurrTaocan(nproductDetail);
                break;
            case 5:
                if (data.isSuccess()) {
                    Toast.makeText(getActivity(), "添加购物车成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "添加购物车失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 11:
                if (data.isSuccess()) {
                    ToastUtils.showShortSafe("领取成功");
                    lingqu.setText("已领取");
                    lingqu.setClickable(false);
                } else {
                    // A failed claim with code "0" is treated as already claimed and disables the
                    // button; other failure codes leave the button as it was.
                    if (data.getCode().equals("0")) {
                        ToastUtils.showShortSafe("已经领取过不能再领取");
                        lingqu.setText("已领取");
                        lingqu.setClickable(false);
                    }
                }
                break;
        }
    }


    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Pages are built from the fragment's imageList, which is replaced as a whole when the detail
     * arrives; getCount returns 0 while it is null.
     */
    private class VpImgAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView that fills the square pager and is center-cropped.
            ImageView iv = new ImageView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image img = imageList.get(position);
            Glide.with(Arad.app)
                    .load("http://203.0.113.10" + img.getUrl())
                    .apply(Arad.opts)
                    .into(iv); //这里是如何显示图片
            // A tap opens the photo viewer at the tapped index, with full URLs for every image
            // built at the moment of the tap.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PhotoCheckActivity.class);
                    intent.putExtra("position", position);
                    ArrayList<String> imgPaths = new ArrayList<>();
                    for (Image i : imageList) {
                        imgPaths.add("http://203.0.113.10" + i.getUrl());
                    }
                    intent.putExtra("list", imgPaths);
                    startActivity(intent);
                }
            });
            // The view itself is the page key, which is why isViewFromObject compares identity and
            // destroyItem removes the same object.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        /**
         * Reports every page as changed, which forces the pager to recreate all pages after
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }


    /**
     * Shows one row per Taocan, writing only its name into the row layout; rows come from
     * mDataList, which ListBaseAdapter holds.
     */
    private class TaocanAdapter extends ListBaseAdapter<Taocan> {

        public TaocanAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_detail_item_taocan;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            Taocan taocan = mDataList.get(position);
            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(taocan.getName());
        }
    }

}
