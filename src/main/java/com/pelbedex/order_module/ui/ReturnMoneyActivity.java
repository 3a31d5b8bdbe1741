/*
 * Collects a refund amount for the order whose id comes in the intent and submits it through the
 * presenter. When the presenter reports success via setSuc, the screen closes and posts the bus
 * event with code 18080600.
 */
package com.pelbedex.order_module.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.mvp.contract.ReturnMoneyContract;
import com.pelbedex.order_module.mvp.model.ReturnMoneyModel;
import com.pelbedex.order_module.mvp.presenter.ReturnMoneyPresenter;
import com.pelbedex.router_module.bean.EventModel;

public class ReturnMoneyActivity extends MyBaseActivity<ReturnMoneyPresenter, ReturnMoneyModel> implements ReturnMoneyContract.View {
    private EditText et_return_money;
    private TextView btn_confirm_return;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("申请退款");
        orderId=getIntent().getStringExtra("orderId");
    }

    private void setListener() {
        btn_confirm_return.setOnClickListener(this);
        // The confirm button's enabled state follows the field on every text change: disabled when
        // empty, enabled otherwise.
        et_return_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(et_return_money.getText())) {
                    btn_confirm_return.setEnabled(false);
                } else {
                    btn_confirm_return.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_return_money = (EditText) findViewById(R.id.et);
        btn_confirm_return= (TextView) findViewById(R.id.btn_confirm_return);
        // The listeners are attached here, right after the views are found, since they need both
        // views.
        setListener();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_return_money1;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (btn_confirm_return==v) {
            // The amount is sent as the raw field text; progress stays up until the presenter
            // reports back.
            String s = et_return_money.getText().toString();
            showProgress();
            mPresenter.refundOrder(orderId,s);
        }
    }

    @Override
    public void setSuc() {
        // The screen closes first, then the event tells other subscribers the refund went through.
        finish();
        Arad.bus.post(new EventModel<>(18080600L));
    }
}
