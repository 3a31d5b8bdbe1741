/*
 * Shows the logged-in user's points balance, read once from AppHolder in onCreate. A right-hand
 * button opens the coupon center where the points can be exchanged.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;

public class IntegralActivity extends MyBaseActivity {
    private TextView tv_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightText("兑换优惠券");
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_integral.setText(AppHolder.instance().getUser().getIntegral() + "");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_integral;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        try {
            // Starts the coupon center by class name through A_Rutils. If that class cannot be
            // loaded, the exception is only printed and the screen stays open.
            A_Rutils.startActivity(this, "com.pelbedex.hmyp.CouponsCenterActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
