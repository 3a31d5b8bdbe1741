/*
 * Shows the signed-in user's shopping cart, grouped by shop, and lets the user check items, change
 * quantities, delete shops or items and proceed to checkout. reReq asks the presenter for the
 * cart, and the answer returns through uiResult, which flattens the CartData into one CartBean per
 * shop holding one SetMealListBean per item, or through setCartData. CartListAdapter binds each
 * shop and nests a ChildDataAdapter for its items. Check flags live on the shared cartBeans list:
 * the select-all box, GroupClickListener and ChildCheckListener change them, then
 * notifyCheckAdapter recomputes totals through sum and unitPrice and rebinds. Quantity changes and
 * deletes go to the presenter, and the fragment registers on the event bus in initView and
 * unregisters in onDestroyView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.cart_module.R;
import com.pelbedex.cart_module.cart_base.CartBaseFragment;
import com.pelbedex.cart_module.fony.Cart;
import com.pelbedex.cart_module.fony.CartData;
import com.pelbedex.cart_module.fony.ProductList;
import com.pelbedex.cart_module.mvp.contract.CartContract;
import com.pelbedex.cart_module.mvp.model.CartModel;
import com.pelbedex.cart_module.mvp.presenter.CartPresenter;
import com.pelbedex.cart_module.support.AmountView;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.cart.CartBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends CartBaseFragment<CartPresenter, CartModel> implements CartContract.View,CheckInterface {
    /**
     * Pull-to-refresh list that hosts the shop adapter; the base class finds it again through
     * findRecyclerView.
     */
    private LRecyclerView lRecyclerView;
    private CartListAdapter adapter;
    /**
     * Product-grid adapter type; this field is never assigned anywhere in the class.
     */
    private DataAdapter dataAdapter;
    private TextView tv_right_text;
    private CheckBox cb_all;  //全选
    private TextView tv_total;  //合计
    private TextView tv_commodity_num;  //商品数量
    private LinearLayout ll_cart_data; //购物车集合布局
    private LinearLayout ll_cart_select;  //空购物车选择布局
    private LinearLayout ll_closing;   //结算
    private TextView tv_rental;  //合计
    /**
     * Row index of the item whose quantity dialog was last opened; it is written in
     * onTextViewClick.
     */
    private int childPosiontion;
    /**
     * View ids handed to showEmptyView each time the empty state is shown; it holds only the
     * header id.
     */
    private List<Integer> skip = new ArrayList<>();
    /**
     * Shared cart model that every adapter and listener reads by position. It is replaced on each
     * load, so listeners read the list that is current when they are clicked.
     */
    private List<CartBean> cartBeans;
    /**
     * The last delete confirmation that was opened; deleteShop dismisses it once the presenter
     * reports back.
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * Written with the position of the last bound shop row.
     */
    private int groupPosition;
    private List<CartBean.SetMealListBean> setMealListBeans;
    private MineService service;
    /**
     * Working quantity shared by the amount-view clicks, showDialog and its text watcher; it must
     * be set before showDialog opens.
     */
    private int count;
    /**
     * The last cart response, kept after it is converted in uiResult.
     */
    private CartData cartData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected View initView(View contentView) {
        // The guard stops a second registration when the view is created again; onDestroyView
        // undoes it.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        // Looks up the mine-module service by class name. It gets a context before reReq uses its
        // goLogin check.
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(this.getActivity());
        tv_right_text = contentView.findViewById(R.id.tv_right_text);
        tv_total = contentView.findViewById(R.id.tv_total);
        tv_rental = contentView.findViewById(R.id.tv_rental);
        tv_commodity_num = contentView.findViewById(R.id.tv_commodity_num);
        ll_closing = contentView.findViewById(R.id.ll_closing);
        lRecyclerView = contentView.findViewById(R.id.lRecyclerView);
        cb_all = contentView.findViewById(R.id.cb_all);
        ll_cart_data = contentView.findViewById(R.id.ll_cart_data);
        ll_cart_select = contentView.findViewById(R.id.ll_cart_select);
        ll_closing = contentView.findViewById(R.id.ll_closing);

        // The screen starts in the empty state and switches to content only after a load returns
        // data.
        skip.add(R.id.header);
        showEmptyView(skip);
        setListener();
        // A load is requested here only for a user with a non-empty id; otherwise the empty view
        // stays until some other refresh.
        if (AppHolder.instance() != null && AppHolder.instance().getUser() != null&& !TextUtils.isEmpty(AppHolder.instance().getUser().getId())) {
            reReq();
        }

        return contentView;
    }

    @Override
    protected ProgressLayout findProgressLayout(View rootView) {
        return (ProgressLayout) rootView.findViewById(R.id.progress);
    }

    @Override
    protected LRecyclerView findRecyclerView(View rootView) {
        return (LRecyclerView) rootView.findViewById(R.id.lRecyclerView);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // The adapter is kept in a field so initData and notifyCheckAdapter can reach it.
        adapter = new CartListAdapter(this.getContext());
        return adapter;
    }

    @Override
    protected void reqFirst() {
        reReq();
    }

    /**
     * There is no paging; the whole cart arrives in one response.
     */
    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {
        // Loads only when goLogin(true) returns true. The result comes back through uiResult or
        // setCartData on success, and through getFaile on failure.
        if (service.goLogin(true)) {
            showProgress();
            mPresenter.cartData(AppHolder.instance().getUser().getId());
        }

    }

    /**
     * 收到通知后刷新购物车数据，或清空购物车列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //此注解表示处理事件的方法运行在主线程
    public void setCartList(EventModel<String> eventModel) {
        // The first event code reloads the cart from the server.
        if (eventModel.getEventCode() == 18052100L) {
            System.out.println(".............................购物车删除商品的时候收到的通知进行购物车数据刷新.....>");
            reReq();
        }
        // The second event code empties the cart on screen without a request. It leaves the
        // select-all box and the total texts as they were.
        if (eventModel.getEventCode() == 18061200L) {
            cartBeans = new ArrayList<>();
            showEmptyView(skip);
            initData();
        }
    }
    /**
     * 商品数量弹框
     *
     * @param cartId
     */
    private void showDialog(String cartId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        final AlertDialog alertDialog = builder.create();
        View inflate = View.inflate(this.getContext(), R.layout.item_commodity_num, null);
        EditText et_commodity_num = inflate.findViewById(R.id.et_commodity_num);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_commodity_num_move = inflate.findViewById(R.id.tv_commodity_num_move);
        TextView tv_commodity_num_add = inflate.findViewById(R.id.tv_commodity_num_add);
        // The dialog opens at the current value of count, so the caller must set count first.
        et_commodity_num.setText(count + "");
        // Typed values above 99, or too long to parse, are clamped back to 99, and values below 1
        // to 1. Empty text leaves count unchanged, so confirming then sends the previous value.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the clamped text inside the watcher fires it again with the clamped
                // value, which is then in range and stops the chain.
                if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
                    try {
                        count = Integer.parseInt(et_commodity_num.getText().toString());
                    } catch (NumberFormatException e) {
                        // Too-long input becomes MAX_VALUE so the check below clamps it to 99.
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
        // Plus and minus only rewrite the text; the watcher then updates count. At 99 plus does
        // nothing, and at 1 minus does nothing.
        tv_commodity_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int commodityNum = count;
                if (commodityNum < 99) {
                    commodityNum++;
                    et_commodity_num.setText(commodityNum + "");
                }
            }
        });
        tv_commodity_num_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int commodityNum = count;
                if (commodityNum > 1) {
                    commodityNum--;
                    et_commodity_num.setText(commodityNum + "");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends nothing, although count may still hold an edited value; every
                // caller resets count before it opens the dialog again.
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the cart entry id with the clamped count. The list is reloaded through
                // setUpdateSetMealNum.
                showProgress();
                mPresenter.updateSetMealNum(cartId, count);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(inflate);
        alertDialog.show();
    }

    private void initData() {

        // Rebinds the shop list to the current cartBeans. It is called after each replacement of
        // that list.
        adapter.setDataList(this.cartBeans);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so no events reach a fragment whose view is
        // gone.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    private void setListener() {
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box's new state to every shop and every item, then recomputes the
                // totals and rebinds.
                if (cb_all.isChecked()) {
                    for (int i = 0; i < cartBeans.size(); i++) {
                        cartBeans.get(i).setGroupChecked(true);
                        setMealListBeans = cartBeans.get(i).getSetMealList();
                        for (int j = 0; j < setMealListBeans.size(); j++) {
                            for (CartBean.SetMealListBean setMealListBean : setMealListBeans) {
                                setMealListBean.setChildChecked(true);
                            }
                        }
                        notifyCheckAdapter();
                    }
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

        // Checkout builds a filtered copy in which each shop keeps only its checked items. For
        // example, shop A with 3 items (1 checked) yields one CartBean with 1 item, and shop B
        // with none checked is dropped. Only id, name and head are copied for each shop.
        ll_closing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<CartBean> cartBeanList = new ArrayList<>();
                for (int i = 0; i < cartBeans.size(); i++) {
                    CartBean cartBean = new CartBean();
                    List<CartBean.SetMealListBean> setMealListBeans = new ArrayList<>();
                    List<CartBean.SetMealListBean> mealListBeans = cartBeans.get(i).getSetMealList();
                    for (int j = 0; j < mealListBeans.size(); j++) {
                        if (mealListBeans.get(j).isChildChecked()) {
                            cartBean.setId(cartBeans.get(i).getId());
                            cartBean.setName(cartBeans.get(i).getName());
                            cartBean.setHead(cartBeans.get(i).getHead());
                            setMealListBeans.add(mealListBeans.get(j));
                        }
                    }
                    cartBean.setSetMealList(setMealListBeans);
                    // 只提交有选中商品的店铺
                    if (!setMealListBeans.isEmpty()) {
                        cartBeanList.add(cartBean);
                    }
                }
                if (cartBeanList.size() != 0 && cartBeanList != null) {
                    Bundle bundle = new Bundle();
                    // The list goes into a Bundle as a Serializable under "cartBeanList" and is
                    // opened by class name. If the class cannot be found, only the stack trace is
                    // printed.
                    bundle.putSerializable("cartBeanList", (Serializable) cartBeanList);
                    try {
                        A_Rutils.startActivity(CartFragment.this.getContext(), "com.pelbedex.order_module.ui.ConfirmOrderActivity", bundle);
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
        // Replaces the model. Select-all and all total texts are reset to zero because this
        // handler does not recompute them.
        this.cartBeans = cartData;
        if (isDataEmpty(cartData)) {
            showEmptyView(skip);
        } else {
            showContent(null);
        }
        cb_all.setChecked(false);
        tv_commodity_num.setText("(" + 0 + ")");
        tv_total.setText("¥" + 0.0);
        tv_rental.setText("商品总额:￥" + 0.0);
        initData();
        // Ends any pull-to-refresh in progress, whether data arrived or not.
        refreshComplete();
    }

    @Override
    public void getFaile() {
        // The error view's retry runs the same request again.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reReq();
            }
        });
        refreshComplete();
    }

    @Override
    public void setUpdateSetMealNum() {
        // Reloads from the server so the new amount appears. The totals are recomputed at once
        // from the list still on screen, until the reload replaces it.
        reReq();
        notifyCheckAdapter();
    }

    @Override
    public void deleteShop() {
        // Only closes the confirmation; this handler refreshes nothing.
        customAlertDialog.dismiss();
    }

    //计算合计数  商品数
    private void notifyCheckAdapter() {
        // Totals are recomputed before the rebind, so the texts and the rows show the same check
        // state.
        sum();
        adapter.notifyDataSetChanged();
    }

    //设置全选状态
    @Override
    public void checkAll(boolean isCheck) {
        // Callback from the row side: it sets select-all and refreshes the totals.
        cb_all.setChecked(isCheck);
        notifyCheckAdapter();
    }

    //计算总数
    private void sum() {
        // commodityNum counts checked rows, not units. The price adds unitPrice times amount
        // through CalcUtils. For example, two checked rows at 95×2 and 80×1 show (2) and ¥270.00.
        int commodityNum = 0;
        double commodityPrice = 0D;
        for (CartBean parentData : cartBeans) {
            for (CartBean.SetMealListBean setMealListBean : parentData.getSetMealList()) {
                if (setMealListBean.isChildChecked()) {
                    commodityNum++;
                    int amount = setMealListBean.getAmount();
                    Double price = unitPrice(setMealListBean);
                    double distribution = CalcUtils.multiply(price.doubleValue(), amount);
                    commodityPrice = CalcUtils.add(distribution, commodityPrice);
                }
            }
        }
        tv_commodity_num.setText("(" + commodityNum + ")");
        tv_total.setText("¥" + String.format("%.2f", commodityPrice));
        tv_rental.setText("商品总额:￥" + String.format("%.2f", commodityPrice));
    }

    @Override
    public void uiResult(BaseResult data, int requestType) {
        // Only request type 6 is handled, and its data is cast to CartData; every other type is
        // ignored.
        switch (requestType) {
            default:
                break;
            case 6:
                cartData = (CartData) data.getData();
                copyCartData(cartData);
                break;
        }
    }

    @Override
    public void uiFail(String failmsg) {

    }

    private void copyCartData(CartData cartData) {
        // Same reset as setCartData, but the zero totals are written with two decimals.
        cartBeans = getCartBeans(cartData);
        if (isDataEmpty(cartBeans)) {
            showEmptyView(skip);
        } else {
            showContent(null);
        }
        cb_all.setChecked(false);
        tv_commodity_num.setText("(" + 0 + ")");
        tv_total.setText("¥0.00");
        tv_rental.setText("商品总额:￥0.00");
        initData();
        refreshComplete();
    }
    private List<CartBean> getCartBeans(CartData cartData) {
        List<CartBean> cartBeans = new ArrayList<>();
        List<ProductList> productListList = cartData.getList();
        // One CartBean per ProductList, in response order, and one SetMealListBean per Cart inside
        // it.
        for (int i = 0; i < productListList.size(); i++) {
            ProductList productList = productListList.get(i);
            CartBean cartBean = new CartBean();
            cartBean.setName(productList.getmShopName());
            cartBean.setId(productList.getShopId());
            cartBean.setHead(productList.getShop().getHead());
            cartBean.setUserId(productList.getShop().getUserId());
            List<Cart> cartList = productList.getCarts();
            List<CartBean.SetMealListBean> setMealListBeans = new ArrayList<>();
            for (Cart cart : cartList) {
                CartBean.SetMealListBean mealListBean = new CartBean.SetMealListBean();
                // The row id is the wholesale id, which item click and item delete use. The cart
                // entry id goes into content, which quantity updates send.
                mealListBean.setId(cart.getWholesaleId());
                mealListBean.setGoodsId(cart.getGoodsId());
                mealListBean.setContent(cart.getId());
                mealListBean.setPrice(cart.getPrice());
                mealListBean.setRedPrice(cart.getGoods().getRedPrice());
                mealListBean.setAmount(cart.getAmount().intValue());
                mealListBean.setDistribution(cart.getGoods().getDistribution());
                // Objects.toString with a null default keeps a missing value as null rather than
                // the text "null". unitPrice then sees no "1" and takes the plain branch.
                mealListBean.setDimension(Objects.toString(cart.getGoods().getDimension(), null));
                mealListBean.setActiveStatus(Objects.toString(cart.getGoods().getActiveStatus(), null));
                // The favorable and activity prices may arrive as numbers or as strings, so both
                // go through number.
                mealListBean.setFavPrice(number(cart.getGoods().getFavPrice()));
                mealListBean.setActivePrice(number(cart.getGoods().getActivePrice()));
                mealListBean.setName(cart.getGoods().getName());
                mealListBean.setGoodsUrl(cart.getGoods().getImage());
                setMealListBeans.add(mealListBean);
            }
            cartBean.setSetMealList(setMealListBeans);
            cartBeans.add(cartBean);
        }
        return cartBeans;
    }

    /** A price the server sends as a number or a numeric string (absent: 0). */
    private static double number(Object value) {
        // For example, 12.5 or "12.5" gives 12.5, and null gives 0. Non-numeric text throws
        // NumberFormatException from parseDouble.
        return value == null ? 0 : Double.parseDouble(value.toString());
    }

    /**
     * 购物车
     */
    class DataAdapter extends ListBaseAdapter<Product> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.cart_product_list_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            int width = ScreenUtils.getScreenWidth();
            // Square cell half the screen wide after 20dp is taken off. For example, on a 1080px
            // screen at density 3, the cell is (1080 − 60) / 2 = 510px.
            int itemWidth = (width - SizeUtils.dp2px(20.0F)) / 2;
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            icon.setLayoutParams(layoutParams);

            Product pro = mDataList.get(position);
            tv_name.setText(pro.getName());
            tv_price.setText("￥" + String.format("%.2f", pro.getPrice()));
            tv_old_price.setText("￥" + String.format("%.2f", pro.getOldPrice()));
            UIUtils.setDelLine(tv_old_price);

            // Each badge shows only when its flag is exactly "1".
            if (TextUtils.equals("1", pro.getDistribution())) {
                tv_distribute.setVisibility(View.VISIBLE);
            } else {
                tv_distribute.setVisibility(View.GONE);
            }

            if (TextUtils.equals("1", pro.getActiveStatus())) {
                tv_activity.setVisibility(View.VISIBLE);
            } else {
                tv_activity.setVisibility(View.GONE);
            }

            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImage()).apply(Arad.opts).into(icon);
        }
    }


    public class CartListAdapter extends ListBaseAdapter<CartBean> {

        public CartListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Each row is a shop header followed by a nested list of its items.
            return R.layout.item_shopcat_group;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            CheckBox ck_shop_cat_group = holder.getView(R.id.ck_shop_cat_group);
            ImageView iv_shop_img = holder.getView(R.id.iv_shop_img);
            TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
            ImageView iv_delete_shop = holder.getView(R.id.iv_delete_shop);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            LinearLayout ll_shop = holder.getView(R.id.ll_shop);

            CartBean cartBean = mDataList.get(position);
            // The listener captures this position and later indexes cartBeans with it, not the
            // bound bean.
            ck_shop_cat_group.setOnClickListener(new GroupClickListener(position, ck_shop_cat_group));
            ck_shop_cat_group.setChecked(cartBean.isGroupChecked());
            Glide.with(mContext).load("http://203.0.113.10" + cartBean.getHead()).apply(Arad.opts_shop).into(iv_shop_img);
            tv_shop_name.setText(cartBean.getName());
            iv_delete_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog = new CustomAlertDialog(mContext, "确定删除店铺及其商品吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            // Deleting a shop passes the shop id with a null item id. The item
                            // delete does the reverse.
                            mPresenter.deleteCartNew(AppHolder.instance().getUser().getId(), cartBean.getId(), null);
                        }
                    });
                    customAlertDialog.show();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new child adapter is created on every bind. group tells its check listeners which
            // shop in cartBeans they update.
            ChildDataAdapter childDataAdapter = new ChildDataAdapter(mContext);
            childDataAdapter.group = position;
            recyclerView.setAdapter(childDataAdapter);
            childDataAdapter.setDataList(cartBean.getSetMealList());
            childDataAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int childPosition) {
                    // Opens product detail with both setMealId and id set to the row's wholesale
                    // id, plus its image.
                    Product product = new Product();
                    product.setSetMealId(cartBeans.get(position).getSetMealList().get(childPosition).getId());
                    product.setId(cartBeans.get(position).getSetMealList().get(childPosition).getId());
                    product.setImage(cartBeans.get(position).getSetMealList().get(childPosition).getGoodsUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    try {
                        A_Rutils.startActivity(CartFragment.this.getActivity(), "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Bundle bundle = new Bundle();
                        // The shop id and owner user id go to the shop screen by class name. Any
                        // exception from the launch is only printed.
                        bundle.putString("shopId", cartBeans.get(position).getId());
                        bundle.putString("userId", cartBeans.get(position).getUserId());
                        A_Rutils.startActivity(CartFragment.this.getActivity(), "com.pelbedex.hmyp.ShopDetailActivity", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            groupPosition = position;
        }

    }


    public class ChildDataAdapter extends ListBaseAdapter<CartBean.SetMealListBean> {
        /**
         * The shop's position in cartBeans, set by CartListAdapter before the data is bound.
         */
        int group;  // the shop this adapter lists


        public ChildDataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_commodity_child;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            CheckBox cb_commodity = holder.getView(R.id.cb_commodity);
            ImageView iv_delete = holder.getView(R.id.iv_delete); //删除
            ImageView iv_commodity = holder.getView(R.id.iv_commodity); //图片
            TextView tv_commodity_introduce = holder.getView(R.id.tv_commodity_introduce);//简介
            TextView tv_commodity_active = holder.getView(R.id.tv_commodity_active);
            TextView tv_commodity_price = holder.getView(R.id.tv_commodity_price); //价格
            TextView hb_yh = holder.getView(R.id.hb_yh);
            AmountView amountView = holder.getView(R.id.amountView);
            CartBean.SetMealListBean mealListBean = mDataList.get(position);

            // The listener stores the shop and row positions so it can update the shared model,
            // since the adapter's own list is not used for that.
            cb_commodity.setOnClickListener(new ChildCheckListener(group, position,cb_commodity));
            cb_commodity.setChecked(mealListBean.isChildChecked());
            Glide.with(mContext).load("http://203.0.113.10" + mealListBean.getGoodsUrl()).apply(Arad.opts).into(iv_commodity);
            tv_commodity_introduce.setText(mealListBean.getName());
            amountView.setAmounts(mealListBean.getAmount());
            double commodityPrice = unitPrice(mealListBean);

            tv_commodity_price.setText("￥" + String.format("%.2f", commodityPrice));

            // Shows "立减" plus the red price when it is present; otherwise the text shows "0".
            if (mealListBean.getRedPrice() != null && !mealListBean.getRedPrice().equals("")) {
                hb_yh.setText("立减" + mealListBean.getRedPrice());
            }else {
                hb_yh.setText("0");
            }

            // The amount widget is capped at 99, the same limit as the buttons and the dialog.
            amountView.setGoods_storage(99);
            amountView.setOnAddCheckClickListener(new AmountView.OnAddCheckClickListener() {
                @Override
                public void onAddCheck() {
                    // Starts from the row's stored amount, not from the shared count. For example,
                    // an amount of 3 sends 4, and at 99 nothing is sent. The widget shows the new
                    // amount only after setUpdateSetMealNum reloads the list.
                    count = mealListBean.getAmount();
                    if (count < 99) {
                        showProgress();
                        count++;
                        mPresenter.updateSetMealNum(mealListBean.getContent(), count);

                    }
                }
            });
            amountView.setOnSubtractCheckClickListener(new AmountView.OnSubtractCheckClickListener() {
                @Override
                public void onSubtractCheck() {
                    // Mirror of add: amount 3 sends 2, and at 1 nothing is sent, so the quantity
                    // never drops below 1.
                    count = mealListBean.getAmount();
                    if (count > 1) {
                        showProgress();
                        count--;
                        mPresenter.updateSetMealNum(mealListBean.getContent(), count);
                    }
                }
            });

            amountView.setOnTextViewOnClickListener(new AmountView.OnTextViewOnClickListener() {
                @Override
                public void onTextViewClick(View view) {
                    // Records the row and its current amount, which showDialog uses as its
                    // starting value.
                    childPosiontion = position;
                    count = mealListBean.getAmount();
                    showDialog(mealListBean.getContent());
                }
            });

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog = new CustomAlertDialog(mContext, "确定删除商品吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            // Deleting an item passes a null shop id and the row's wholesale id.
                            mPresenter.deleteCartNew(AppHolder.instance().getUser().getId(),null, mealListBean.getId());
                        }
                    });
                    customAlertDialog.show();
                }
            });
        }


    }

    private static double unitPrice(CartBean.SetMealListBean mealListBean) {
        // Unit price shown for the row and added up by sum. An active status of "1" bases it on the activity
        // price, otherwise on the normal price. A distribution of "1" then applies favPrice:
        // with dimension "1" as a fixed deduction, otherwise as a fraction of the base. For
        // example, a base of 100 with favPrice 5 and dimension "1" shows 95.00, and with
        // favPrice 0.2 and another dimension it shows 80.00.
        double commodityPrice;
        // For distribution and dimension, a null value never equals "1", so the nulls kept by
        // getCartBeans fall into the plain branches.
        if (StringUtils.equals("1", mealListBean.getActiveStatus())) {
            if ("1".equals(mealListBean.getDistribution())) {
                if ("1".equals(mealListBean.getDimension())) {//1固定抵扣
                    commodityPrice = CalcUtils.sub(mealListBean.getActivePrice(), mealListBean.getFavPrice());
                } else {
                    commodityPrice = CalcUtils.sub(mealListBean.getActivePrice(), CalcUtils.multiply(mealListBean.getActivePrice(), mealListBean.getFavPrice()));
                }
            } else {
                commodityPrice = mealListBean.getActivePrice();
            }
        } else {
            if ("1".equals(mealListBean.getDistribution())) {
                if ("1".equals(mealListBean.getDimension())) {//1固定抵扣
                    commodityPrice = CalcUtils.sub(mealListBean.getPrice(), mealListBean.getFavPrice());
                } else {
                    commodityPrice = CalcUtils.sub(mealListBean.getPrice(), CalcUtils.multiply(mealListBean.getPrice(), mealListBean.getFavPrice()));
                }
            } else {
                commodityPrice = mealListBean.getPrice();
            }
        }
        return commodityPrice;
    }

    /**
     * Updates one item's flag, then re-derives its shop's flag, then the select-all box, in that
     * order.
     */
    public class ChildCheckListener implements View.OnClickListener {
        CheckBox cb_child;
        /**
         * groupPosition indexes cartBeans and childPosition indexes that shop's item list.
         */
        int groupPosition,childPosition;

        public ChildCheckListener(int groupPosition, int childPosiontion,CheckBox child_cb) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosiontion;
            this.cb_child = child_cb;
        }

        @Override
        public void onClick(View v) {

            if (((CheckBox) v).isChecked()) {
                cartBeans.get(groupPosition).getSetMealList().get(childPosition).setChildChecked(true);
            } else {
                cartBeans.get(groupPosition).getSetMealList().get(childPosition).setChildChecked(false);
            }
            // The shop flag must be recomputed first, because the select-all count below reads the
            // shop flags.
            setParentCheckFlag();
            int b = 0;
            for (int i = 0; i < cartBeans.size(); i++) {
                boolean groupChecked = cartBeans.get(i).isGroupChecked();
                if (!groupChecked) {
                    b++;
                }
            }
            // b counts the unchecked shops, so select-all is checked only when none are left. With
            // an empty cart, b is 0, so it becomes checked.
            if (b == 0) {
                cb_all.setChecked(true);
            } else {
                cb_all.setChecked(false);
            }
        }

        private void setParentCheckFlag() {

            // The shop flag is cleared at the first unchecked item and set only when the loop
            // reaches the last item with all checked. For example, with 3 items of which the
            // second is unchecked, the loop stops at index 1. If the shop has no items, the flag
            // stays as it was and nothing is refreshed.
            List<CartBean.SetMealListBean> setMealList = cartBeans.get(groupPosition).getSetMealList();

            for (int i = 0; i < setMealList.size(); i++) {

                //如果存在没选中的子元素，那么父元素应该为未选中
                if (!setMealList.get(i).isChildChecked()) {
                    cartBeans.get(groupPosition).setGroupChecked(false);
                    notifyCheckAdapter();//更新adapter
                    break;
                }

                //最后一个子元素也选中了，那么父元素也需要选中
                if (i == setMealList.size() - 1) {
                    cartBeans.get(groupPosition).setGroupChecked(true);
                    notifyCheckAdapter();
                    break;
                }
            }
        }
    }

    /**
     * Applies a shop checkbox click to the shop, its items and the select-all box.
     */
    public class GroupClickListener implements View.OnClickListener {
        CheckBox group_cb;
        private int groupPosition;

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
            // The refresh runs after setCheck, so totals include the items just changed.
            notifyCheckAdapter();//更新adapter
        }

        private void setCheck(boolean isCheck) {
            CartBean cartBean = cartBeans.get(groupPosition);
            // The shop flag is set before the count below, so the count includes the new value.
            cartBean.setGroupChecked(isCheck);
            int b = 0;

            for (int i = 0; i < cartBeans.size(); i++) {
                boolean groupChecked = cartBeans.get(i).isGroupChecked();
                if (!groupChecked) {
                    b++;
                }
            }
            if (b == 0) {
                cb_all.setChecked(true);
            } else {
                cb_all.setChecked(false);
            }
            List<CartBean.SetMealListBean> setMealList = cartBeans.get(groupPosition).getSetMealList();
            // Each item in the shop takes the shop's new state, which replaces any earlier item
            // choices.
            for (CartBean.SetMealListBean setMealListBean : setMealList) {
                setMealListBean.setChildChecked(isCheck);
            }
        }
    }

}
