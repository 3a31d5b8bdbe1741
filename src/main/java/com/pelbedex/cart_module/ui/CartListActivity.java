/*
 * Shows the signed-in user's cart as a list of shops, each holding a nested list of set-meal
 * items. The user can tick single items, whole shops or everything, change quantities and delete
 * entries, and a running count and total of the ticked items is kept on screen. initData asks the
 * presenter for the cart. The presenter answers through setCartData, which stores the list in
 * cartBeans, gives that same list to the shop adapter and recomputes the totals. Check listeners
 * change the checked flags on those beans and then call notifyCheckAdapter, which re-sums and
 * rebinds everything. Quantity requests first record the target shop, item and count in activity
 * fields, and setUpdateSetMealNum reads those fields back. Checkout groups the ticked items by
 * shop and hands them to the order confirmation screen through the router.
 */
package com.pelbedex.cart_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.cart_module.R;
import com.pelbedex.cart_module.mvp.contract.CartContract;
import com.pelbedex.cart_module.mvp.model.CartModel;
import com.pelbedex.cart_module.mvp.presenter.CartPresenter;
import com.pelbedex.cart_module.support.AmountView;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart screen acting as the presenter's view; mPresenter, used throughout, comes from the base
 * activity through its presenter and model type parameters.
 */
public class CartListActivity extends MyRefreshBaseActivity<CartPresenter, CartModel> implements CartContract.View {
    private LinearLayout ll_cart_data, ll_cart_select, ll_closing;
    private TextView tv_commodity_num, tv_total, tv_rental, tv_right_text;
    private Map<String, List<CartBean.SetMealListBean>> childrens = new HashMap<>();
    private CheckBox cb_all;
    /**
     * View ids passed to showEmptyView; onCreate adds the header id to this list.
     */
    private List<Integer> skipId = new ArrayList<>();
    /**
     * The list from the most recent setCartData, and the same list the shop adapter shows, so
     * checked flags and amounts live on these beans. It stays null until the first response
     * arrives.
     */
    private List<CartBean> cartBeans;
    /**
     * Scratch reference that the select-all handler reuses for each shop's item list.
     */
    private List<CartBean.SetMealListBean> setMealListBeans;
    /**
     * Quantity for the pending update. The plus and minus handlers and the dialog set it, and
     * setUpdateSetMealNum writes it into the bean once the presenter confirms.
     */
    private int count;
    private CartListAdapter adapter;
    /**
     * Shop index and item index of the pending quantity update. They are recorded just before each
     * request so that setUpdateSetMealNum knows which bean to change.
     */
    private int groupPosition;
    private int childPosiontion;
    /**
     * The latest delete confirmation, whether for a shop or for an item; deleteShop dismisses it.
     */
    private CustomAlertDialog customAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded so the activity is never added to the bus twice; onDestroy
        // undoes it the same way.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        // Starts the first cart request; the answer comes back in setCartData or getFaile.
        initData();

        // Begins on the empty view, with the header id passed in the skip list.
        skipId.add(R.id.header);
        showEmptyView(skipId);
        // The whole cart arrives in one request, so load-more is turned off and reqMore does
        // nothing.
        setLoadMoreEnabled(false);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new CartListAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.lRecyclerView);
    }

    @Override
    protected void reqFirst() {
        // First load and refresh share one path, which reloads the whole cart.
        reReq();
    }

    @Override
    protected void reqMore() {
    }

    @Override
    protected void reReq() {
        initData();
    }

    @Override
    protected void reqData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    /**
     * Shows progress and requests the cart for the current user's id; each reload replaces
     * cartBeans entirely.
     */
    private void initData() {
        showProgress();
        mPresenter.cartList(AppHolder.instance().getUser().getId());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cart;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return findViewById(R.id.progress);
    }

    //更新购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCartList(EventModel<String> eventModel) {
        // Only events carrying this exact code trigger a reload. Because of ThreadMode.MAIN,
        // initData runs on the UI thread.
        if (eventModel.getEventCode() == 18052100L) {
            initData();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_right_text = findViewById(R.id.tv_right_text);
        tv_total = findViewById(R.id.tv_total);
        tv_rental = findViewById(R.id.tv_rental);
        tv_commodity_num = findViewById(R.id.tv_commodity_num);
        ll_closing = findViewById(R.id.ll_closing);
        cb_all = findViewById(R.id.cb_all);
        ll_cart_data = findViewById(R.id.ll_cart_data);
        ll_cart_select = findViewById(R.id.ll_cart_select);
        ll_closing = findViewById(R.id.ll_closing);
        // Listeners are attached last because they use the views looked up above.
        setListener();
    }

    private void setListener() {
        //全选
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box's state after the click decides the action. Every shop and every item is
                // set to match it, then the totals are re-summed and the rows rebound.
                if (cb_all.isChecked()) {
                    for (int i = 0; i < cartBeans.size(); i++) {
                        cartBeans.get(i).setGroupChecked(true);
                        setMealListBeans = cartBeans.get(i).getSetMealList();
                        for (int j = 0; j < setMealListBeans.size(); j++) {
                            for (CartBean.SetMealListBean setMealListBean : setMealListBeans) {
                                setMealListBean.setChildChecked(true);
                            }
                        }
                    }
                    notifyCheckAdapter();
                } else {
                    for (int i = 0; i < cartBeans.size(); i++) {
                        cartBeans.get(i).setGroupChecked(false);
                        setMealListBeans = cartBeans.get(i).getSetMealList();
                        for (int j = 0; j < setMealListBeans.size(); j++) {
                            for (CartBean.SetMealListBean setMealListBean : setMealListBeans) {
                                setMealListBean.setChildChecked(false);
                            }
                        }
                    }
                    notifyCheckAdapter();
                }
            }
        });
        //结算
        ll_closing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First pass: for each shop a fresh CartBean copies the id, name and head only
                // when at least one of its items is ticked. A shop with nothing ticked keeps a
                // null id and is dropped. Ticked items go into one flat list. Example: shop A has
                // a1 ticked and a2 not, shop B has nothing ticked, giving cartBeanList [A] and the
                // flat list [a1].
                List<CartBean.SetMealListBean> setMealLists;
                List<CartBean> cartBeanList = new ArrayList<>();
                List<CartBean.SetMealListBean> setMealListBeans = new ArrayList<>();
                for (int i = 0; i < cartBeans.size(); i++) {
                    setMealLists = cartBeans.get(i).getSetMealList();
                    CartBean cartBean = new CartBean();
                    for (int j = 0; j < setMealLists.size(); j++) {
                        if (setMealLists.get(j).isChildChecked()) {
                            cartBean.setId(cartBeans.get(i).getId());
                            cartBean.setName(cartBeans.get(i).getName());
                            cartBean.setHead(cartBeans.get(i).getHead());
                            setMealListBeans.add(setMealLists.get(j));
                        }
                    }
                    if (cartBean.getId() != null) {
                        cartBeanList.add(cartBean);
                    }
                }
                // Second pass: the flat list is regrouped by matching each item's shopId to the
                // copy's id, so each copy carries only its own ticked items.
                for (int i = 0; i < cartBeanList.size(); i++) {
                    List<CartBean.SetMealListBean> setMealListForShop = new ArrayList<>();
                    for (int j = 0; j < setMealListBeans.size(); j++) {
                        if (TextUtils.equals(cartBeanList.get(i).getId(), setMealListBeans.get(j).getShopId())) {
                            setMealListForShop.add(setMealListBeans.get(j));
                            cartBeanList.get(i).setSetMealList(setMealListForShop);
                        }
                    }
                }
                // With no shop selected, a toast asks the user to choose something. Otherwise the
                // list is passed to the confirmation screen under the key "cartBeanList".
                if (cartBeanList.size() != 0 && cartBeanList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cartBeanList", (Serializable) cartBeanList);
                    try {
                        // The target activity is resolved by class name; if it cannot be found,
                        // the stack trace is printed and the screen stays as it is.
                        A_Rutils.startActivity(CartListActivity.this, "com.pelbedex.order_module.ui.ConfirmOrderActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("您还没有选择宝贝呦");
                }
            }
        });
    }

    @Override
    public void setCartData(List<CartBean> cartData) {
        // The same list object is stored here and given to the adapter below, so both read the
        // same beans.
        this.cartBeans = cartData;
        if (isDataEmpty(cartData)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        // Stops any pull-to-refresh before the data is shown.
        refreshComplete();
        adapter.setDataList(cartBeans);
        // Fresh data resets select-all to unticked.
        cb_all.setChecked(false);
        // sum walks cartBeans, so it is skipped when the response is null.
        if (cartBeans != null) {
            sum();
        }
    }

    @Override
    public void getFaile() {
        // The error view's retry reloads the whole cart through reReq.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reReq();
            }
        });
        refreshComplete();
    }

    @Override
    public void setUpdateSetMealNum() {
        // Runs after the presenter confirms a quantity change. It writes count to the item at the
        // positions recorded by the last add, subtract or dialog request, then updates the totals
        // and rows.
        this.cartBeans.get(groupPosition).getSetMealList().get(childPosiontion).setAmount(count);
        notifyCheckAdapter();
    }

    @Override
    public void deleteShop() {
        // Both the shop delete and the item delete end here; this callback only closes the
        // confirmation dialog.
        customAlertDialog.dismiss();
    }

    @Override
    public void uiResult(BaseResult data, int flag) {

    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Counts the ticked item lines, where each line counts once whatever its amount, and adds unit
     * price times amount. Example: ticked lines at 80 × 2 and 50 × 1 show "(2)", "¥210.00" and
     * "商品总额:￥210.00".
     */
    private void sum() {
        //默认为0 选中件数
        int sum_choose = 0;
        double sum_normal_price = 0.00;
        for (CartBean parentData : cartBeans) {
            for (CartBean.SetMealListBean setMealListBean : parentData.getSetMealList()) {
                //存在商品被选中
                if (setMealListBean.isChildChecked()) {
                    //选中数量+1
                    sum_choose++;
                    //计算总价格
                    //获取数量
                    int amount = setMealListBean.getAmount();
                    Double itemPrice;
                    if (TextUtils.equals("1", setMealListBean.getActiveStatus())) {
                        // Price rule, shared with the row binding below. If activeStatus is "1"
                        // the active price is the base, otherwise the normal price. If
                        // distribution is "1" a discount applies. With dimension "1", favPrice is
                        // an amount subtracted from the base: 100 - 20 = 80. With any other
                        // dimension, favPrice is a fraction of the base: 100 - 100 * 0.2 = 80.
                        // A null distribution or dimension counts as not "1".
                        if ("1".equals(setMealListBean.getDistribution())) {
                            if ("1".equals(setMealListBean.getDimension())) {
                                itemPrice = CalcUtils.sub(setMealListBean.getActivePrice(), setMealListBean.getFavPrice());
                            } else {
                                itemPrice = CalcUtils.sub(setMealListBean.getActivePrice(), CalcUtils.multiply(setMealListBean.getActivePrice(), setMealListBean.getFavPrice()));
                            }
                        } else {
                            itemPrice = setMealListBean.getActivePrice();
                        }
                    } else {
                        if ("1".equals(setMealListBean.getDistribution())) {
                            if ("1".equals(setMealListBean.getDimension())) {
                                itemPrice = CalcUtils.sub(setMealListBean.getPrice(), setMealListBean.getFavPrice());
                            } else {
                                itemPrice = CalcUtils.sub(setMealListBean.getPrice(), CalcUtils.multiply(setMealListBean.getPrice().doubleValue(), setMealListBean.getFavPrice()));
                            }
                        } else {
                            itemPrice = setMealListBean.getPrice();
                        }
                    }
                    //计算每个商品总价格
                    double subtotal = CalcUtils.multiply(itemPrice.doubleValue(), amount);
                    //计算选中商品的总价格
                    sum_normal_price = CalcUtils.add(subtotal, sum_normal_price);

                }
            }
        }
        tv_commodity_num.setText("(" + sum_choose + ")");
        // Totals are shown with two decimals, unlike row prices, which use the double's default
        // text.
        tv_total.setText("¥" + String.format("%.2f", sum_normal_price));
        tv_rental.setText("商品总额:￥" + String.format("%.2f", sum_normal_price));
    }


    /**
     * Every change to a check or a quantity goes through here. Totals are recomputed first, then
     * the outer adapter is rebound. Each shop row then builds a new item adapter, so item rows
     * redraw from the bean flags.
     */
    private void notifyCheckAdapter() {
        sum();
        adapter.notifyDataSetChanged();
    }

    /**
     * Dialog for typing a quantity. count must already hold the item's current amount, and the
     * text-click handler sets it before calling. The confirm button sends count for cartId, and
     * setUpdateSetMealNum later applies it at the positions recorded by that handler.
     */
    private void showDialog(final String cartId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        View view = View.inflate(this, R.layout.item_commodity_num, null);
        final EditText et_commodity_num = view.findViewById(R.id.et_commodity_num);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_commodity_num_move = view.findViewById(R.id.tv_commodity_num_move);
        TextView tv_commodity_num_add = view.findViewById(R.id.tv_commodity_num_add);
        // Fills the field with the current count before the watcher is attached, so this first
        // setText does not pass through it.
        et_commodity_num.setText("" + count + "");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
                    // Keeps count in step with the typed number. Anything above 99, including a
                    // number too long to parse, is rewritten to 99, and anything below 1 to 1,
                    // which triggers this watcher again with a valid value. An empty field
                    // leaves count as it was.
                    try {
                        count = Integer.parseInt(et_commodity_num.getText().toString());
                    } catch (NumberFormatException e) {
                        count = Integer.MAX_VALUE;
                    }
                    if (count > 99) {
                        et_commodity_num.setText("99");
                        count = 99;
                    } else if (count < 1) {
                        et_commodity_num.setText("1");
                        count = 1;
                    }
                }
            }
        };
        et_commodity_num.addTextChangedListener(textWatcher);
        tv_commodity_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads count rather than the field, so after the field is cleared, plus starts
                // from the last valid value. Example: count 5 and an empty field, plus writes "6".
                // The watcher then sets count to 6.
                int num = count;
                if (num < 99) {
                    num++;
                    et_commodity_num.setText(num + "");
                }
            }
        });
        tv_commodity_num_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1, the same lower bound the watcher enforces.
                int num = count;
                if (num > 1) {
                    num--;
                    et_commodity_num.setText(num + "");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; count may already have changed, but no request is
                // made.
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress stays up until the presenter calls back.
                showProgress();
                mPresenter.updateSetMealNum(cartId, count);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view);
        alertDialog.show();

    }


    /**
     * Outer adapter with one row per shop, each row holding a nested list of that shop's items.
     */
    public class CartListAdapter extends ListBaseAdapter<CartBean> {

        public CartListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_shopcat_group;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int cartPosition) {
            final CheckBox ck_shop_cat_group = holder.getView(R.id.ck_shop_cat_group);
            ImageView iv_shop_img = holder.getView(R.id.iv_shop_img);
            TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
            ImageView iv_delete_shop = holder.getView(R.id.iv_delete_shop);

            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            final CartBean cartBean = mDataList.get(cartPosition);
            // Clicks go to GroupClickListener with this row's position; the box then shows the
            // shop's stored flag.
            ck_shop_cat_group.setOnClickListener(new GroupClickListener(cartPosition, ck_shop_cat_group));
            ck_shop_cat_group.setChecked(cartBean.isGroupChecked());
            // The shop image path from head is appended to a fixed base address.
            Glide.with(mContext).load("http://203.0.113.10" + cartBean.getHead()).apply(Arad.opts_shop).into(iv_shop_img);
            tv_shop_name.setText(cartBean.getName());
            iv_delete_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A shop delete passes the shop id and a null item id; an item delete passes
                    // the reverse.
                    customAlertDialog = new CustomAlertDialog(mContext, "确定删除店铺及其商品吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            mPresenter.deleteCartNew(AppHolder.instance().getUser().getId(), cartBean.getId(), null);
                        }
                    });
                    customAlertDialog.show();

                }
            });


            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Each bind creates a new item adapter. group is set before the data so that every
            // item listener knows which shop it belongs to.
            ChildDataAdapter childDataAdapter = new ChildDataAdapter(mContext);
            childDataAdapter.group = cartPosition;
            recyclerView.setAdapter(childDataAdapter);
            childDataAdapter.setDataList(cartBean.getSetMealList());

            // Opens product detail with the item's set-meal id, goods id and image, read from
            // cartBeans at this shop and item position.
            childDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Product product = new Product();
                    product.setSetMealId(cartBeans.get(cartPosition).getSetMealList().get(position).getId());
                    product.setId(cartBeans.get(cartPosition).getSetMealList().get(position).getGoodsId());
                    product.setImage(cartBeans.get(cartPosition).getSetMealList().get(position).getGoodsUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    try {
                        A_Rutils.startActivity(CartListActivity.this, "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Inner adapter listing one shop's items, with check, quantity and delete controls on each
     * row.
     */
    public class ChildDataAdapter extends ListBaseAdapter<CartBean.SetMealListBean> {
        int group;  // the shop this adapter lists
        public ChildDataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_commodity_child;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, final int position) {
            CheckBox cb_commodity = holder.getView(R.id.cb_commodity);
            ImageView iv_delete = holder.getView(R.id.iv_delete);
            ImageView iv_commodity = holder.getView(R.id.iv_commodity);
            TextView tv_commodity_introduce = holder.getView(R.id.tv_commodity_introduce);
            TextView tv_commodity_active = holder.getView(R.id.tv_commodity_active);
            TextView tv_commodity_price = holder.getView(R.id.tv_commodity_price);
            AmountView amountView = holder.getView(R.id.amountView);

            final CartBean.SetMealListBean mealListBean = mDataList.get(position);
            // The check listener carries both positions so it can find the bean in cartBeans.
            cb_commodity.setOnClickListener(new ChildCheckListener(group, position, cb_commodity));
            cb_commodity.setChecked(mealListBean.isChildChecked());

            Glide.with(mContext).load("http://203.0.113.10" + mealListBean.getGoodsUrl()).apply(Arad.opts).into(iv_commodity);
            tv_commodity_introduce.setText(mealListBean.getName());

            amountView.setAmounts(mealListBean.getAmount());
            // Unit price follows the same rule as sum, so a row and the total agree. It is shown
            // as the double's plain text, for example "￥80.0".
            double commodityPrice;
            if (StringUtils.equals("1", mealListBean.getActiveStatus())) {
                if ("1".equals(mealListBean.getDistribution())) {
                    if ("1".equals(mealListBean.getDimension())) {
                        commodityPrice = CalcUtils.sub(mealListBean.getActivePrice(), mealListBean.getFavPrice());
                    } else {
                        commodityPrice = CalcUtils.sub(mealListBean.getActivePrice(), CalcUtils.multiply(mealListBean.getActivePrice(), mealListBean.getFavPrice()));
                    }
                } else {
                    commodityPrice = mealListBean.getActivePrice();
                }
            } else {
                if ("1".equals(mealListBean.getDistribution())) {
                    if ("1".equals(mealListBean.getDimension())) {
                        commodityPrice = CalcUtils.sub(mealListBean.getPrice(), mealListBean.getFavPrice());
                    } else {
                        commodityPrice = CalcUtils.sub(mealListBean.getPrice(), CalcUtils.multiply(mealListBean.getPrice().doubleValue(), mealListBean.getFavPrice()));
                    }
                } else {
                    commodityPrice = mealListBean.getPrice();
                }
            }
            tv_commodity_price.setText("￥" + commodityPrice);
            //设置选择数量
            amountView.setGoods_storage(99);
            amountView.setOnAddCheckClickListener(new AmountView.OnAddCheckClickListener() {
                @Override
                public void onAddCheck() {
                    // Starts from the bean's stored amount and only goes up when it is below 99.
                    // Example: amount 3 requests 4. The bean keeps 3 until setUpdateSetMealNum
                    // writes the new value.
                    count = mealListBean.getAmount();
                    if (count < 99) {
                        showProgress();
                        count++;
                        // Positions are recorded before the request so setUpdateSetMealNum updates
                        // this item.
                        groupPosition = group;
                        childPosiontion = position;
                        mPresenter.updateSetMealNum(mealListBean.getCartId(), count);
                    }
                }
            });

            amountView.setOnSubtractCheckClickListener(new AmountView.OnSubtractCheckClickListener() {
                @Override
                public void onSubtractCheck() {
                    count = mealListBean.getAmount();
                    // Only goes down when the amount is above 1, so an item can never be requested
                    // at 0.
                    if (count > 1) {
                        showProgress();
                        count--;
                        groupPosition = group;
                        childPosiontion = position;
                        mPresenter.updateSetMealNum(mealListBean.getCartId(), count);
                    }
                }
            });

            amountView.setOnTextViewOnClickListener(new AmountView.OnTextViewOnClickListener() {
                @Override
                public void onTextViewClick(View view) {
                    // Positions and count are set first, because showDialog starts its field from
                    // count and the later callback uses the positions.
                    groupPosition = group;
                    childPosiontion = position;
                    count = mealListBean.getAmount();
                    showDialog(mealListBean.getCartId());
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customAlertDialog = new CustomAlertDialog(mContext, "确定删除商品吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            // Deletes this item alone, by its id, with a null shop id.
                            mPresenter.deleteCartNew(AppHolder.instance().getUser().getId(), null, mealListBean.getId());
                        }
                    });
                    customAlertDialog.show();
                }
            });
        }
    }

    /**
     * Handles a click on an item's box: it updates the item's flag, then its shop's flag, then the
     * select-all box.
     */
    public class ChildCheckListener implements View.OnClickListener {
        int groupPosition;
        int childPosition;
        CheckBox cb_child;


        public ChildCheckListener(int groupPosition, int childPosition, CheckBox cb_child) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.cb_child = cb_child;
        }

        @Override
        public void onClick(View view) {
            // The box's state after the click becomes the item's flag.
            if (((CheckBox) view).isChecked()) {
                cartBeans.get(groupPosition).getSetMealList().get(childPosition).setChildChecked(true);
            } else {
                cartBeans.get(groupPosition).getSetMealList().get(childPosition).setChildChecked(false);
            }
            setParentCheckFlag();
            // Counts the shops that are not ticked; select-all is ticked only when that count is
            // zero. An empty cart also gives zero.
            int num = 0;
            for (int i = 0; i < cartBeans.size(); i++) {
                boolean allCheck = cartBeans.get(i).isGroupChecked();
                if (!allCheck) {
                    num++;
                }
            }
            if (num == 0) {
                cb_all.setChecked(true);
            } else {
                cb_all.setChecked(false);
            }
        }

        /**
         * A shop is ticked only when all its items are. The first unticked item clears the flag
         * and stops the loop; reaching the last item with all ticked sets it. Both paths refresh
         * the totals and rows. An empty item list changes nothing and refreshes nothing.
         */
        private void setParentCheckFlag() {
            List<CartBean.SetMealListBean> setMealList = cartBeans.get(groupPosition).getSetMealList();
            for (int i = 0; i < setMealList.size(); i++) {
                if (!setMealList.get(i).isChildChecked()) {
                    cartBeans.get(groupPosition).setGroupChecked(false);
                    notifyCheckAdapter();
                    break;
                } else if (i == setMealList.size() - 1) {
                    cartBeans.get(groupPosition).setGroupChecked(true);
                    notifyCheckAdapter();
                    break;
                }
            }

        }
    }

    /**
     * Handles a click on a shop's box: its state is copied to the shop and all of its items, and
     * select-all is re-evaluated.
     */
    public class GroupClickListener implements View.OnClickListener {
        private int groupPosition;
        CheckBox group_cb;

        public GroupClickListener(int groupPosition, CheckBox group_cb) {
            this.groupPosition = groupPosition;
            this.group_cb = group_cb;
        }

        @Override
        public void onClick(View view) {
            if (((CheckBox) view).isChecked()) {
                setCheck(true);
            } else {
                setCheck(false);
            }
            // The rows and totals are refreshed once, after setCheck has changed every flag.
            notifyCheckAdapter();
        }

        private void setCheck(boolean check) {
            CartBean cartBean = cartBeans.get(groupPosition);
            // The shop's flag is set before the count below, so select-all sees the new value.
            // Example: two shops, the other already ticked, ticking this one turns select-all on.
            cartBean.setGroupChecked(check);
            int num = 0;
            for (int i = 0; i < cartBeans.size(); i++) {
                boolean allCheck = cartBeans.get(i).isGroupChecked();
                if (!allCheck) {
                    num++;
                }
            }
            if (num == 0) {
                cb_all.setChecked(true);
            } else {
                cb_all.setChecked(false);
            }
            // Pushes the shop's state down to each of its items, so the item boxes match after the
            // rebind.
            List<CartBean.SetMealListBean> setMealList = cartBeans.get(groupPosition).getSetMealList();
            for (CartBean.SetMealListBean setMealListBean : setMealList) {
                setMealListBean.setChildChecked(check);
            }
        }

    }

}
