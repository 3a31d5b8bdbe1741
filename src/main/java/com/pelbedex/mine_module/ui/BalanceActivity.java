/*
 * Shows the signed-in user's balance under a 余额 title. The value is read once from AppHolder when
 * the screen is created, so it does not update while the screen is open.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.AppHolder;

/**
 * 我的余额
 */
public class BalanceActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("余额");
        TextView tv_balance = (TextView) findViewById(R.id.tv_balance);
        // getBalance goes straight into setText; getUser must return a user by the time this
        // screen opens.
        tv_balance.setText(AppHolder.instance().getUser().getBalance());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_balance;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returns no progress layout, because this screen has no loading state.
        return null;
    }
}
