/*
 * Shows one order's details. onCreate registers on the event bus, shows a loading state and asks
 * the presenter for the order named by the "orderId" extra. The presenter answers through setData,
 * which stores the order in orderDetail and calls initData to fill the address, status panels,
 * money totals, payment mode and a nested goods list. The status string picks which action bar is
 * visible. The click handlers on those bars either open other screens with extras taken from the
 * stored order or, after a confirm dialog, ask the presenter to cancel, confirm or delete it.
 * setSuc closes the screen and posts two bus events; setFinish runs it when a matching event
 * arrives.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.CalcUtils;
import com.norrolio.arad.utils.ClipboardUtils;
import com.norrolio.arad.utils.TimeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.mvp.contract.OrderDetailsContract;
import com.pelbedex.order_module.mvp.model.OrderDetailsModel;
import com.pelbedex.order_module.mvp.presenter.OrderDetailsPresenter;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends MyBaseActivity<OrderDetailsPresenter, OrderDetailsModel> implements OrderDetailsContract.View {

    /**
     * Status action bars and info rows. Layout defaults decide which are visible at first; each
     * status setter below turns on only the ones its status needs.
     */
    private LinearLayout ll_logistics, ll_waiting_pay, ll_waiting_receiving, ll_waiting_send, ll_waiting_comment, ll_over_order, ll_pay_mode;
    private RelativeLayout rl_waiting_pay, rl_pay, rl_coupon;
    private TextView tv_tel, tv_consignee, tv_address, tv_pay_status, tv_waiting_pay_commodity_total, tv_waiting_pay_expressage_total,
            tv_waiting_pay_order_total, tv_waiting_pay_actual_money, tv_pay_actual_money, tv_order_number, tv_creat_time, tv_waiting_pay_cancel_order,
            tv_waiting_pay_pay_order, tv_waiting_send_ti_xing, tv_waiting_receiving_check_logistics, tv_waiting_receiving_confir_receipt, tv_waiting_comment_returns_goods,
            tv_waiting_comment_check_logistics, tv_waiting_comment_comment, tv_over_order_delete_order, tv_over_order_check_logistics, tv_copy, tv_pay_mode, tv_cut;

    private RecyclerView recyclerView;
    private DataAdapter adapter;
    private CustomAlertDialog customAlertDialog;
    /**
     * Nothing in this class adds to this list; setFail passes it to showEmptyView as it is.
     */
    private List<Integer> skipId = new ArrayList<>();
    /**
     * The order last delivered by setData, null until then. The listeners installed by initData
     * read this field at click time, so they always act on the latest order.
     */
    private OrderDetail orderDetail;
    /**
     * Backing list for the outer adapter; initData appends the current order and the ll_shop
     * handler reads it by row position.
     */
    private List<OrderDetail> orderDetails = new ArrayList<>();


    /**
     * Relies on initViews having bound the view fields during super.onCreate, because setListener
     * dereferences them right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        setHeadTitle("订单详情");
        // Passed to the presenter unchecked, so a launch without this extra sends null.
        String orderId = getIntent().getStringExtra("orderId");
        showProgress();
        mPresenter.orderInfo(orderId);
        // The two pay buttons get this activity as listener only until data arrives:
        // initWaitingPay later calls setOnClickListener on them again, and a View keeps just its
        // most recent listener.
        setListener();
    }

    private void setListener() {
        tv_waiting_pay_cancel_order.setOnClickListener(this);
        tv_waiting_pay_pay_order.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    /**
     * Only the copy button is handled here. The copied text is whatever tv_order_number shows,
     * which is the order number once initData has run.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_copy) {
            ClipboardUtils.copyText(tv_order_number.getText());
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * Precondition: orderDetail is non-null. When the address is null, the consignee, phone and
     * address views keep their layout text.
     */
    private void initData() {
        Address address = orderDetail.getUserAddress();
        if (address!=null){
            tv_consignee.setText(address.getRessName());
            tv_tel.setText(address.getPhoneNumber());
            // The address parts are joined with no separator, e.g. province, city, county and
            // street run together into one string.
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
        }

        System.out.println("orderDetail.getOrderStatus=" + orderDetail.getOrderStatus());
        // getOrderStatus must be non-null, since a switch on a null String throws
        // NullPointerException. Codes "6" and "7" only change the status text, and unknown codes
        // change nothing, so every panel keeps its layout visibility.
        switch (orderDetail.getOrderStatus()) {
            case "1":
                setWaitingPay();
                break;
            case "2":
                setWaitingSend();
                break;
            case "3":
                setWaitingReciver();
                break;
            case "4":
                setWaitingComment();
                break;
            case "5":
                setOverOrder();
                break;
            case "6":
                tv_pay_status.setText("退款成功");
                break;
            case "7":
                tv_pay_status.setText("申请退款中");
                break;
            default:
                System.out.println("");
                break;
        }


        // The coupon row appears only when the order carries a coupon; its cut value is printed
        // raw after "- ￥".
        if (orderDetail.getShopCoupon() == null) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_cut.setText("- ￥" + orderDetail.getShopCoupon().getCut());
        }


        // The goods subtotal is derived as the paid amount minus postage. For example, reality
        // 105.50 and postage 5.00 give 100.50, shown as "￥100.50". No coupon amount enters this
        // subtraction.
        double sub = CalcUtils.sub(orderDetail.getReality(), orderDetail.getPostage());
        // String.format without a Locale uses the device's default format locale, so the decimal
        // separator follows the device settings.
        tv_waiting_pay_commodity_total.setText("￥" + String.format("%.2f", sub));
        tv_waiting_pay_expressage_total.setText("￥" + String.format("%.2f", orderDetail.getPostage()));
        tv_waiting_pay_order_total.setText("￥" + String.format("%.2f", orderDetail.getReality()));
        tv_waiting_pay_actual_money.setText("￥" + String.format("%.2f", orderDetail.getReality()));
        tv_pay_actual_money.setText("￥" + String.format("%.2f", orderDetail.getReality()));
        tv_creat_time.setText(TimeUtils.millis2String(orderDetail.getCreateTime()));
        tv_order_number.setText(orderDetail.getNumber());
        // Only "1" and "0" map to a label; an empty or any other value leaves tv_pay_mode with its
        // layout text.
        if (!TextUtils.isEmpty(orderDetail.getPayModel())) {
            if (TextUtils.equals(orderDetail.getPayModel(), "1")) {
                tv_pay_mode.setText("支付宝支付");
            } else if (TextUtils.equals(orderDetail.getPayModel(), "0")) {
                tv_pay_mode.setText("微信支付");
            }
        }


        // Listeners are installed here, after orderDetail is set, so their clicks never see a null
        // order. All bars get listeners whichever one is visible.
        initWaitingPay();
        initWaitingReceiving();
        initWaitingSend();
        initWaitingComment();
        initOverOrder();
        // Each call builds a fresh layout manager and outer adapter for the single order row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataAdapter(this);
        recyclerView.setAdapter(adapter);
        orderDetails.add(orderDetail);
        adapter.setDataList(orderDetails);
    }

    /**
     * Status "1": shows the pay bar and its row and hides logistics. None of the setters undoes
     * another's changes; initData calls at most one per load.
     */
    private void setWaitingPay() {
        tv_pay_status.setText("等待买家付款");
        ll_logistics.setVisibility(View.GONE);
        ll_waiting_pay.setVisibility(View.VISIBLE);
        rl_waiting_pay.setVisibility(View.VISIBLE);
    }

    /**
     * Status "2": hides logistics and the pay bar, then shows the send bar plus the payment-mode
     * and paid-amount rows.
     */
    private void setWaitingSend() {
        tv_pay_status.setText("卖家已付款");
        ll_logistics.setVisibility(View.GONE);
        ll_waiting_pay.setVisibility(View.GONE);
        ll_waiting_send.setVisibility(View.VISIBLE);
        ll_pay_mode.setVisibility(View.VISIBLE);
        rl_pay.setVisibility(View.VISIBLE);
    }

    /**
     * Statuses "3", "4" and "5" share one pattern: hide the pay bar, show their own bar and the
     * payment rows. Unlike "1" and "2", they leave ll_logistics at its layout visibility.
     */
    private void setWaitingReciver() {
        tv_pay_status.setText("卖家已发货");
        ll_waiting_pay.setVisibility(View.GONE);
        ll_waiting_receiving.setVisibility(View.VISIBLE);
        ll_pay_mode.setVisibility(View.VISIBLE);
        rl_pay.setVisibility(View.VISIBLE);
    }

    private void setWaitingComment() {
        tv_pay_status.setText("交易成功");
        ll_waiting_pay.setVisibility(View.GONE);
        ll_waiting_comment.setVisibility(View.VISIBLE);
        ll_pay_mode.setVisibility(View.VISIBLE);
        rl_pay.setVisibility(View.VISIBLE);
    }

    private void setOverOrder() {
        tv_pay_status.setText("订单已完成");
        ll_waiting_pay.setVisibility(View.GONE);
        ll_over_order.setVisibility(View.VISIBLE);
        ll_pay_mode.setVisibility(View.VISIBLE);
        rl_pay.setVisibility(View.VISIBLE);
    }

    private void initOverOrder() {
        // 查看物流
        tv_over_order_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens logistics with postCode, postNum as a string, the order id, the count of
                // goods lines as "amout" (e.g. 3 lines give "3") and the first line's image url.
                Intent intent = new Intent(OrderDetailsActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("postCode", orderDetail.getPostCode());
                intent.putExtra("number", orderDetail.getPostNum() + "");
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("amout", orderDetail.getOrderDetailList().size() + "");
                // get(0) needs at least one goods line; an empty list throws
                // IndexOutOfBoundsException.
                intent.putExtra("commodity", orderDetail.getOrderDetailList().get(0).getUrl());
                startActivity(intent);
            }
        });

        // 删除订单
        tv_over_order_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is kept in a field so OkOnClick can dismiss it. Each tap builds a new
                // dialog and overwrites the field. Loading is shown before the delete request
                // starts.
                customAlertDialog = new CustomAlertDialog(OrderDetailsActivity.this, "确定删除该订单吗?", new CustomAlertDialog.OkOnClickListener() {
                    @Override
                    public void OkOnClick() {
                        showProgress();
                        mPresenter.deleteOrder(orderDetail.getId());
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        });
    }

    private void initWaitingComment() {
        // 申请退换货
        tv_waiting_comment_returns_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return screen receives only the order id.
                Intent intent = new Intent(OrderDetailsActivity.this, ReturnMoneyActivity.class);
                intent.putExtra("orderId", orderDetail.getId());
                startActivity(intent);
            }
        });

        // 查看物流
        tv_waiting_comment_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras and same non-empty precondition as the logistics handler in
                // initOverOrder.
                Intent intent = new Intent(OrderDetailsActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("postCode", orderDetail.getPostCode());
                intent.putExtra("number", orderDetail.getPostNum() + "");
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("amout", orderDetail.getOrderDetailList().size() + "");
                intent.putExtra("commodity", orderDetail.getOrderDetailList().get(0).getUrl());
                startActivity(intent);
            }
        });

        // 评价
        tv_waiting_comment_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailsActivity.this, EvaluateActivity.class);
                // The cast compiles for any List but succeeds only if the returned list's class
                // implements Serializable, as ArrayList does. Its elements must also be
                // serializable for the extra to be written.
                intent.putExtra("orderDetailList", (Serializable) orderDetail.getOrderDetailList());

                startActivity(intent);
            }
        });
    }

    private void initWaitingSend() {
        // 提醒发货
        tv_waiting_send_ti_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void initWaitingReceiving() {
        // 查看物流
        tv_waiting_receiving_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras and same non-empty precondition as the other logistics handlers.
                Intent intent = new Intent(OrderDetailsActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("postCode", orderDetail.getPostCode());
                intent.putExtra("number", orderDetail.getPostNum() + "");
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("amout", orderDetail.getOrderDetailList().size() + "");
                intent.putExtra("commodity", orderDetail.getOrderDetailList().get(0).getUrl());
                startActivity(intent);
            }
        });

        // 确认收货
        tv_waiting_receiving_confir_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog pattern as delete; on OK, loading is shown and the presenter is
                // asked to confirm receipt of this order.
                customAlertDialog = new CustomAlertDialog(OrderDetailsActivity.this, "确定确认收货吗?", new CustomAlertDialog.OkOnClickListener() {
                    @Override
                    public void OkOnClick() {
                        //调用确认收货的接口
                        showProgress();
                        mPresenter.confirmOrder(orderDetail.getId());
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        });
    }

    private void initWaitingPay() {
        // 取消订单
        tv_waiting_pay_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog pattern; on OK, the presenter is asked to cancel this order.
                customAlertDialog = new CustomAlertDialog(OrderDetailsActivity.this, "确定取消订单吗?", new CustomAlertDialog.OkOnClickListener() {
                    @Override
                    public void OkOnClick() {
                        //调用取消订单的接口
                        showProgress();
                        mPresenter.cancelOrder(orderDetail.getId());
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        });

        // 支付订单
        tv_waiting_pay_pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // actualMoney is the double turned into a String by concatenation, e.g. 105.5
                // gives "105.5", not the two-decimal text shown on screen. orderType is always the
                // literal "small".
                Intent intent = new Intent(OrderDetailsActivity.this, PayOrderActivity.class);
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("actualMoney", "" + orderDetail.getReality());
                intent.putExtra("orderType", "small");
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    /**
     * Presenter callback. It stores the order before rendering, because initData and every
     * listener it installs read the field. It touches views, so it must run on the main thread.
     */
    @Override
    public void setData(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        initData();
    }

    /**
     * Outer list: one row per entry in orderDetails, each row holding a nested RecyclerView of
     * that order's goods lines.
     */
    class DataAdapter extends ListBaseAdapter<OrderDetail> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_details;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {

            TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
            ImageView iv_shop_logo = (ImageView) holder.getView(R.id.iv_shop_logo);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            LinearLayout ll_shop = (LinearLayout) holder.getView(R.id.ll_shop);

            // This local shadows the field, so the handlers below use the order of this row.
            final OrderDetail orderDetail = mDataList.get(position);

            tv_shop_name.setText(orderDetail.getShop().getName());
            // getHead supplies a relative image path, which is appended to a fixed server prefix.
            Glide.with(mContext)
                    .load("http://203.0.113.10" + orderDetail.getHead())
                    .apply(Arad.opts_shop)
                    .into(iv_shop_logo);

            // A new layout manager and child adapter are made on every bind, so a recycled row
            // replaces its inner list rather than reusing it.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildDataAdapter adapter = new ChildDataAdapter(mContext);
            recyclerView.setAdapter(adapter);
            adapter.setDataList(mDataList.get(position).getOrderDetailList());

            // This position parameter shadows the outer one and indexes the goods line tapped in
            // the child list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final View itemView, final int position) {


                    // 跳转商品详情页
                    Product product = new Product();
                    // The line's package id is used as both the set-meal id and the product id of
                    // the Product passed under "product".
                    String wholesid = orderDetail.getOrderDetailList().get(position).getPackageId();
                    product.setSetMealId(wholesid);
                    product.setId(wholesid);
                    product.setImage(orderDetail.getOrderDetailList().get(position).getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    try {
                        // The target activity is named by string, so if the class is absent the
                        // ClassNotFoundException only appears at run time. It is printed, and the
                        // tap opens nothing.
                        A_Rutils.startActivity(mContext, "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }


                }
            });

            ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", orderDetails.get(position).getShopId());
                        bundle.putString("userId", orderDetails.get(position).getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Inner list: one row per goods line, showing image, name, price and quantity.
     */
    class ChildDataAdapter extends ListBaseAdapter<OrderDetail.OrderDetailListBean> {

        public ChildDataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_commdity_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {

            ImageView iv_commodity_img = (ImageView) holder.getView(R.id.iv_commodity_img);
            TextView tv_commodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
            TextView tv_commodity_price = (TextView) holder.getView(R.id.tv_commodity_price);
            TextView tv_commodity_num = (TextView) holder.getView(R.id.tv_commodity_num);

            OrderDetail.OrderDetailListBean orderDetailListBean = mDataList.get(position);

            // Same path prefixing as the shop logo, but with the general image options instead of
            // the shop ones.
            Glide.with(mContext)
                    .load("http://203.0.113.10" + orderDetailListBean.getUrl())
                    .apply(Arad.opts)
                    .into(iv_commodity_img);
            tv_commodity_name.setText(orderDetailListBean.getPackageName());
            // Price and amount are printed as they come, with no formatting; e.g. amount 2 shows
            // "x2".
            tv_commodity_price.setText("￥" + orderDetailListBean.getPrice() + "");
            tv_commodity_num.setText("x" + orderDetailListBean.getAmount() + "");

        }
    }

    /**
     * A failed request swaps the content for the empty view.
     */
    @Override
    public void setFail() {
        showEmptyView(skipId);
    }

    /**
     * finish only schedules the close, so both posts below still run. The two codes differ from
     * the one setFinish listens for, so posting them does not re-enter setFinish.
     */
    @Override
    public void setSuc() {
        finish();
        Arad.bus.post(new EventModel<>(18071400L));
        Arad.bus.post(new EventModel<>(18051100L));
    }

    /**
     * Binds every view field. This must complete before setListener and initData dereference the
     * fields.
     */
    @Override
    protected void initViews() {
        super.initViews();
        ll_logistics = (LinearLayout) findViewById(R.id.ll_logistics);
        ll_waiting_pay = (LinearLayout) findViewById(R.id.ll_waiting_pay);
        rl_waiting_pay = (RelativeLayout) findViewById(R.id.rl_waiting_pay);
        ll_waiting_receiving = (LinearLayout) findViewById(R.id.ll_waiting_receiving);
        ll_waiting_send = (LinearLayout) findViewById(R.id.ll_waiting_send);
        ll_waiting_comment = (LinearLayout) findViewById(R.id.ll_waiting_comment);
        ll_over_order = (LinearLayout) findViewById(R.id.ll_over_order);
        ll_pay_mode = (LinearLayout) findViewById(R.id.ll_pay_mode);
        rl_pay = (RelativeLayout) findViewById(R.id.rl_pay);
        rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        tv_cut = (TextView) findViewById(R.id.tv_cut);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_consignee = (TextView) findViewById(R.id.tv_consignee);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        tv_waiting_pay_commodity_total = (TextView) findViewById(R.id.tv_waiting_pay_commodity_total);
        tv_waiting_pay_expressage_total = (TextView) findViewById(R.id.tv_waiting_pay_expressage_total);
        tv_waiting_pay_order_total = (TextView) findViewById(R.id.tv_waiting_pay_order_total);
        tv_waiting_pay_actual_money = (TextView) findViewById(R.id.tv_waiting_pay_actual_money);
        tv_pay_actual_money = (TextView) findViewById(R.id.tv_pay_actual_money);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
        tv_waiting_pay_cancel_order = (TextView) findViewById(R.id.tv_waiting_pay_cancel_order);
        tv_waiting_pay_pay_order = (TextView) findViewById(R.id.tv_waiting_pay_pay_order);
        tv_waiting_send_ti_xing = (TextView) findViewById(R.id.tv_waiting_send_ti_xing);
        tv_waiting_receiving_check_logistics = (TextView) findViewById(R.id.tv_waiting_receiving_check_logistics);
        tv_waiting_receiving_confir_receipt = (TextView) findViewById(R.id.tv_waiting_receiving_confir_receipt);
        tv_waiting_comment_returns_goods = (TextView) findViewById(R.id.tv_waiting_comment_returns_goods);
        tv_waiting_comment_check_logistics = (TextView) findViewById(R.id.tv_waiting_comment_check_logistics);
        tv_waiting_comment_comment = (TextView) findViewById(R.id.tv_waiting_comment_comment);
        tv_over_order_delete_order = (TextView) findViewById(R.id.tv_over_order_delete_order);
        tv_over_order_check_logistics = (TextView) findViewById(R.id.tv_over_order_check_logistics);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_pay_mode = (TextView) findViewById(R.id.tv_pay_mode);

    }

    /**
     * Guarded for the same reason as registration: unregistering a non-subscriber is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    //成功过返回后关闭此界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinish(EventModel eventModel) {
        // Delivered on the main thread by ThreadMode.MAIN, so setSuc may finish the activity.
        // Events with any other code are ignored.
        if (eventModel.getEventCode() == 18080600L) {
            setSuc();
        }
    }
}
