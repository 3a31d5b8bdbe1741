/*
 * Hosts a product page with three swipeable tabs (product, detail, evaluation) and a bottom bar
 * for cart, buy, share, chat, favorite and shop. Callers push loaded data in through setProInfo,
 * setProImg and setCollectIcon. They register ProDetail1Listener, OnPassMsgListener and
 * OnProEvaluateListener so the activity can hand user actions back out. Buying opens a bottom
 * dialog that prices the chosen quantity against up to three wholesale tiers from the loaded
 * NproductDetail, keeping proNum, numNew and priceId in step. Sharing and the purchase dialog both
 * wait until setProInfo has supplied the data they need.
 */
package com.pelbedex.product_module.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyWebBaseActivity;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.fony.bean.NproductDetail;
import com.pelbedex.product_module.fony.bean.Shop;
import com.pelbedex.product_module.fony.bean.User;
import com.pelbedex.product_module.fony.bean.Wholesale;
import com.pelbedex.product_module.ui.detail_fragment.DetailFragment;
import com.pelbedex.product_module.ui.detail_fragment.EvaluateFragment;
import com.pelbedex.product_module.ui.detail_fragment.ProductFragment;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.share.ShareUtil;
import com.pelbedex.router_module.share.uitool.ShareBoard;
import com.pelbedex.router_module.share.uitool.ShareBoardlistener;
import com.pelbedex.router_module.share.uitool.SnsPlatform;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailActivity extends MyWebBaseActivity {

    /**
     * Both lists are indexed like the pager pages (0 product, 1 detail, 2 evaluate), so
     * setTxtIndicator can pick entries by page position.
     */
    private List<View> dividerList;
    private List<TextView> titleList;

    private FrameLayout fl_icon;
    private ViewPager vp;
    private View divider0, divider1, divider2;
    private TextView tv_product, tv_detail, tv_evaluate, tv_add_cart, tv_buy;
    private RelativeLayout rl_product, rl_detail, rl_evaluate, rl_share;
    private MineService service;
    private Product product;
    private String proUrl = "", detailUrl = "";  //商品的网址
    private Shop shop; //商品店铺
    private User user;
    private String proName = "";  //商品的名称
    private String proPrice = "";  //商品的价格
    private String goodsRegular = ""; //是否已上传商品营业许可证
    public ImageView colection_img;
    /**
     * Gates the favorite action; it starts true and is set true again by both setProInfo
     * overloads.
     */
    private boolean isGetProDetail = true;
    private LinearLayout ll_1, ll_2, ll_3;

    /**
     * Survives between dialog openings and is kept within 1..99 by the dialog's minus and plus
     * buttons; setProNum(int) lets callers preset it.
     */
    private int proNum = 1; //商品数量

    private ShareBoard mShareBoard;
    private OnPassMsgListener onPassMsgListener;
    private OnProEvaluateListener onProEvaluateListener;

    /**
     * Public and written by setProNum: numNew holds the last priced count and priceId the id of
     * the tier that matched it.
     */
    public Integer numNew;
    public String priceId;
    private AlertDialog alertDialog;
    private View alert_view;

    TextView tv_price;

    private NproductDetail nproductDetail;

    /**
     * Tiers taken from the loaded detail in showDialog: wholesale is index 0 and wholesale2 is
     * index 1; index 2 is read straight from the list when pricing.
     */
    Wholesale wholesale;
    private String wNumStart, wNumStart2, wNumStart3; //批发开始字段
    private String wNumStop, wNumStop2, wNumStop3;  //批发结束字段
    private String price2, price3;


    List<Wholesale> wholesaleArrayList;
    Wholesale wholesale2, wholesale3;
    private String ck_value; //商品的参考价


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_detal;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void reqData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSlideBack();
        // The launching intent must carry the Product as a Serializable under "product"; it feeds
        // the product tab and the dialog image.
        product = (Product) getIntent().getExtras().getSerializable("product");
        from = getIntent().getExtras().getString("from");

        // The mine module service is resolved by class name at run time and given this activity as
        // context before any goLogin call in onClick.
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(this);

        fl_icon = (FrameLayout) findViewById(R.id.fl_icon);
        vp = (ViewPager) findViewById(R.id.vp);

        divider0 = findViewById(R.id.divider0);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);

        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);

        rl_product = (RelativeLayout) findViewById(R.id.rl_product);
        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        rl_evaluate = (RelativeLayout) findViewById(R.id.rl_evaluate);

        tv_add_cart = (TextView) findViewById(R.id.tv_add_cart);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);

        colection_img = (ImageView) findViewById(R.id.collection_img);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);


        // Marks the first title selected because the pager starts on page 0 and onPageSelected
        // does not fire for the initial page.
        tv_product.setSelected(true);
        dividerList = Arrays.asList(divider0, divider1, divider2);
        titleList = Arrays.asList(tv_product, tv_detail, tv_evaluate);


        fl_icon.setOnClickListener(this);

        rl_product.setOnClickListener(this);
        rl_detail.setOnClickListener(this);
        rl_evaluate.setOnClickListener(this);

        tv_add_cart.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);


        // A limit far above the three pages keeps every tab fragment alive, so switching tabs
        // never recreates them.
        vp.setOffscreenPageLimit(99);
        vp.setAdapter(new VpAdapter(getSupportFragmentManager()));
        // Fires for swipes and for setCurrentItem calls from the title clicks, setProductOrDetail
        // and onBackPressed, keeping the indicator in sync.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTxtIndicator(dividerList.get(position), titleList.get(position));
            }
        });

        // Created once with the full-screen style and reused by every showDialog call.
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();

    }

    @Override
    public void onClick(View v) {
        // Independent checks rather than else-if; a click matches at most one view, so only one
        // branch runs.
        super.onClick(v);
        if (v == fl_icon) {
            onBackPressed();
        }
        if (v == rl_product) {
            vp.setCurrentItem(0, true);
        }
        if (v == rl_detail) {
            vp.setCurrentItem(1, true);
        }
        if (v == rl_evaluate) {
            vp.setCurrentItem(2, true);
        }
        if (v == tv_add_cart) {
            if (service.goLogin(true)) {
                // Buying is allowed when the global license flag is null or "0", or is "1" and the
                // user has a license image; any other value blocks with a toast.
                if (AppHolder.instance().getGoodsRegular() == null || AppHolder.instance().getGoodsRegular().equals("0") || (AppHolder.instance().getGoodsRegular().equals("1") && AppHolder.instance().getUser().getRegularImg() != null)) {
                    showDialog();
                } else {
                    ToastUtils.showShortSafe("您还未上传营业许可证，暂无法购买商品");
                }
            } else {
                ToastUtils.showShortSafe("请先登录");
            }
        }
        if (v == tv_buy) {
            if (service.goLogin(true)) {
                if (AppHolder.instance().getGoodsRegular() == null || AppHolder.instance().getGoodsRegular().equals("0") || (AppHolder.instance().getGoodsRegular().equals("1") && AppHolder.instance().getUser().getRegularImg() != null)) {
                    showDialog();
                } else {
                    ToastUtils.showShortSafe("您还未上传营业许可证，暂无法购买商品");
                }
            } else {
                ToastUtils.showShortSafe("请先登录");
            }
        }
        if (v == rl_share) {
            if (service.goLogin(true)) {
                showShare();
            } else {
                ToastUtils.showShortSafe("请先登录");
            }
        }

        if (v == ll_1) {
            if (service.goLogin(true)) {
               // Chat opens only when shop info is loaded and the IM client is connected; a false
               // goLogin result shows nothing here.
               if (shop != null && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    RongIM.getInstance().startPrivateChat(this, shop.getUserId(), shop.getName());
                }else {
                    ToastUtils.showShortSafe("客服连接中,请稍后重试");
                }
            }
        }
        if (v == ll_2) {
            if (service.goLogin(true)) {
                // Forwards the current selected state of the favorite view; the listener decides
                // whether to add or remove, and setCollectIcon later updates the view.
                if (isGetProDetail) {
                    if (proDetail1Listener != null) {
                        proDetail1Listener.collect(ll_2.isSelected());
                    }
                } else {
                    ToastUtils.showShortSafe("商品正在加载,请稍候");
                }
            } else {
                ToastUtils.showShortSafe("请先登录");
            }
        }
        // Does nothing until shop has been set. A missing target activity is ignored without any
        // message.
        if (v == ll_3 && shop != null) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", shop.getId());
            bundle.putString("userId", shop.getUserId());
            try {
                A_Rutils.startActivity(this, "com.pelbedex.hmyp.ShopDetailActivity", bundle);
            } catch (ClassNotFoundException e) {
            }
        }
    }

    private String from = "";

    /**
     * 标志，商品详情进来 是个啥
     */
    public String getFromFlag() {
        return from;
    }


    private void showShare() {
        // proUrl is only filled by setProInfo, so this guards against sharing before product data
        // arrives; the shared link itself is built from detailUrl.
        if (TextUtils.isEmpty(proUrl)) {
            ToastUtils.showShortSafe("商品信息加载中,请稍后再试");
            return;
        }
        mShareBoard = ShareUtil.getShareBoard(this);
        mShareBoard.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, String platform) {
                // Progress is shown per chosen platform and hidden in each of the three share
                // callbacks.
                showProgressWithText(true, "正在打开分享...");
                ShareParams params = ShareUtil.getShareParams("我在惠买优品发现一件不错的商品，快来围观！", proName, "http://203.0.113.10" + detailUrl);
                JShareInterface.share(platform, params, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        hideProgress();
                        ToastUtils.showShortSafe("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        hideProgress();
                        ToastUtils.showShortSafe("分享错误");
                        Logg.i("throwable = " + throwable.toString() + "http://203.0.113.10" + detailUrl);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        hideProgress();
                        ToastUtils.showShortSafe("分享取消");
                    }
                });
            }
        });
        // Showing the board can throw; any exception is reported with a toast instead of ending
        // the activity.
        try {
            mShareBoard.show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("发生了一些错误,请稍后重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress indicator still up on return, such as the one started for sharing
        // before another app took over.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the share board so it does not outlive the activity.
        if (mShareBoard != null) {
            mShareBoard.close();
            mShareBoard = null;
        }
    }


    /**
     * Prices newProNum by checking tiers in order, with a later match overriding an earlier one.
     * Tiers 0 and 1 need numStar ≤ n ≤ numStop, using stock when numStop is empty; tier 2 needs
     * only n ≥ numStar. Example: tiers 1–9 at 10.00, 10–49 at 8.00, 50+ at 6.00; n = 12 fails tier
     * 0, matches tier 1, fails tier 2, giving ￥8.00. With no match the price shows 0 and priceId
     * keeps its earlier value. Counts and stock must be numeric strings for parseInt.
     */
    private void setProNum(int newProNum, TextView tv_num) {
        tv_num.setText(newProNum + "");

        double price = 0;
        if (newProNum >= Integer.parseInt(wholesale.getNumStar()) && newProNum <= Integer.parseInt(TextUtils.isEmpty(wholesale.getNumStop())? wholesale.getStock():wholesale.getNumStop())) {
            price = wholesale.getPrice();
            priceId = wholesale.getId();
        }
        // wholesale2 is only set when the list has a second entry, so the size check must come
        // before using it.
        if (wholesaleArrayList.size() > 1) {
            if (newProNum >= Integer.parseInt(wholesale2.getNumStar()) && newProNum <= Integer.parseInt(TextUtils.isEmpty(wholesale2.getNumStop())? wholesale2.getStock():wholesale2.getNumStop())) {
                price = wholesale2.getPrice();
                priceId = wholesale2.getId();
            }
        }
        if (wholesaleArrayList.size() > 2) {
            if (newProNum >= Integer.parseInt(wholesaleArrayList.get(2).getNumStar())) {
                price = wholesaleArrayList.get(2).getPrice();
                priceId = wholesaleArrayList.get(2).getId();
            }
        }
        numNew = newProNum;
        // Formatted to two decimals, e.g. 8.0 shows as "￥8.00".
        tv_price.setText("￥" + String.format("%.2f", price));
        if (proDetail1Listener != null) {
            proDetail1Listener.onProNumChange(newProNum);
        }
    }

    /**
     * nproductDetail is only set by the longer setProInfo overload, so the dialog stays closed
     * until that overload has run.
     */
    private void showDialog() {
        if (nproductDetail == null) {
            ToastUtils.showShortSafe("商品信息加载中,请稍后再试");
            return;
        }
        // The dialog is shown first and its content is then replaced in setAlertStyle via the
        // window.
        alertDialog.show();

        // The view is inflated once and reused, so the count and price views keep their identity
        // across openings.
        if (alert_view == null) {
            alert_view = View.inflate(this, R.layout.pro_alert_buy, null);
        }

        TextView tv_num = (TextView) alert_view.findViewById(R.id.tv_num);
        tv_num.setText(proNum + "");
        TextView tv_name = (TextView) alert_view.findViewById(R.id.tv_name);
        tv_name.setText(proName + "");

        tv_price = (TextView) alert_view.findViewById(R.id.tv_price);
        ImageView iv_img = (ImageView) alert_view.findViewById(R.id.iv_img);
        Glide.with(Arad.app).load("http://203.0.113.10" + product.getImage()).apply(Arad.opts).into(iv_img);
        TextView ckdj01_pro = (TextView) alert_view.findViewById(R.id.ckdj01_pro);
        ckdj01_pro.setText(ck_value);

        // The wholesale list must have at least one entry, since get(0) throws on an empty list.
        wholesaleArrayList = nproductDetail.getWholesales();
        wholesale = wholesaleArrayList.get(0);
        tv_price.setText("￥" + String.format("%.2f", wholesale.getPrice()));
        priceId = wholesale.getId();

        // numNew is reset to 1 here, then repriced below from proNum once the tiers are set, so
        // the shown count, numNew and the price agree.
        numNew = 1;
        if (wholesaleArrayList.size() > 1) {
            wholesale2 = wholesaleArrayList.get(1);
        }
        if (wholesaleArrayList.size() > 2) {
            wholesale3 = wholesaleArrayList.get(2);
        }
        setProNum(proNum, tv_num);


        // Listeners are reattached on every opening, replacing the previous ones on the reused
        // view.
        alert_view.findViewById(R.id.iv_min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at 1: from 1 the count stays 1; from 5 it becomes 4 and is repriced.
                proNum = proNum > 1 ? proNum - 1 : 1;
                setProNum(proNum, tv_num);
            }
        });
        alert_view.findViewById(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proNum = proNum < 99 ? proNum + 1 : 99;
                setProNum(proNum, tv_num);
            }
        });
        alert_view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        // Both the cart and buy buttons rely on the listener reading numNew and priceId, which
        // setProNum has already updated for the shown count.
        alert_view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proDetail1Listener != null) {
                    proDetail1Listener.addToCart();
                }
                alertDialog.dismiss();
            }
        });

        alert_view.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proDetail1Listener != null) {
                    proDetail1Listener.toBuy();
                }
                alertDialog.dismiss();
            }
        });

        setAlertStyle(alertDialog.getWindow());
    }

    /**
     * Pins the dialog to the bottom edge with the bottom animation and stretches it to the full
     * display width.
     */
    private void setAlertStyle(Window window) {

        window.setContentView(alert_view);

        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.DialogBottomStyle); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
    }


    /**
     * Makes only the given divider visible and only the given title selected; all other entries
     * are hidden or cleared.
     */
    private void setTxtIndicator(View colorDivider, TextView colorTxt) {
        for (View v : dividerList) {
            if (v == colorDivider) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }

        for (TextView tv : titleList) {
            if (tv == colorTxt) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    public interface OnPassMsgListener {
        public void onGetProUrl(String proUrl);
    }


    /**
     * Lets other code switch tabs; the page change listener then updates the indicator.
     */
    public void setProductOrDetail(int position) {
        vp.setCurrentItem(position);
    }

    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps pages 0, 1 and 2 to product, detail and evaluation fragments; any other position
         * also yields a product fragment.
         */
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? ProductFragment.newInstance(product) :
                    position == 1 ? DetailFragment.newInstance() :
                            position == 2 ? EvaluateFragment.newInstance() : ProductFragment.newInstance(product);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the product tab and only leaves the activity from page 0.
        if (vp.getCurrentItem() != 0) {
            vp.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 传递过来的商品url
     */
    public void setProInfo(String proUrl, String proName, String proPrice, Shop shop, String goodsRegular) {
        // Shorter overload: sets the share URL, name, price, shop and license flag but not
        // nproductDetail, ck_value or detailUrl, so the buy dialog still waits for the other
        // overload.
        isGetProDetail = true;
        this.proUrl = proUrl;
        this.proName = proName;
        this.proPrice = proPrice;
        this.goodsRegular = goodsRegular;
        this.shop = shop;
        if (onPassMsgListener != null) {
            onPassMsgListener.onGetProUrl(proUrl);
        }

    }

    /**
     * 传递过来的商品
     * @param ck_value   参考价格
     */
    public void setProInfo(String proUrl,NproductDetail pro, String proName, String proPrice, Shop shop, String ck_value, String detailUrl, String goodsRegular) {
        // Full overload: also stores the detail with its wholesale tiers, the reference price
        // shown in the dialog and the path used for sharing; both overloads pass proUrl to
        // onPassMsgListener.
        isGetProDetail = true;
        this.proUrl = proUrl;
        this.proName = proName;
        this.proPrice = proPrice;
        this.goodsRegular = goodsRegular;
        this.shop = shop;
        this.ck_value = ck_value;
        this.nproductDetail = pro;
        this.detailUrl = detailUrl;
        if (onPassMsgListener != null) {
            onPassMsgListener.onGetProUrl(proUrl);
        }
    }


    /**
     * Replaces the image path on the passed-in product, which the buy dialog loads on its next
     * opening.
     */
    public void setProImg(String imgUrl) {
        if (product != null) {
            product.setImage(imgUrl);
        }
    }

    /**
     * Updates the favorite view's selected state and posts an EventModel on the shared bus each
     * time, even when the state is unchanged.
     */
    public void setCollectIcon(boolean isSelected) {
        ll_2.setSelected(isSelected);
        Arad.bus.post(new EventModel<>(18060150L));
    }

    public interface OnProEvaluateListener {
        public void onReqEvalute(String setMealId);
    }

    /**
     * Forwards the request to the evaluation listener if one is registered; otherwise it does
     * nothing.
     */
    public void reqEvaluateList(String setMealId) {
        if (onProEvaluateListener != null) {
            onProEvaluateListener.onReqEvalute(setMealId);
        }
    }
    public interface ProDetail1Listener {
        public void addToCart();

        public void toBuy();

        public void onProNumChange(int proNum);

        public void onProNumChan();//获取最新的商品价格

        public void collect(boolean isCollect);
    }

    /**
     * Only stores the count; the price and numNew are updated when the dialog next opens and calls
     * setProNum(int, TextView).
     */
    public void setProNum(int proNum) {
        this.proNum = proNum;
    }

    ProDetail1Listener proDetail1Listener;

    /**
     * The single receiver for cart, buy, quantity and favorite actions; when it is null those
     * buttons only close the dialog or do nothing.
     */
    public void setProDetail1Listener(ProDetail1Listener proDetail1Listener) {
        this.proDetail1Listener = proDetail1Listener;
    }

    public OnPassMsgListener getOnPassMsgListener() {
        return onPassMsgListener;
    }

    public void setOnPassMsgListener(OnPassMsgListener onPassMsgListener) {
        this.onPassMsgListener = onPassMsgListener;
    }

    public void setOnProEvaluateListener(OnProEvaluateListener onProEvaluateListener) {
        this.onProEvaluateListener = onProEvaluateListener;
    }
}
