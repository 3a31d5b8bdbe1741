/*
 * Builds and submits an order-confirmation screen, either for one product reached from a detail
 * page or for the items of a shopping cart. Control runs as a chain of presenter callbacks:
 * onCreate calls getAddress, setAddress fills the address header and calls initShop, and initShop
 * asks the presenter for the product data. uiResult passes flag 10 to convertData and flag 12 to
 * convertData2, and both turn their result into ConfirOrder groups and call initData. initData
 * draws the ExpandableListView and the total price. Coupon and address choices come back as
 * EventBus events, and postage choices come back through a bottom dialog. Each of these changes
 * the shared confirOrders, cut, platformCouponId or addresses and then runs initData again.
 * Submitting calls addOrderForOne or addOrderForCart, and flags 11 and 13 open the payment screen
 * through doSubmitBackResult.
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

/**
 * The screen registers itself on Arad.bus for coupon and address events. It draws its own
 * ExpandableListView, so the base class's list hooks stay unused here.
 */
public class ConfirmOrderActivity2 extends MyRefreshBaseActivity<ConfirmOrderPresenter, ConfirmOrderModel> implements ConfirmOrderContract.View{

    private ExpandableListView expandableListView;
    private TextView tv_commit_order,tv_amount, tv_total_price, tv_address, tv_tel, tv_consignee,tv_platform_coupon;
    private LinearLayout ll_address, rl_add_address,  ll_platform_coupon;

    private  DataAdapter adapter;
    private  DataExAdapter dataExAdapter;
    private Address addresses;
    private NewConfirmOrder newConfirmOrderBean;
    private ConfirmPro confirmPro;
    /**
     * price holds the parsed sumAll from the last initData and is sent to the platform-coupon
     * page. cut is the platform coupon's deduction, which initData subtracts last.
     */
    private double price=0.00,cut = 0.00;
    /**
     * platformCouponId and shopCouponId go with the order when it is submitted. userAddressId goes
     * to buyNowForCart and is null while the user has no address.
     */
    private String platformCouponId, shopCouponId = null,userAddressId;
    /**
     * These record the group and child whose postage row was tapped. The postage dialog's OK
     * button reads them to know which set meal to change.
     */
    private int groupPosition,position;
    private List<CartBean> carts;
    /**
     * This is the content of the postage dialog. It is inflated once and reused every time the
     * dialog opens.
     */
    View view;
    private AlertDialog alertDialog;
    /**
     * These are the postage options from setMealPostType. Their check flags are changed in place
     * by the dialog's item clicks.
     */
    private List<Postage> postageList;
    private List<ConfirOrder> confirOrders;
    /**
     * postageModel is the transport mode of the tapped child, and DataExAdapter uses it once to
     * pre-check the matching option. append is the comma-joined list of set meal ids built by
     * initShop.
     */
    private String postageModel, append;
    private CartBean cart;
    /**
     * When this is "detail", the single-product path is used for loading and submitting, and any
     * other value uses the cart path.
     */
    private String from;
    /**
     * One Bundle is kept for the activity's lifetime and reused by the address-select and
     * platform-coupon launches. Values put for one launch stay in it for the next.
     */
    private Bundle bundle = new Bundle();

    /**
     * This maps each shop group's id to its set meal list. initData fills it and hands it to
     * DataAdapter.
     */
    private Map<String, List<ConfirOrder.SetMealListBean>> childrens = new HashMap<>();
    private List<Integer> skipId = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    /**
     * There is no base list on this screen, so no RecyclerView adapter is returned.
     */
    @Override
    protected RecyclerView.Adapter initAdapter() {
        return null;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return null;
    }

    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {
        // A retry starts over from the address request. That chains into initShop, so the whole
        // screen reloads.
        getAddress();
    }

    @Override
    protected void reqData() {

    }

    /**
     * onCreate reads the intent extras and starts the address request. The item request then
     * follows from the address result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration is guarded because EventBus throws if the same subscriber registers
        // twice.
        if(!Arad.bus.isRegistered(this)){
            Arad.bus.register(this);
        }
        setHeadTitle("确认订单");

        // getExtras() is dereferenced without a check, so the launching screen must pass extras.
        // Only the detail path reads cart, and only the cart path reads carts.
        carts = (List<CartBean>) getIntent().getExtras().getSerializable("cartBeanList");
        cart = (CartBean) getIntent().getExtras().getSerializable("cart");
        from = getIntent().getExtras().getString("from");

        // getAddress runs before any item request because the cart request carries userAddressId,
        // which setAddress fills in.
        getAddress();
        setLitener();

    }


    /**
     * initShop requests the items for the current entry path. The presenter answers through
     * uiResult.
     */
    private void initShop() {
        if(!TextUtils.isEmpty(from) && from.equals("detail")){
            showProgress();
            // Only the first set meal of the passed cart is bought, and its amount is sent as a
            // string.
            mPresenter.buyNowForOne(cart.getSetMealList().get(0).getId(), AppHolder.instance().getUser().getId(), cart.getSetMealList().get(0).getAmount() + "");
        }else {
            // The cart path joins every set meal id across all carts. For example, ids 5 and 9 in
            // one cart and 12 in another give "5,9,12,", which is then trimmed to "5,9,12".
            StringBuffer setmealSB = new StringBuffer();
            for (int i = 0; i < carts.size(); i++) {
                List<CartBean.SetMealListBean> setMealList = carts.get(i).getSetMealList();
                for (int j = 0; j < setMealList.size(); j++) {
                    // Each append returns the buffer's whole text so far, so after the loops
                    // append holds the full joined string. With no set meals it keeps whatever it
                    // held before, which is null on the first run.
                    append = setmealSB.append(setMealList.get(j).getId()).append(",").toString();
                }
            }
            if (!TextUtils.isEmpty(append)) {
                append = append.substring(0, append.length() - 1);
            }
            showProgress();
            System.out.println("append="+append);
            System.out.println("userAddressId = "+ userAddressId);
            mPresenter.buyNowForCart(AppHolder.instance().getUser().getId(), append,userAddressId);
        }

    }

    /**
     * initData rebuilds the list and total from confirOrders every time the data changes. Each set
     * meal needs at least one postage entry, and newConfirmOrderBean must already be set.
     */
    private void initData() {
        double postPrice = 0;
        double coupon = 0;
        for(int positin1 = 0; positin1 < confirOrders.size(); positin1++){
            List<ConfirOrder.SetMealListBean> setMealList = confirOrders.get(positin1).getSetMealList();
            childrens.put(confirOrders.get(positin1).getId(),setMealList);
            for (int position2 = 0; position2 < setMealList.size(); position2++){
                // Only the first postage entry of each set meal counts. That entry is the one the
                // postage dialog replaces.
                double initialPrice = setMealList.get(position2).getPostage().get(0).getInitialPrice();
                postPrice = CalcUtils.add(postPrice,initialPrice);
            }
            // Shop coupons are optional per group, and a group without one adds nothing to the
            // deduction.
            if(confirOrders.get(positin1).getCoupon()!=null){
                coupon = CalcUtils.add(coupon, confirOrders.get(positin1).getCoupon().getCut());
            }
        }
        // A new adapter is built on every call, so any earlier expansion state is lost.
        adapter = new DataAdapter(this, confirOrders, childrens);
        //将适配器设置到ExpandableListView
        expandableListView.setAdapter(adapter);
        adapter.setData(confirOrders, childrens);
        // A freshly set adapter shows all groups collapsed, so each one is expanded to show its
        // set meals.
        for (int posiont = 0; posiont < confirOrders.size(); posiont++){
            expandableListView.expandGroup(posiont);
        }
        adapter.notifyDataSetChanged();
        // getSumAll must hold a parsable number, and both convert methods fill it from a price's
        // toString.
        price = Double.parseDouble(newConfirmOrderBean.getSumAll());
        // The total is sumAll plus postage, minus the shop coupons, minus the platform cut. For
        // example, sum 100, postages 0 and 8, shop cut 5 and platform cut 10 give 108, then 103,
        // then 93, shown as "￥ 93.0".
        Double add = CalcUtils.add(postPrice, price);
        Double sub = CalcUtils.sub( add,coupon);
        Double totalPrice = CalcUtils.sub( sub,cut);
        tv_total_price.setText("￥ " + totalPrice);

    }

    /**
     * The clicked view is compared by identity against each known view. Each branch is tested
     * separately.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (tv_commit_order == view) {
            // Both submit paths need an address id, so submission stops here with a toast when
            // none is chosen.
            if(addresses == null){
                ToastUtils.showShort("请选择或添加收货地址");
                return;
            }
            // The detail path submits only the first shop's first set meal, with the chosen
            // platform coupon. A shop coupon is sent only if one was chosen; otherwise
            // shopCouponId keeps its last value.
            if(!TextUtils.isEmpty(from) && from.equals("detail")){
                showProgress();
                if(confirOrders.get(0).getCoupon() != null){
                    shopCouponId = confirOrders.get(0).getCoupon().getId();
                }
                // The amount and transport mode come from the converted group, while the set meal
                // id comes from the intent's cart.
                mPresenter.addOrderForOne(AppHolder.instance().getUser().getId(), addresses.getId(), platformCouponId, cart.getSetMealList().get(0).getId(), confirOrders.get(0).getSetMealList().get(0).getAmount() + "" ,confirOrders.get(0).getSetMealList().get(0).getPostage().get(0).getTransportMode(), shopCouponId);
            }else {
                // Each set meal is sent as "id/transportMode", joined with commas. Coupon ids are
                // joined with a trailing comma, and shops without a coupon are skipped.
                StringBuffer setmealSB = new StringBuffer();
                String append2 = null;
                StringBuffer couponBuffer = new StringBuffer();//各店铺优惠券id
                for (int i = 0; i < confirOrders.size(); i++) {
                    if (confirOrders.get(i).getCoupon() != null) {
                        couponBuffer.append(confirOrders.get(i).getCoupon().getId()).append(",");
                    }
                    List<ConfirOrder.SetMealListBean> setMealList = confirOrders.get(i).getSetMealList();
                    for (int j = 0; j < setMealList.size(); j++) {
                        // The buffer keeps its trailing comma across shops, and only append2 is
                        // trimmed. For shop A with meal 5 (mode 4) and shop B with meal 9 (mode
                        // 2), append2 ends as "5/4,9/2".
                        append2 = setmealSB.append(setMealList.get(j).getId()+"/"+setMealList.get(j).getPostage().get(0).getTransportMode()).append(",").toString();
                    }
                    if (!TextUtils.isEmpty(append2)) {
                        append2 = append2.substring(0, append2.length() - 1);
                    }
                }
                showProgress();
                // If confirOrders is empty, append2 is still null when it is sent.
                mPresenter.addOrderForCart(AppHolder.instance().getUser().getId(), addresses.getId(), platformCouponId, append2, couponBuffer.toString());
             }
        }

        if (rl_add_address == view) {//添加收货地址
            try {
                // The add-address launch uses a fresh Bundle carrying only the address flag.
                Bundle bundle = new Bundle();
                bundle.putString("address", "address");
                // A_Rutils starts the activity by class name, so a ClassNotFoundException means
                // the named screen is not present, and only a stack trace is printed.
                A_Rutils.startActivity(this,"com.pelbedex.mine_module.ui.AddressAdminActivity",bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (ll_address == view) {//选择收货地址信息
            try {
                bundle.putString("address", "address");
                A_Rutils.startActivity(this,"com.pelbedex.mine_module.ui.AddressAdminActivity",bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The platform-coupon page receives price, which is the sumAll parsed by the last
        // initData.
        if (ll_platform_coupon == view) {//选择优惠券信息
            bundle.putDouble("price", price);
            try {
                A_Rutils.startActivity(this,"com.pelbedex.mine_module.ui.DiscountCouponActivity",bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initViews finds the bottom bar views and adds the address header and platform-coupon footer
     * to the list. It also creates the postage dialog once.
     */
    @Override
    protected void initViews() {
        super.initViews();
        tv_commit_order = (TextView) findViewById(R.id.tv_commit_order);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_address, null);
        tv_address = (TextView) headerView.findViewById(R.id.tv_address);
        tv_tel = (TextView) headerView.findViewById(R.id.tv_tel);
        tv_consignee = (TextView) headerView.findViewById(R.id.tv_consignee);
        ll_address = (LinearLayout) headerView.findViewById(R.id.ll_address);
        rl_add_address = (LinearLayout) headerView.findViewById(R.id.rl_add_address);

        // The header and footer are added here, before initData calls setAdapter. ListView on
        // older Android versions rejects headers added after an adapter is set.
        expandableListView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_footer, null);
        tv_platform_coupon = (TextView) footerView.findViewById(R.id.tv_platform_coupon);
        ll_platform_coupon = (LinearLayout) footerView.findViewById(R.id.ll_platform_coupon);

        expandableListView.addFooterView(footerView);

        // The dialog is created once and only shown or dismissed later. Its content view is set in
        // setAlertStyle.
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
    }

    /**
     * The address request shows progress, and its result arrives in setAddress(List).
     */
    private void getAddress() {
        showProgress();
        mPresenter.userAddress("1", AppHolder.instance().getUser().getId());
    }

    /**
     * Only the fixed header, footer and bottom bar views are wired here. The per-child postage and
     * coupon rows get their listeners in getChildView.
     */
    private void setLitener() {
        tv_commit_order.setOnClickListener(this);
        ll_platform_coupon.setOnClickListener(this);
        rl_add_address.setOnClickListener(this);
        ll_address.setOnClickListener(this);

    }

    /**
     * Only the first returned address is used. Whether or not one exists, initShop runs, so the
     * items load even without an address.
     */
    @Override
    public void setAddress(List<Address> address) {
        if(address !=null && address.size()>0){
            addresses = address.get(0);
            this.userAddressId = addresses.getId();
            setAddress();
        }else {
            // With no address, the add-address row replaces the address row and the cart request
            // goes out with a null address id.
            userAddressId = null;
            ll_address.setVisibility(View.GONE);
            rl_add_address.setVisibility(View.VISIBLE);
        }
        initShop();
    }

    @Override
    public void setOrderData(NewConfirmOrder newConfirmOrders) {
        newConfirmOrderBean = newConfirmOrders;
        confirOrders = newConfirmOrders.getShopList();
        if(isDataEmpty(confirOrders)){
            showEmptyView(null);
        }else {
            showContent(null);
        }
        initData();
    }

    /**
     * convertData turns a single-product result into one group holding one set meal. The group has
     * no shop id or name.
     */
    public void convertData( BaseResult data){
        confirmPro = (ConfirmPro) data.getData();
        com.pelbedex.product_module.fony.bean.Wholesale wholesale = confirmPro.getWholesaleOrders().getWholesale();

        newConfirmOrderBean = new NewConfirmOrder();
        confirOrders = new ArrayList<>();
        List<ConfirOrder.SetMealListBean> setMealList = new ArrayList<>();
        List<Postage> postages = new ArrayList<>();
        // The postage is a placeholder with mode "4" and initial price 0.00, so it adds nothing to
        // the total until the dialog replaces it.
        Postage postage = new Postage();
        postage.setId("1");
        postage.setTransportMode("4");
        postage.setInitialPrice(0.00);
        postages.add(postage);

        newConfirmOrderBean.setShopList(confirOrders);
        ConfirOrder confirOrder = new ConfirOrder();
        confirOrder.setShopSmallPlan(confirmPro.getBasicPrice());
        ConfirOrder.SetMealListBean setMeal = new ConfirOrder.SetMealListBean();
        setMeal.setPostage(postages);
        setMealList.add(setMeal);
        confirOrder.setSetMealList(setMealList);
        // The set meal is added to its list before its fields are filled. This works because the
        // list holds the same object that is filled below.
        confirOrders.add(confirOrder);

        setMeal.setId(wholesale.getId());
        setMeal.setGoodsId(wholesale.getGoodsId());
        setMeal.setName(wholesale.getGoodName());
        setMeal.setPrice(wholesale.getPrice().doubleValue());
        setMeal.setPostPrice(wholesale.getSetParam().doubleValue());
        setMeal.setImage(wholesale.getUrlAddress());
        setMeal.setFreepost(1);
        setMeal.setAmount(confirmPro.getWholesaleOrders().getAmount().intValue());
        setMeal.setShopId(wholesale.getShopId());

        // sumAll and the group's shop subtotal are both the basic price, so the total starts from
        // that value.
        newConfirmOrderBean.setSumAll(confirmPro.getBasicPrice().toString());

        initData();
    }

    /**
     * convertData2 turns a cart result into one group per shop and one set meal per wholesale
     * item. It discards any earlier confirOrders, so coupons chosen before are gone after a
     * reload.
     */
    public void convertData2( BaseResult data){
        newConfirmOrderBean = new NewConfirmOrder();
        confirOrders = new ArrayList<>();
        CartProsBean cartProsBean = (CartProsBean) data.getData();

        List<ShopList> shopLists =  cartProsBean.getShopList();
        // Each group and each of its set meals carry the shop's id, which the coupon page needs.
        for(ShopList shopList : shopLists){
            ConfirOrder confirOrder = new ConfirOrder();
            confirOrder.setShopSmallPlan(shopList.getShopSmallPlan());
            confirOrder.setName(shopList.getName());
            confirOrder.setId(shopList.getId());
            List<ConfirOrder.SetMealListBean> setMealList = new ArrayList<>();
            List<Wholesale> wholesales = shopList.getWholesales();
            for(Wholesale wholesale : wholesales){
                // Each set meal gets its own postage list, so changing one meal's postage in the
                // dialog leaves the others alone.
                List<Postage> postages = new ArrayList<>();
                Postage postage = new Postage();
                postage.setId("1");
                postage.setTransportMode("4");
                postage.setInitialPrice(0.00);
                postages.add(postage);

                ConfirOrder.SetMealListBean mealListBean = new ConfirOrder.SetMealListBean();
                mealListBean.setPostage(postages);
                mealListBean.setId(wholesale.getId());
                mealListBean.setGoodsId(wholesale.getGoodsId());
                mealListBean.setName(wholesale.getGoodName());
                mealListBean.setPrice(wholesale.getPrice().doubleValue());
                mealListBean.setPostPrice(wholesale.getSetParam().doubleValue());
                mealListBean.setImage(wholesale.getUrlAddress());
                mealListBean.setAmount(wholesale.getAmount().intValue());
                mealListBean.setShopId(shopList.getId());
                setMealList.add(mealListBean);
            }
            confirOrder.setSetMealList(setMealList);
            confirOrders.add(confirOrder);
        }

        newConfirmOrderBean.setShopList(confirOrders);
        // The total comes from the server's sumAll, not from adding the item prices here.
        newConfirmOrderBean.setSumAll(cartProsBean.getSumAll().toString());

        initData();
    }

    @Override
    public void setCommitSuc(PayOrder payOrder) {
        if (payOrder != null) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("payOrder", payOrder);
            intent.putExtra("orderType", "big");
            intent.putExtra("address", addresses);
            startActivity(intent);
            finish();
            Arad.bus.post(new EventModel<>(18052100L));
        } else {
            ToastUtils.showShort("提交异常");
        }
    }

    @Override
    public void setCommitFail() {
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reReq();
            }
        });
    }

    @Override
    public void setMealPostType(List<Postage> postages) {
        this.postageList = postages;

        showPostageDialog();
    }

    /**
     * The address line joins province, city, county and street with no separators after the label.
     */
    private void setAddress() {
        tv_consignee.setText(addresses.getRessName());
        tv_address.setText("收货地址:" + addresses.getProvince() + addresses.getCity() + addresses.getCounty() + addresses.getAddress());
        tv_tel.setText(addresses.getPhoneNumber());

    }

    /**
     * Two-level list: shops as groups, set meals as children. Children counts and children come
     * from each group's own set meal list, as in getChildView.
     */
    class DataAdapter extends BaseExpandableListAdapter {

        /**
         * This is the same list object as the activity's confirOrders, so in-place changes such as
         * a replaced postage appear after a refresh.
         */
        private List<ConfirOrder> groups;
        private Map<String, List<ConfirOrder.SetMealListBean>> childrens;
        private Context mContext;

        public DataAdapter(Context context, List<ConfirOrder> groups, Map<String, List<ConfirOrder.SetMealListBean>> cchildrens) {
            this.groups = groups;
            this.childrens = cchildrens;
            mContext = context;

        }

        public void setData(List<ConfirOrder> groups, Map<String, List<ConfirOrder.SetMealListBean>> cchildrens) {
            this.groups = groups;
            this.childrens = cchildrens;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            // A null list shows zero groups instead of throwing.
            return groups == null ? 0 : groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts the group's own set meal list, the same list getChildView reads.
            return groups.get(groupPosition).getSetMealList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {

            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            List<ConfirOrder.SetMealListBean> commotidies = groups.get(groupPosition).getSetMealList();
            return commotidies.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_order_confirm_group, null);
                viewHolder = new GroupViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            viewHolder.tv_shop_name.setText(groups.get(groupPosition).getName());
            // The shop logo path from the group is appended to a fixed host prefix.
            Glide.with(mContext).load("http://203.0.113.10" + groups.get(groupPosition).getHead()).apply(Arad.opts_shop).into(viewHolder.iv_shop_logo);
            if (groupPosition == 0) {
                viewHolder.v_line.setVisibility(View.GONE);
            } else {
                viewHolder.v_line.setVisibility(View.VISIBLE);
            }


            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            List<ConfirOrder.SetMealListBean> setMealList = groups.get(groupPosition).getSetMealList();
            ConfirOrder.SetMealListBean setMealListBean = setMealList.get(childPosition);
            int sttotal = 0;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_order_confirm, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            if (childPosition == setMealList.size() - 1) {
                childViewHolder.ll_child_footer.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.ll_child_footer.setVisibility(View.GONE);
            }

            Glide.with(mContext).load("http://203.0.113.10" + setMealListBean.getImage()).apply(Arad.opts).into(childViewHolder.iv_order_commodity_img);
            childViewHolder.tv_commodity_name.setText(setMealListBean.getName());

            childViewHolder.tv_commodity_price.setText("￥" + String.format("%.2f", setMealListBean.getPrice()));
            childViewHolder.tv_commodity_num.setText("x" + setMealListBean.getAmount());
            childViewHolder.tv_subtotal_price.setText(setMealListBean.getMealSmallPlan() + "");

            childViewHolder.tv_info.setText(setMealListBean.getIntro());

            // The coupon label shows the group's shop coupon cut, or a no-coupon text when the
            // group has none.
            if (groups.get(groupPosition).getCoupon() == null) {
                childViewHolder.tv_coupon.setText("不使用优惠券");
            } else {
                childViewHolder.tv_coupon.setText("减" + groups.get(groupPosition).getCoupon().getCut() + "元");
            }

            double postage_price = 0;
            // The loop adds up every set meal in the group, not just this child. For amounts 2 and
            // 3 the count is 5, and for postages 0 and 8 the footer shows "8.0 元".
            for (int i = 0; i < setMealList.size(); i++) {
                sttotal += setMealList.get(i).getAmount();
                List<Postage> postages = setMealList.get(i).getPostage();
                String transportMode = postages.get(0).getTransportMode();
                if (TextUtils.equals(transportMode, "1")) {//平邮
                    // Each pass overwrites the postage name, so the label ends with the last set
                    // meal's transport mode.
                    childViewHolder.tv_postage_name.setText("平邮");
                } else if (TextUtils.equals(transportMode, "2")) {//快递
                    childViewHolder.tv_postage_name.setText("快递");
                } else if (TextUtils.equals(transportMode, "3")) {//ems
                    childViewHolder.tv_postage_name.setText("EMS");
                } else if (TextUtils.equals(transportMode, "4")) {//包邮
                    childViewHolder.tv_postage_name.setText("包邮");

                }
                postage_price = CalcUtils.add(postage_price, postages.get(0).getInitialPrice());
            }

            // The single-postage line shows this child's first postage entry, while the
            // total-postage line shows the group's sum.
            childViewHolder.tv_postage_price.setText(setMealListBean.getPostage().get(0).getInitialPrice() + " 元");
            childViewHolder.tv_total_postage_price.setText(postage_price + " 元");

            childViewHolder.ll_postage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The positions are saved on the activity before the address check, so the
                    // dialog's OK button later knows which set meal to change.
                    ConfirmOrderActivity2.this.groupPosition = groupPosition;
                    ConfirmOrderActivity2.this.position = childPosition;
                    if (addresses == null) {
                        ToastUtils.showShort("请选择或添加收货地址");
                        return;
                    }
                    // The current mode is remembered so the dialog can pre-check it. The request
                    // needs the set meal id and the address id.
                    postageModel = setMealList.get(ConfirmOrderActivity2.this.position).getPostage().get(0).getTransportMode();
                    showProgress();
                    mPresenter.getMealPostType(setMealListBean.getId(), addresses.getId());

                }
            });

            childViewHolder.ll_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The coupon page gets the shop id, the shop subtotal as price, and this
                    // child's positions. setCoupon later indexes confirOrders by the coupon's
                    // group position.
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", setMealListBean.getShopId());
                    bundle.putDouble("price", groups.get(groupPosition).getShopSmallPlan());
                    bundle.putInt("groupPosition", groupPosition);
                    bundle.putInt("position", childPosition);
                    try {
                        A_Rutils.startActivity(ConfirmOrderActivity2.this,"com.pelbedex.mine_module.ui.DiscountCouponActivity",bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            childViewHolder.tv_subtotal_sum.setText("共" + sttotal + "件商品");
            // The shop subtotal is the group's shopSmallPlan plus its summed postage. For example,
            // 120 plus 8 gives "￥128.0".
            childViewHolder.tv_subtotal_price.setText("￥" + CalcUtils.add(groups.get(groupPosition).getShopSmallPlan(), postage_price));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the child row's views so a recycled view skips the findViewById lookups.
         */
        class ChildViewHolder {

            private ImageView iv_order_commodity_img;
            private TextView tv_commodity_name, tv_commodity_price, tv_commodity_num, tv_subtotal_sum, tv_subtotal_price,
                    tv_postage_all_price, tv_postage_name, tv_postage_price, tv_total_postage_price, tv_coupon, tv_info, tv_distribution;

            private LinearLayout ll_child_footer, ll_postage, ll_coupon;

            private EditText et_leave_a_message;

            private View viewLine;

            public ChildViewHolder(View itemView) {
                iv_order_commodity_img = (ImageView) itemView.findViewById(R.id.iv_order_commodity_img);
                tv_commodity_name = (TextView) itemView.findViewById(R.id.tv_commodity_name);
                tv_commodity_price = (TextView) itemView.findViewById(R.id.tv_commodity_price);
                tv_commodity_num = (TextView) itemView.findViewById(R.id.tv_commodity_num);
                tv_subtotal_sum = (TextView) itemView.findViewById(R.id.tv_subtotal_sum);
                tv_subtotal_price = (TextView) itemView.findViewById(R.id.tv_subtotal_price);
                tv_postage_all_price = (TextView) itemView.findViewById(R.id.tv_postage_all_price);
                tv_postage_name = (TextView) itemView.findViewById(R.id.tv_postage_name);
                tv_postage_price = (TextView) itemView.findViewById(R.id.tv_postage_price);
                tv_total_postage_price = (TextView) itemView.findViewById(R.id.tv_total_postage_price);
                ll_child_footer = (LinearLayout) itemView.findViewById(R.id.ll_child_footer);
                ll_coupon = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
                ll_postage = (LinearLayout) itemView.findViewById(R.id.ll_postage);
                et_leave_a_message = (EditText) itemView.findViewById(R.id.et_leave_a_message);
                tv_coupon = (TextView) itemView.findViewById(R.id.tv_coupon);
                tv_info = (TextView) itemView.findViewById(R.id.tv_info);
                tv_distribution = (TextView) itemView.findViewById(R.id.tv_distribution);

                viewLine = itemView.findViewById(R.id.viewLine);
            }
        }

        /**
         * Holds the shop header row's views for recycling through the tag.
         */
        class GroupViewHolder {

            private ImageView iv_shop_logo;
            private TextView tv_shop_name;
            private View v_line;

            public GroupViewHolder(View itemView) {
                iv_shop_logo = (ImageView) itemView.findViewById(R.id.iv_shop_logo);
                tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }

    }


    /**
     * showPostageDialog shows the dialog first and sets its content afterward in setAlertStyle.
     * AlertDialog installs its own layout when it is first shown, which would replace content set
     * earlier.
     */
    private void showPostageDialog() {
        alertDialog.show();
        if (view == null) {
            view = View.inflate(this, R.layout.postage_layout, null);
        }
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is created each time and bound to the current postageList, while the
        // inflated view is reused.
        dataExAdapter = new DataExAdapter(this);
        recyclerView.setAdapter(dataExAdapter);
        dataExAdapter.setDataList(postageList);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the saved child's postage list with the checked option. If none is
                // checked, the current postage is kept.
                Postage postage1 = null;
                List<Postage> postages = new ArrayList<>();
                // The loop variable shadows the activity's position field only inside the loop.
                // The lines after it read the field saved by the postage click.
                for (int position = 0; position < postageList.size(); position++) {
                    if (postageList.get(position).isCheck()) {
                        postage1 = postageList.get(position);
                    }
                }
                if (postage1 == null) {
                    alertDialog.dismiss();
                    return;
                }
                // The old postage list is cleared, and a new list holding the checked option is
                // set. initData then recomputes postage and totals from it.
                confirOrders.get(groupPosition).getSetMealList().get(position).getPostage().clear();
                postages.add(postage1);
                confirOrders.get(groupPosition).getSetMealList().get(position).setPostages(postages);
                initData();
                alertDialog.dismiss();
            }
        });

        // Selection is single-choice: the tapped option is checked and every other option is
        // unchecked.
        dataExAdapter.setOnItemClickListener(new ListBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                for (int positin = 0; positin < postageList.size(); positin++) {
                    if (positin == position) {
                        postageList.get(positin).setCheck(true);
                    } else {
                        postageList.get(positin).setCheck(false);
                    }
                }
                dataExAdapter.notifyDataSetChanged();
            }
        });

        setAlertStyle(alertDialog.getWindow());
    }

    /**
     * setAlertStyle puts the dialog at the bottom of the screen, at full display width and half
     * display height, with a slide animation style.
     */
    private void setAlertStyle(Window window) {
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomStyle);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        attributes.height = getWindowManager().getDefaultDisplay().getHeight() / 2;
        window.setAttributes(attributes);
    }

    /**
     * DataExAdapter binds the postage options in the dialog, showing each one's price, name and
     * checked state.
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
        public void onBindItemHolder(SuperViewHolder holder, final int position) {

            TextView tv_postage_name = (TextView) holder.getView(R.id.tv_postage_name);
            TextView tv_postage_price = (TextView) holder.getView(R.id.tv_postage_price);
            ImageView iv_select_postage = (ImageView) holder.getView(R.id.iv_select_postage);

            Postage postage = mDataList.get(position);

            tv_postage_price.setText(postage.getInitialPrice() + "元");

            String transportMode = postage.getTransportMode();
            if (TextUtils.equals(transportMode, "1")) {
                tv_postage_name.setText("平邮");
            } else if (TextUtils.equals(transportMode, "2")) {
                tv_postage_name.setText("快递");
            } else if (TextUtils.equals(transportMode, "3")) {
                tv_postage_name.setText("EMS");
            } else if (TextUtils.equals(transportMode, "4")) {
                tv_postage_name.setText("包邮");
            }
            // On the first bind of the option whose mode matches the child's current mode, that
            // option is marked checked and postageModel is cleared. Later binds then reflect only
            // the user's taps.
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
        if(Arad.bus.isRegistered(this)){
            Arad.bus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void setCoupon(EventModel<Coupon> eventModel){
        if(eventModel.getEventCode()== 18060600L && eventModel.getEventObj()!=null){
            Coupon coupon = eventModel.getEventObj();
            confirOrders.get(coupon.getGroupPosition()).setCoupon(coupon);
            initData();
        }
        if(eventModel.getEventCode()==18060601L && eventModel.getEventObj() != null){
            Coupon coupon = eventModel.getEventObj();
            platformCouponId = coupon.getId();
            cut = coupon.getCut();
            tv_platform_coupon.setText("减"+cut+"元");
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddresses(EventModel<Address> eventModel){
        if ( eventModel.getEventCode() == 18061101L) {
            addresses = eventModel.getEventObj();
            Logg.i("addresses"+addresses);
            if (addresses != null) {
                ll_address.setVisibility(View.VISIBLE);
                rl_add_address.setVisibility(View.GONE);
                userAddressId = addresses.getId();
                setAddress();
                initShop();
            }
        }
    }

    @Override
    public void uiResult(BaseResult data, int flag) {
        if(flag ==10){
            convertData(data);
        }else if(flag == 11){
            doSubmitBackResult(data);
        }else if(flag == 12){
            convertData2(data);
        }else if(flag == 13){
            doSubmitBackResult(data);
        }
    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * The result data is cast to PayOrder, and a null order leads to setCommitSuc's toast branch.
     */
    public void doSubmitBackResult( BaseResult baseResult){
        PayOrder payOrder = (PayOrder) baseResult.getData();
        setCommitSuc(payOrder);
    }

}
