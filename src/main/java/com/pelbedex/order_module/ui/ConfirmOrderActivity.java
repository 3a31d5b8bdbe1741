/*
 * Shows an order confirmation screen. It first loads the user's addresses, then asks the presenter
 * for a quote, either for one product when the "from" extra is "detail" or for the meal ids taken
 * from the cart extra. It turns the reply into a list of shops with their meals and lets the user
 * pick postage and coupons before submitting. The shop list confirOrders is the shared state:
 * DataAdapter draws it, initData recomputes the total from it, the postage dialog and coupon
 * events edit it, and onClick turns it into the submit request. Most changes end in initData,
 * which rebinds the list and rewrites the total.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.fony.ConfirmPro;
import com.pelbedex.order_module.fony.carts.CartProsBean;
import com.pelbedex.order_module.fony.carts.ShopList;
import com.pelbedex.order_module.fony.carts.Wholesale;
import com.pelbedex.order_module.mvp.contract.ConfirmOrderContract;
import com.pelbedex.order_module.mvp.model.ConfirmOrderModel;
import com.pelbedex.order_module.mvp.presenter.ConfirmOrderPresenter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.mine.Coupon;
import com.pelbedex.router_module.bean.order.ConfirOrder;
import com.pelbedex.router_module.bean.order.NewConfirmOrder;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.Postage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends MyRefreshBaseActivity<ConfirmOrderPresenter, ConfirmOrderModel> implements ConfirmOrderContract.View {
    private TextView tv_commit_order;
    private TextView tv_total_price;
    private TextView tv_amount;
    private TextView tv_platform_coupon;
    private LinearLayout ll_platform_coupon;//优惠券
    private LinearLayout ll_address, rl_add_address;//收货地址

    private ExpandableListView expandableListView;
    private AlertDialog alertDialog;
    private DataExAdapter dataExAdapter;
    private TextView tv_address;
    private TextView tv_tel;
    private TextView tv_consignee;
    private DataAdapter adapter;
    private List<Postage> postageList;

    /**
     * Order sum parsed from the quote's sumAll in initData and passed as "price" to the platform
     * coupon screen; it stays 0 until a quote has been shown.
     */
    private double price = 0;
    /**
     * Cut of the chosen platform coupon, set from a coupon event and subtracted from the total in
     * initData; 0 means no platform coupon.
     */
    private double cut = 0;
    /**
     * Group and child index of the meal whose postage picker is open. The child's postage click
     * sets them and the dialog's OK button reads them, so the shop list must keep its order in
     * between.
     */
    private int groupPosition;
    private int position;
    /**
     * Id of the chosen platform coupon, set from a coupon event; it stays null until one is chosen
     * and is sent as it stands on submit.
     */
    private String platformCouponId;
    private String shopCouponId = null;
    /**
     * Shared by the address row and platform coupon clicks, so a key put by one click is still
     * present on the next; the add-address row builds its own Bundle instead.
     */
    private Bundle bundle = new Bundle();


    /**
     * Transport mode of the meal whose picker is opening; DataExAdapter uses it to preselect the
     * matching option and then clears it.
     */
    private String postageModel;
    private List<CartBean> carts;
    private List<ConfirOrder> confirOrders;
    /**
     * Maps a shop id to that shop's meal list. initData fills it with the same list objects each
     * ConfirOrder holds, and DataAdapter reads child counts from it.
     */
    private Map<String, List<ConfirOrder.SetMealListBean>> childrens = new HashMap<>();
    private List<Integer> skipId = new ArrayList<>();
    private Address addresses;
    private CartBean cart;
    /**
     * append holds the comma-joined meal ids sent for the cart quote; from picks the flow.
     */
    private String append, from;
    /**
     * redPrice is shown as the instant-discount text on every item; the discount row is visible
     * only when isredenvelopes is "1".
     */
    private String redPrice, isredenvelopes;
    /**
     * Quantity for the one-product quote, read with a default of 0 when the extra is absent.
     */
    private Integer numNew;
    private String priceId, amount;

    /**
     * Current quote; initData reads its sumAll as the base of the total.
     */
    private NewConfirmOrder newConfirmOrderBean;
    private String userAddressId;
    /**
     * Only set by convertData in the "detail" flow, where initData uses its total instead of
     * sumAll.
     */
    private ConfirmPro confirmPro;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once so setCoupon and setAddresses receive events while the screen lives;
        // onDestroy unregisters.
        if (!Arad.bus.isRegistered(this))
            Arad.bus.register(this);
        setHeadTitle("确认订单");
        // "cartBeanList" feeds the cart quote in initShop, while "cart" supplies the meal id for
        // the one-product submit.
        carts = (List<CartBean>) getIntent().getExtras().getSerializable("cartBeanList");
        cart = (CartBean) getIntent().getExtras().getSerializable("cart");
        from = getIntent().getExtras().getString("from");
        redPrice = getIntent().getExtras().getString("redPrice");
        isredenvelopes = getIntent().getExtras().getString("isredenvelopes");
        priceId = getIntent().getExtras().getString("priceid");
        amount = getIntent().getExtras().getString("amount");
        numNew = (Integer) getIntent().getIntExtra("numNew", 0);

        // Loading starts with the address, because setAddress(List) then calls initShop, so the
        // quote request can carry userAddressId. setLitener relies on the views found in
        // initViews.
        getAddress();
        setLitener();

    }

    /**
     * Content view of the postage dialog, inflated on first use and reused on later openings.
     */
    View view;

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // Items are shown in the ExpandableListView, so no adapter or RecyclerView is handed to
        // the base class.
        return null;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return null;
    }


    /**
     * Loading is driven by getAddress rather than by the base class's request hooks, which are
     * left empty.
     */
    @Override
    protected void reqFirst() {
    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {
        // Retrying reloads the address, whose callback requests the quote again.
        getAddress();
    }

    @Override
    protected void reqData() {

    }

    /**
     * Requests the quote. The "detail" flow asks for one product by price id and quantity.
     * Otherwise every meal id of every cart entry is joined and sent with the user and address
     * ids. The reply comes back through setOrderData or uiResult.
     */
    private void initShop() {
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            showProgress();
            // The quantity goes out as text, e.g. 3 becomes "3".
            mPresenter.buyNowForOne(priceId, AppHolder.instance().getUser().getId(), numNew + "");
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Builds one running string, e.g. cart meals 7, 9 and 12 give "7,9,12," before
            // trimming.
            for (int i = 0; i < carts.size(); i++) {
                List<CartBean.SetMealListBean> setMealList = carts.get(i).getSetMealList();
                for (int j = 0; j < setMealList.size(); j++) {
                    append = stringBuffer.append(setMealList.get(j).getId()).append(",").toString();
                }
            }
            // Drops the trailing comma, turning "7,9,12," into "7,9,12". When no id was appended,
            // the field keeps whatever it held before.
            if (!TextUtils.isEmpty(append)) {
                append = append.substring(0, append.length() - 1);
            }
            //将套餐id 发送请求
            showProgress();
            System.out.println("append=" + append);
            System.out.println("userAddressId = " + userAddressId);
            mPresenter.buyNowForCart(AppHolder.instance().getUser().getId(), append, userAddressId);
        }
    }


    /**
     * Recomputes totals and rebinds the list. It sums the first postage price of every meal and
     * every shop coupon's cut, then sets the total to sumAll plus postage minus both coupon cuts.
     * Callers are the quote callbacks, the postage dialog and the coupon events.
     */
    private void initData() {
        double pp = 0;//店铺运费
        double shopCut = 0;
        // Only the first postage entry of each meal counts; the postage dialog replaces a meal's
        // list with the single chosen option.
        for (int i = 0; i < confirOrders.size(); i++) {
            List<ConfirOrder.SetMealListBean> setMealList = confirOrders.get(i).getSetMealList();
            childrens.put(confirOrders.get(i).getId(), setMealList);
            for (int j = 0; j < setMealList.size(); j++) {
                double initialPrice = setMealList.get(j).getPostage().get(0).getInitialPrice();
                pp = CalcUtils.add(pp, initialPrice);
            }
            // Shops without a coupon add nothing to shopCut.
            if (confirOrders.get(i).getCoupon() != null) {
                shopCut = CalcUtils.add(shopCut, confirOrders.get(i).getCoupon().getCut());
            }
        }
        //初始化view
        adapter = new DataAdapter(ConfirmOrderActivity.this, confirOrders, childrens);
        // A new adapter is set and every group expanded on each call, so all meals stay visible
        // after each recompute.
        expandableListView.setAdapter(adapter);
        adapter.setData(confirOrders, childrens);
        for (int i = 0; i < confirOrders.size(); i++) {
            expandableListView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();

        // Parses sumAll as a number. Example: sumAll "100", postages 10 and 5, shop cut 8 and
        // platform cut 5 give 100 + 15 − 8 − 5 = 102.0.
        price = Double.parseDouble(newConfirmOrderBean.getSumAll());
        Double add = CalcUtils.add(pp, price);
        Double sub = CalcUtils.sub(add, shopCut);
        sub = CalcUtils.sub(sub, cut);
        // The shown total is confirmPro's total plus postage less the chosen coupons in the
        // "detail" flow and the sum above otherwise.
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            // Example: a product total of 60, the default postage of 0, no shop coupon and a
            // platform cut of 5 show ￥55.0.
            tv_total_price.setText("￥" + CalcUtils.sub(CalcUtils.sub(CalcUtils.add(pp, Double.parseDouble(confirmPro.getmTotal() + "")), shopCut), cut));

        } else {
            tv_total_price.setText("￥" + sub);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (tv_commit_order == v) {//提交按钮
            // Both submit paths need a chosen address and stop here with a toast until one exists.
            if (addresses == null) {
                ToastUtils.showShort("请选择或添加收货地址");
                return;
            }
            if (!TextUtils.isEmpty(from) && from.equals("detail")) {
                showProgress();
                // The "detail" flow has a single shop, so only the first shop's coupon is sent.
                if (confirOrders.get(0).getCoupon() != null) {
                    shopCouponId = confirOrders.get(0).getCoupon().getId();
                }
                // The meal id comes from the "cart" extra, while amount and transport mode come
                // from the first meal of the quote.
                mPresenter.addOrderForOne(AppHolder.instance().getUser().getId(), addresses.getId(), platformCouponId, cart.getSetMealList().get(0).getId(), confirOrders.get(0).getSetMealList().get(0).getAmount() + "", confirOrders.get(0).getSetMealList().get(0).getPostage().get(0).getTransportMode(), shopCouponId);
            } else {
                // Cart submit: each meal becomes "mealId/transportMode" and each shop coupon adds
                // its id to a second list.
                StringBuffer idbuffer = new StringBuffer();
                String append = null;//套餐id/运费方式
                StringBuffer postBuffer = new StringBuffer();
                StringBuffer couponBuffer = new StringBuffer();//各店铺优惠券id
                // Example: one shop with meals 7 (mode "2") and 9 (mode "4") and coupon c5 sends
                // "7/2,9/4" and "c5,"; shops without a coupon add nothing.
                for (int i = 0; i < confirOrders.size(); i++) {
                    if (confirOrders.get(i).getCoupon() != null) {
                        couponBuffer.append(confirOrders.get(i).getCoupon().getId()).append(",");
                    }
                    //获取套餐列表
                    List<ConfirOrder.SetMealListBean> setMealList = confirOrders.get(i).getSetMealList();
                    for (int j = 0; j < setMealList.size(); j++) {
                        //计算所有商品的套餐id
                        append = idbuffer.append(setMealList.get(j).getId() + "/" + setMealList.get(j).getPostage().get(0).getTransportMode()).append(",").toString();
                    }
                    // Trimming works on a copy of the running buffer after each shop, so the value
                    // sent is the copy made after the last shop.
                    if (!TextUtils.isEmpty(append)) {
                        append = append.substring(0, append.length() - 1);
                    }
                }
                showProgress();
                // platformCouponId is null when no platform coupon was chosen, and the coupon
                // string keeps a comma after each id.
                mPresenter.addOrderForCart(AppHolder.instance().getUser().getId(), addresses.getId(), platformCouponId, append, couponBuffer.toString());

            }
        }
        // Opens the address list with a fresh Bundle flagged "address"; the choice comes back
        // through setAddresses.
        if (rl_add_address == v) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("address", "address");
                A_Rutils.startActivity(this, "com.pelbedex.mine_module.ui.AddressAdminActivity", bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (ll_address == v) {
            try {
                // Uses the shared bundle, so a "price" put by an earlier platform coupon click is
                // sent too.
                bundle.putString("address", "address");
                A_Rutils.startActivity(this, "com.pelbedex.mine_module.ui.AddressAdminActivity", bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (ll_platform_coupon == v) {
            // Passes the order sum last parsed in initData so the coupon screen can judge
            // eligibility against it.
            bundle.putDouble("price", price);
            try {
                A_Rutils.startActivity(this, "com.pelbedex.mine_module.ui.DiscountCouponActivity", bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_commit_order = (TextView) findViewById(R.id.tv_commit_order);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);

        // Address rows sit in a header and the platform coupon row in a footer. Both are added
        // here, before initData sets an adapter, which older ListView versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_address, null);
        tv_address = (TextView) headView.findViewById(R.id.tv_address);
        tv_tel = (TextView) headView.findViewById(R.id.tv_tel);
        tv_consignee = (TextView) headView.findViewById(R.id.tv_consignee);
        ll_address = (LinearLayout) headView.findViewById(R.id.ll_address);
        rl_add_address = (LinearLayout) headView.findViewById(R.id.rl_add_address);
        expandableListView.addHeaderView(headView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_footer, null);
        tv_platform_coupon = (TextView) footerView.findViewById(R.id.tv_platform_coupon);
        ll_platform_coupon = (LinearLayout) footerView.findViewById(R.id.ll_platform_coupon);
        expandableListView.addFooterView(footerView);
        // One dialog is built here and reused for every postage choice.
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
    }

    private void getAddress() {
        showProgress();
        // The result arrives in setAddress(List), which then requests the quote.
        mPresenter.userAddress("1", AppHolder.instance().getUser().getId());
    }

    private void setLitener() {
        // Needs the views found in initViews, including those inside the header and footer.
        tv_commit_order.setOnClickListener(this);
        ll_platform_coupon.setOnClickListener(this);
        rl_add_address.setOnClickListener(this);
        ll_address.setOnClickListener(this);
    }


    /*
   网络交互
    */
    @Override
    public void setAddress(List<Address> address) {
        // Only the first returned address is used. With none, the add-address row is shown and the
        // quote is still requested with a null address id.
        if (address != null && address.size() > 0) {
            addresses = address.get(0);
            userAddressId = addresses.getId();
            setAddress();
        } else {
            userAddressId = null;
            ll_address.setVisibility(View.GONE);
            rl_add_address.setVisibility(View.VISIBLE);
        }
        //请求商品添加地址
        initShop();

    }

    @Override
    public void setOrderData(NewConfirmOrder beanList) {
        // The reply is already in NewConfirmOrder form. An empty shop list shows the empty view,
        // but initData still runs on it.
        newConfirmOrderBean = beanList;
        confirOrders = beanList.getShopList();

        if (isDataEmpty(confirOrders)) {
            showEmptyView(null);
        } else {
            showContent(null);
        }
        initData();

    }

    public void convertData(BaseResult detailBean) {
        // Builds a one-shop quote for the "detail" flow from the product reply: one shop, one meal
        // and one default postage entry.
        confirmPro = (ConfirmPro) detailBean.getData();
        com.pelbedex.product_module.fony.bean.Wholesale wholesale = confirmPro.getWholesaleOrders().getWholesale();
        newConfirmOrderBean = new NewConfirmOrder();

        confirOrders = new ArrayList<>();
        List<ConfirOrder.SetMealListBean> postBeanList = new ArrayList<>();
        List<Postage> postages = new ArrayList<>();

        // Default postage entry with transport mode "4" and price 0, so initData and getChildView
        // always find a first postage before the user picks one.
        Postage postage1 = new Postage();
        postage1.setId("1");
        postage1.setTransportMode("4");
        postage1.setInitialPrice(0.00);
        postages.add(postage1);

        // The list is attached before it is filled; the later add lands in the same list object.
        newConfirmOrderBean.setShopList(confirOrders);

        ConfirOrder confirOrder = new ConfirOrder();
        confirOrder.setShopSmallPlan(confirmPro.getBasicPrice());


        // The meal is added to the list before its fields are set, which still shows them because
        // both hold the same object.
        ConfirOrder.SetMealListBean setMealListBean = new ConfirOrder.SetMealListBean();
        setMealListBean.setPostage(postages);
        postBeanList.add(setMealListBean);
        confirOrder.setSetMealList(postBeanList);
        confirOrders.add(confirOrder);

        setMealListBean.setId(wholesale.getId());//(套餐)
        setMealListBean.setGoodsId(wholesale.getGoodsId());//商品id
        setMealListBean.setName(wholesale.getGoodName());//商品名
        setMealListBean.setPrice(wholesale.getPrice().doubleValue());//商品价格
        setMealListBean.setPostPrice(wholesale.getSetParam().doubleValue());//邮费
        setMealListBean.setImage(wholesale.getUrlAddress());//商品图片
        setMealListBean.setFreepost(1);
        // Quantity from the wholesale order, truncated to int.
        setMealListBean.setAmount(confirmPro.getWholesaleOrders().getAmount().intValue());//数量

        setMealListBean.setShopId(wholesale.getShopId());

        // The product's basic price becomes sumAll, the base of the total in initData.
        newConfirmOrderBean.setSumAll(confirmPro.getBasicPrice().toString());
        initData();
    }

    public void convertData2(BaseResult detailBean) {
        // Builds the cart quote: one ConfirOrder per shop and one meal per wholesale item, each
        // meal with its own default postage of mode "4" at 0.
        newConfirmOrderBean = new NewConfirmOrder();
        confirOrders = new ArrayList<>();

        CartProsBean cartProsBean = (CartProsBean) detailBean.getData();
        List<ShopList> shopList = cartProsBean.getShopList();
        for (ShopList shopList1 : shopList) {
            ConfirOrder confirOrder = new ConfirOrder();
            confirOrder.setShopSmallPlan(shopList1.getShopSmallPlan());
            confirOrder.setName(shopList1.getName());
            // The shop id keys childrens in initData and also becomes each meal's shopId.
            confirOrder.setId(shopList1.getId());

            List<ConfirOrder.SetMealListBean> postBeanList = new ArrayList<>();
            List<Wholesale> wholesales = shopList1.getWholesales();
            for (Wholesale wholesale : wholesales) {
                // A fresh postage list per meal, so changing one meal's postage leaves the others
                // alone.
                List<Postage> postages = new ArrayList<>();

                Postage postage1 = new Postage();
                postage1.setId("1");
                postage1.setTransportMode("4");
                postage1.setInitialPrice(0.00);
                postages.add(postage1);

                ConfirOrder.SetMealListBean setMealListBean = new ConfirOrder.SetMealListBean();
                setMealListBean.setPostage(postages);

                setMealListBean.setId(wholesale.getId());//(套餐)
                setMealListBean.setGoodsId(wholesale.getGoodsId());//商品id
                setMealListBean.setName(wholesale.getGoodName());//商品名
                setMealListBean.setPrice(wholesale.getPrice().doubleValue());//商品价格
                setMealListBean.setPostPrice(wholesale.getSetParam().doubleValue());//邮费
                setMealListBean.setImage(wholesale.getUrlAddress());//商品图片
                setMealListBean.setAmount(wholesale.getAmount().intValue());
                setMealListBean.setShopId(shopList1.getId());

                postBeanList.add(setMealListBean);

            }
            confirOrder.setSetMealList(postBeanList);
            confirOrders.add(confirOrder);
        }
        newConfirmOrderBean.setShopList(confirOrders);
        // The cart's sumAll becomes the base of the total.
        newConfirmOrderBean.setSumAll(cartProsBean.getSumAll().toString());
        initData();
    }

    @Override
    public void setCommitSuc(PayOrder payOrder) {//提交成功后跳转到支付界面
        // A null order only shows a toast. Otherwise it opens the pay screen with the order, type
        // "big" and the address, closes this screen and posts an event code for other subscribers.
        if (payOrder != null) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("payOrder", payOrder);
            intent.putExtra("orderType", "big");
            intent.putExtra("address", addresses);
            startActivity(intent);
            finish();
            Arad.bus.post(new EventModel<Object>(18052100));
        } else {
            ToastUtils.showShort("提交异常");
        }
    }

    @Override
    public void setCommitFail() {
        // Retry goes through reReq, which reloads the address and quote rather than resubmitting.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reReq();
            }
        });
    }

    @Override
    public void setMealPostType(List<Postage> postageList) {
        // Stores the options for this meal's postage and opens the picker; postageModel and the
        // indexes were set by the postage click.
        this.postageList = postageList;
        showPostageDialog();
    }


    /*
    视图交互
     */
    class DataAdapter extends BaseExpandableListAdapter {
        private List<ConfirOrder> groups;
        private Map<String, List<ConfirOrder.SetMealListBean>> childrens;
        private Context mContext;

        public DataAdapter(Context context, List<ConfirOrder> groups, Map<String, List<ConfirOrder.SetMealListBean>> childrens) {
            this.groups = groups;
            this.childrens = childrens;
            mContext = context;
        }

        public void setData(List<ConfirOrder> groups, Map<String, List<ConfirOrder.SetMealListBean>> childrens) {
            this.groups = groups;
            this.childrens = childrens;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The count comes from childrens by shop id; initData fills the map for every shop
            // before setting the adapter.
            return childrens == null ? 0 : childrens.get(groups.get(groupPosition).getId()).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            List<ConfirOrder.SetMealListBean> commotidies = childrens.get(groups.get(groupPosition).getId());
            return commotidies.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, and hasStableIds returns false to match.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {//是否id是唯一
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_order_confirm_group, null);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            //填数据
            groupViewHolder.tv_shop_name.setText(groups.get(groupPosition).getName());
            // The image path is appended to a fixed server prefix.
            Glide.with(mContext).load("http://203.0.113.10" + groups.get(groupPosition).getHead()).apply(Arad.opts_shop).into(groupViewHolder.iv_shop_logo);
            //设置线 第一个不显示   不是第一个显示
            if (groupPosition == 0) {
                groupViewHolder.v_line.setVisibility(View.GONE);
            } else {
                groupViewHolder.v_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            // Reads the group's own meal list, which holds the same objects that childrens maps
            // to.
            List<ConfirOrder.SetMealListBean> commotidies = groups.get(groupPosition).getSetMealList();
            final ConfirOrder.SetMealListBean commotidy = commotidies.get(childPosition);

            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_order_confirm, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            // The footer with subtotal, postage and coupon rows shows only under the last meal of
            // each shop.
            if (childPosition == commotidies.size() - 1) {
                childViewHolder.ll_child_footer.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.ll_child_footer.setVisibility(View.GONE);
            }
            //fill data
            Glide.with(mContext).load("http://203.0.113.10" + commotidy.getImage()).apply(Arad.opts).into(childViewHolder.iv_order_commodity_img);
            childViewHolder.tv_commodity_name.setText(commotidy.getName());
            childViewHolder.tv_commodity_price.setText("￥" + String.format("%.2f", commotidy.getPrice()));
            childViewHolder.tv_commodity_num.setText("x" + commotidy.getAmount() + "");

            // This text is overwritten below with the shop total.
            childViewHolder.tv_subtotal_price.setText(commotidy.getMealSmallPlan() + "");

            childViewHolder.lijian.setText(redPrice);
            childViewHolder.tv_info.setText(commotidy.getIntro());
            // The coupon text reflects the shop's coupon, set by a shop coupon event.
            if (groups.get(groupPosition).getCoupon() == null) {
                childViewHolder.tv_coupon.setText("不使用优惠券");
            } else {
                childViewHolder.tv_coupon.setText("减" + groups.get(groupPosition).getCoupon().getCut() + "元");
            }
            // Sums the meal count and the first postage price of every meal in the shop. The
            // postage label ends up naming the last meal's mode. Example: amounts 2 and 1 with
            // postages 6 and 0 give "共3件商品" and "6.0 元".
            int sum = 0;
            double mDouble = 0;
            for (int i = 0; i < commotidies.size(); i++) {//计算小计
                sum = sum + commotidies.get(i).getAmount();
                List<Postage> postage = commotidies.get(i).getPostage();
                String transportMode = postage.get(0).getTransportMode();
                if (TextUtils.equals(transportMode, "1")) {
                    childViewHolder.tv_postage_name.setText("平邮");
                } else if (TextUtils.equals(transportMode, "2")) {
                    childViewHolder.tv_postage_name.setText("快递");
                } else if (TextUtils.equals(transportMode, "3")) {
                    childViewHolder.tv_postage_name.setText("EMS");
                } else if (TextUtils.equals(transportMode, "4")) {
                    childViewHolder.tv_postage_name.setText("包邮");
                }
                mDouble = CalcUtils.add(mDouble, postage.get(0).getInitialPrice());
            }
            // This meal's own postage price, next to the shop's postage sum.
            childViewHolder.tv_postage_price.setText(commotidy.getPostage().get(0).getInitialPrice() + " 元");
            childViewHolder.tv_total_postage_price.setText(mDouble + " 元");
            if (isredenvelopes != null && isredenvelopes.equals("1")) {
                childViewHolder.linear.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.linear.setVisibility(View.GONE);
            }

            childViewHolder.ll_postage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The postage options depend on the address, so an address is required first.
                    if (addresses == null) {
                        ToastUtils.showShort("请选择或添加收货地址");
                        return;
                    }
                    // Remembers the child and its current mode for the picker's OK button.
                    ConfirmOrderActivity.this.groupPosition = groupPosition;
                    ConfirmOrderActivity.this.position = childPosition;
                    postageModel = commotidy.getPostage().get(0).getTransportMode();
                    showProgress();
                    mPresenter.getMealPostType(commotidy.getId(), addresses.getId());
                }
            });

            //1.优惠券传值
            childViewHolder.ll_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", commotidy.getShopId());//商家id
                    // The shop's small total is the price the coupon screen checks against.
                    // groupPosition travels along so setCoupon can find the shop again from the
                    // chosen coupon.
                    bundle.putDouble("price", groups.get(groupPosition).getShopSmallPlan());//该商家总价格
                    bundle.putInt("groupPosition", groupPosition);
                    bundle.putInt("position", childPosition);
                    try {
                        A_Rutils.startActivity(ConfirmOrderActivity.this, "com.pelbedex.mine_module.ui.DiscountCouponActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            childViewHolder.tv_subtotal_sum.setText("共" + sum + "件商品");
            //物品总价
            double mc = CalcUtils.add(groups.get(groupPosition).getShopSmallPlan(), mDouble);
            // Shop total = shop subtotal + postage sum, e.g. 50 + 6 shows "￥56.0".
            childViewHolder.tv_subtotal_price.setText("￥" + mc + "");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the shop row views, kept in the row's tag for reuse.
         */
        class GroupViewHolder {
            private ImageView iv_shop_logo;
            private View v_line;
            private TextView tv_shop_name;

            public GroupViewHolder(View convertView) {
                iv_shop_logo = (ImageView) convertView.findViewById(R.id.iv_shop_logo);
                tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                v_line = convertView.findViewById(R.id.v_line);
            }
        }

        /**
         * Holds the meal row views, kept in the row's tag for reuse.
         */
        class ChildViewHolder {
            private ImageView iv_order_commodity_img;

            private TextView tv_commodity_name;
            private TextView tv_commodity_price;
            private TextView tv_commodity_num;
            private TextView tv_subtotal_sum;
            private TextView tv_subtotal_price;
            private TextView tv_postage_all_price;
            private TextView tv_postage_name;
            private TextView tv_postage_price;
            private TextView tv_total_postage_price;
            private EditText et_leave_a_message;//留言
            private TextView tv_coupon;//优惠券
            private TextView tv_info;//详情
            private TextView tv_distribution;//配送方式
            private LinearLayout ll_child_footer;
            private LinearLayout ll_coupon;//有没有优惠券按钮
            private LinearLayout ll_postage;//有没有邮费按钮
            private View viewLine;
            private TextView lijian;//立减
            private LinearLayout linear;//立减布局

            public ChildViewHolder(View convertView) {
                iv_order_commodity_img = (ImageView) convertView.findViewById(R.id.iv_order_commodity_img);
                tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
                tv_commodity_price = (TextView) convertView.findViewById(R.id.tv_commodity_price);
                tv_commodity_num = (TextView) convertView.findViewById(R.id.tv_commodity_num);
                tv_subtotal_sum = (TextView) convertView.findViewById(R.id.tv_subtotal_sum);
                tv_subtotal_price = (TextView) convertView.findViewById(R.id.tv_subtotal_price);
                tv_postage_all_price = (TextView) convertView.findViewById(R.id.tv_postage_all_price);
                tv_postage_name = (TextView) convertView.findViewById(R.id.tv_postage_name);
                tv_postage_price = (TextView) convertView.findViewById(R.id.tv_postage_price);
                tv_total_postage_price = (TextView) convertView.findViewById(R.id.tv_total_postage_price);
                ll_child_footer = (LinearLayout) convertView.findViewById(R.id.ll_child_footer);
                ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
                ll_postage = (LinearLayout) convertView.findViewById(R.id.ll_postage);
                et_leave_a_message = (EditText) convertView.findViewById(R.id.et_leave_a_message);
                tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
                tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                tv_distribution = (TextView) convertView.findViewById(R.id.tv_distribution);
                viewLine = convertView.findViewById(R.id.viewLine);
                lijian = (TextView) convertView.findViewById(R.id.lijian);
                linear = (LinearLayout) convertView.findViewById(R.id.linear);
            }
        }
    }

    /**
     * 弹出邮费对话框
     */
    private void showPostageDialog() {
        // The dialog is shown first, then setAlertStyle puts the reused view into its window. A
        // new adapter and new listeners are attached on each opening.
        alertDialog.show();
        if (view == null) {
            view = View.inflate(this, R.layout.postage_layout, null);
        }
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataExAdapter = new DataExAdapter(this);
        recyclerView.setAdapter(dataExAdapter);
        dataExAdapter.setDataList(postageList);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postage postage = null;
                List<Postage> postages = new ArrayList<>();
                // The last checked option wins. If none is checked, the current postage is kept.
                for (int i = 0; i < postageList.size(); i++) {
                    // Example: if options 0 and 2 are both checked, option 2 is used.
                    if (postageList.get(i).isCheck()) {
                        postage = postageList.get(i);
                    }
                }
                if (postage == null) {
                    alertDialog.dismiss();
                    return;
                }
                // The meal's postage list is replaced by a one-entry list holding the choice, and
                // initData then recomputes totals with its price.
                confirOrders.get(groupPosition).getSetMealList().get(position).getPostage().clear();
                postages.add(postage);
                confirOrders.get(groupPosition).getSetMealList().get(position).setPostages(postages);
                initData();//刷新
                alertDialog.dismiss();
            }
        });
        dataExAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Keeps exactly one option checked: the tapped one.
                for (int i = 0; i < postageList.size(); i++) {
                    if (i == position) {
                        postageList.get(i).setCheck(true);
                    } else {
                        postageList.get(i).setCheck(false);
                    }
                }
                dataExAdapter.notifyDataSetChanged();
            }
        });
        // Runs after show() so this view replaces the content the dialog installs when first
        // shown.
        setAlertStyle(alertDialog.getWindow());
    }

    private void setAlertStyle(Window window) {
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and half its height, anchored at the bottom.
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        params.height = getWindowManager().getDefaultDisplay().getHeight() / 2;
        window.setAttributes(params);
    }

    /**
     * Rows of the postage picker with the option's label, price and a selection mark.
     */
    class DataExAdapter extends ListBaseAdapter<Postage> {

        public DataExAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_postage;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_postage_name = holder.getView(R.id.tv_postage_name);
            TextView tv_postage_price = holder.getView(R.id.tv_postage_price);
            ImageView iv_select_postage = holder.getView(R.id.iv_select_postage);
            Postage postage = mDataList.get(position);

            tv_postage_price.setText(postage.getInitialPrice() + "元");
            String transportMode = postage.getTransportMode();
            // Maps transport codes to labels: "1" 平邮, "2" 快递, "3" EMS, "4" 包邮. Any other code
            // leaves the label unchanged.
            if (TextUtils.equals(transportMode, "1")) {
                tv_postage_name.setText("平邮");
            } else if (TextUtils.equals(transportMode, "2")) {
                tv_postage_name.setText("快递");
            } else if (TextUtils.equals(transportMode, "3")) {
                tv_postage_name.setText("EMS");
            } else if (TextUtils.equals(transportMode, "4")) {
                tv_postage_name.setText("包邮");
            }
            // The first bound row matching the meal's current mode is marked checked. Clearing
            // postageModel afterwards stops later binds from checking again, so user taps then
            // decide the selection.
            if (!TextUtils.isEmpty(postageModel)) {
                if (TextUtils.equals(postageModel, mDataList.get(position).getTransportMode())) {
                    mDataList.get(position).setCheck(true);
                    iv_select_postage.setSelected(postage.isCheck());
                    postageModel = null;
                } else {
                    iv_select_postage.setSelected(postage.isCheck());
                }
            } else {
                iv_select_postage.setSelected(postage.isCheck());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so no events reach a destroyed screen.
        if (Arad.bus.isRegistered(this))
            Arad.bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCoupon(EventModel<Coupon> event) {
        // The first event code carries a shop coupon and sets it on the shop at the coupon's
        // groupPosition. The second sets the platform coupon id and cut. Both recompute the total.
        if (event.getEventCode() == 18060600) {//商家优惠券
            if (event.getEventObj() != null) {
                Coupon coupon = event.getEventObj();
                confirOrders.get(coupon.getGroupPosition()).setCoupon(coupon);
                initData();
            }
        }
        if (event.getEventCode() == 18060601) {
            if (event.getEventObj() != null) {
                Coupon coupon = event.getEventObj();
                platformCouponId = coupon.getId();
                cut = coupon.getCut();
                tv_platform_coupon.setText("减" + cut + "元");
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddresses(EventModel<Address> event) {
        // The field is assigned before the null check, so a null address clears the chosen one and
        // submit is blocked until another arrives. A non-null address updates the header and
        // requests a new quote.
        if (event.getEventCode() == 18061101) {
            addresses = event.getEventObj();
            Logg.i("addresses" + addresses);
            if (addresses != null) {
                ll_address.setVisibility(View.VISIBLE);
                rl_add_address.setVisibility(View.GONE);
                userAddressId = addresses.getId();

                setAddress();
                //请求商品添加地址
                initShop();
            }
        }
    }

    /**
     * 设置默认地址
     */
    private void setAddress() {
        // Shows the consignee, the joined province/city/county/street and the phone; addresses
        // must be non-null here.
        tv_consignee.setText(addresses.getRessName());
        tv_address.setText("收货地址:" + addresses.getProvince() + addresses.getCity() + addresses.getCounty() + addresses.getAddress());
        tv_tel.setText(addresses.getPhoneNumber());
    }

    @Override
    public void uiResult(BaseResult data, int id) {
        // Routes presenter results by id: 10 is converted as a one-product quote, 12 as a cart
        // quote, and 11 and 13 as submit replies.
        if (id == 10) {
            convertData(data);
        } else if (id == 11) {
            doSubmitBackResult(data);
        } else if (id == 12) {
            convertData2(data);
        } else if (id == 13) {
            doSubmitBackResult(data);
        }
    }

    @Override
    public void uiFail(String fail) {

    }

    public void doSubmitBackResult(BaseResult baseResult) {
        // The reply data is taken as the pay order; setCommitSuc handles a null one.
        PayOrder obj = (PayOrder) baseResult.getData();
        setCommitSuc(obj);
    }
}
