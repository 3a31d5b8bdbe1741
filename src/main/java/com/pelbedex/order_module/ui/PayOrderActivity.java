/*
 * Lets the user pay an order with Alipay or WeChat Pay. onCreate reads the order type, order id,
 * amount and an optional PayOrder from the launching intent, then registers with the Arad event
 * bus and the WeChat API. The pay button asks the presenter for a signed payment payload, and
 * uiResult routes that payload by its type to aliPay or wxPay. Alipay results come back through
 * the Handler, while WeChat success arrives as a bus event handled by setSuc. Both success paths
 * open PayResultActivity with the amount and order id, then close this screen.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.PayResult;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.mvp.contract.PayOrderContract;
import com.pelbedex.order_module.mvp.model.PayOrderModel;
import com.pelbedex.order_module.mvp.presenter.PayOrderPresenter;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.order.PayOrder;
import com.pelbedex.router_module.bean.order.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends MyBaseActivity<PayOrderPresenter, PayOrderModel>
        implements PayOrderContract.View {
    private IWXAPI iwxapi;
    private RelativeLayout rl_alipay;
    private RelativeLayout rl_weixin;
    private Button btn_pay;
    private TextView tv_actually_paid;
    private ImageView iv_alipay;
    private ImageView iv_weixin;
    private PayOrder payOrder;
    //由哪个界面跳转支付界面有区别
    private String orderType;
    //根据大小订单ID
    private String orderId;
    private String actualMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering only when not already registered avoids EventBus rejecting a second
        // registration; onDestroy undoes it.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        setHeadTitle("支付订单");
        // The API object must be created and registered here because wxPay later calls sendReq on
        // it.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // orderType picks the presenter calls on pay and the back behaviour: "big" uses payOrder's
        // id and the total-order calls, "small" uses orderId.
        orderType = getIntent().getStringExtra("orderType");
        orderId = getIntent().getStringExtra("orderId");
        // A non-empty actualMoney takes priority over payOrder's amount wherever the amount is
        // shown or passed on.
        actualMoney = getIntent().getStringExtra("actualMoney");
        Logg.i("actualMoney: "+actualMoney);
        payOrder = (PayOrder) getIntent().getSerializableExtra("payOrder");
        // With neither a PayOrder nor an order id there is nothing to pay, so the empty view is
        // shown instead of filling in the amount.
        if (payOrder == null && TextUtils.isEmpty(orderId)) {
            showEmptyView(null);
        } else {
            initData();
        }
        setListener();
    }

    private void setListener() {
        rl_weixin.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_order;
    }
    @Override
    public void onBackPressed() {
        // On OK the screen closes and the bus event with code 18051100 is posted for other
        // subscribers.
        CustomAlertDialog alertDialog = new CustomAlertDialog(PayOrderActivity.this, "您的订单将会为您保留24小时将自动取消,确定退出么?", new CustomAlertDialog.OkOnClickListener() {
            @Override
            public void OkOnClick() {
                finish();
                Arad.bus.post(new EventModel<>(18051100L));
            }
        });
        // A "big" order asks for confirmation before leaving, while a "small" order closes at
        // once.
        if (orderType.equals("big")) {
            alertDialog.show();
        } else if (orderType.equals("small")) {
            finish();
        }
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Null means this screen has no ProgressLayout of its own.
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_actually_paid = (TextView) findViewById(R.id.tv_actually_paid);
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        iv_alipay = (ImageView) findViewById(R.id.iv_alipay);
        btn_pay = (Button) findViewById(R.id.btn_pay);
    }

    private void initData() {
        // WeChat is preselected, so the default button label names WeChat and the selected icon is
        // what onClick reads when paying.
        iv_weixin.setSelected(true);
        if (TextUtils.isEmpty(actualMoney)) {
            tv_actually_paid.setText(payOrder.getActualMoney() + "元");
            btn_pay.setText("微信支付" + payOrder.getActualMoney()+ "元");

        } else {
            tv_actually_paid.setText(actualMoney + "元");
            btn_pay.setText("微信支付" + actualMoney + "元");
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping a payment row relabels the button and swaps the two icons' selected state, which
        // works as the radio choice; e.g. actualMoney "88.00" gives "支付宝支付88.00元".
        if (v == rl_alipay) {
            if (TextUtils.isEmpty(actualMoney)) {
                if (payOrder != null) {
                    btn_pay.setText("支付宝支付" + payOrder.getActualMoney() + "元");
                }
            } else {
                btn_pay.setText("支付宝支付" + actualMoney + "元");
            }
            iv_alipay.setSelected(true);
            iv_weixin.setSelected(false);
        }
        if (v == rl_weixin) {
            if (TextUtils.isEmpty(actualMoney)) {
                if (payOrder != null) {
                    btn_pay.setText("微信支付" + payOrder.getActualMoney() + "元");
                }
            } else {
                btn_pay.setText("微信支付" + actualMoney + "元");
            }
            iv_weixin.setSelected(true);
            iv_alipay.setSelected(false);
        }
        // The selected icon decides the method, and progress is shown before each request; the
        // presenter's answer returns through uiResult.
        if (v == btn_pay) {
            if (iv_alipay.isSelected()) {
                if (orderType.equals("big")) {
                    showProgress();
                    mPresenter.genTotalOrderZhi(payOrder.getId());
                } else if (orderType.equals("small")) {
                    showProgress();
                    mPresenter.genOrderZhi(orderId);
                }
            } else if (iv_weixin.isSelected()) {
                if (orderType.equals("big")) {
                    showProgress();
                    // WeChat requests pass "1" as their first argument, while the Alipay calls
                    // take only the id.
                    mPresenter.genTotalOrder("1", payOrder.getId());
                } else if (orderType.equals("small")) {
                    showProgress();
                    mPresenter.genOrder("1", orderId);
                }
            } else {
                ToastUtils.showShort("请选择支付方式");
            }
        }
    }

    @Override
    public void aliPay(String info) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map is
        // posted to handler with what 979 so the UI is only touched on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> map = alipay.payV2(info, true);
                Message message = new Message();
                message.what = 979;
                message.obj = map;
                handler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    @Override
    public void wxPay(PayReq payReq) {
        // The WeChat SDK request is filled from the server-supplied PayReq, with packageValue
        // fixed to "Sign=WXPay"; sendReq only hands off to WeChat, and success is reported later
        // through the bus event handled in setSuc.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = "YOUR_WX_APP_ID";
        Logg.i("APP_ID YOUR_WX_APP_ID");
        req.partnerId = payReq.getPartnerid();
        Logg.i("payReq.getPartnerId() " + payReq.getPartnerid());
        req.prepayId = payReq.getPrepayid();
        Logg.i("payReq.getPrepayId() " + payReq.getPrepayid());
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payReq.getNoncestr();
        Logg.i("payReq.getNonceStr() " + payReq.getNoncestr());
        req.timeStamp = payReq.getTimestamp();
        Logg.i("payReq.getTimeStamp() " + payReq.getTimestamp());
        req.sign = payReq.getSign();
        Logg.i("payReq.getSign() " + payReq.getSign());
        iwxapi.sendReq(req);
    }

    /**
     * Runs on the main thread; code 18071500 leads to the same result screen as a successful
     * Alipay payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSuc(EventModel event) {
        if (event.getEventCode() == 18071500l) {
            Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
            // Without a PayOrder the intent's actualMoney and orderId are passed on, otherwise the
            // PayOrder's own amount and id.
            if (payOrder == null) {
                intent.putExtra("payMoney", actualMoney);
                intent.putExtra("orderId", orderId);
            } else {
                intent.putExtra("payMoney", payOrder.getActualMoney());
                intent.putExtra("orderId", payOrder.getId());
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Created with no Looper argument during construction, so it handles messages on the main
     * thread that built the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 979:
                    // Only "9000" navigates to the result screen; "6001" shows a cancel toast and
                    // every other status a failure toast, leaving the user here to retry.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
                        if (payOrder == null) {
                            intent.putExtra("payMoney", actualMoney);
                            intent.putExtra("orderId", orderId);
                        } else {
                            intent.putExtra("payMoney", payOrder.getActualMoney());
                            intent.putExtra("orderId", payOrder.getId());
                        }
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("取消支付");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding, this destroyed
        // activity.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }
    @Override
    public void uiResult(BaseResult baseResult, int type) {
        // Types 0 and 1 carry an Alipay order string taken from the data's toString, types 3 and 4
        // a PayReq for WeChat; any other type is ignored.
        if (type == 0) {
            aliPay(baseResult.getData().toString());
        } else if (type == 1) {
            aliPay(baseResult.getData().toString());
        } else if (type == 3) {
            wxPay((PayReq) baseResult.getData());
        } else if (type == 4) {
            wxPay((PayReq) baseResult.getData());
        }
    }

    @Override
    public void uiFail(String failmsg) {

    }
}
