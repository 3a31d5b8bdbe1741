/*
 * Shows the wallet menu: four rows for balance, returned money, coupons and points, each opening
 * its own activity. onCreate looks up the rows and then registers this activity as their click
 * listener. onClick compares the clicked view against each field to pick which screen to open.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

/**
 * description: 我的钱包
 */
public class MyWalletActivity extends MyBaseActivity {


    private RelativeLayout rl_balance;
    private RelativeLayout rl_return_money;
    private RelativeLayout rl_discount_coupon;
    private RelativeLayout rl_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setListener, which calls setOnClickListener on the fields that
        // initView fills.
        initView();
        setListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by reference, and a given view matches at most one field, so each
        // click starts at most one activity.
        if (rl_balance == v) {
            startActivity(BalanceActivity.class);
        }

        if (rl_return_money == v) {
            startActivity(ReturnMoneyActivity.class);
        }
        if (rl_discount_coupon == v) {

            startActivity(DiscountCouponActivity.class);
        }
        if (rl_integral == v) {
            startActivity(IntegralActivity.class);
        }
    }

    private void setListener() {
        rl_balance.setOnClickListener(this);
        rl_return_money.setOnClickListener(this);
        rl_discount_coupon.setOnClickListener(this);
        rl_integral.setOnClickListener(this);
    }

    private void initView() {
        rl_balance = findViewById(R.id.rl_balance);
        rl_return_money = findViewById(R.id.rl_return_money);
        rl_discount_coupon = findViewById(R.id.rl_discount_coupon);
        rl_integral = findViewById(R.id.rl_integral);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returning null gives the base class no progress layout for this screen.
        return null;
    }
}
