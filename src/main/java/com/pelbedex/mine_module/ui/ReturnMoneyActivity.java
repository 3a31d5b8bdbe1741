/*
 * Plain AppCompat screen that only inflates its layout in onCreate, with none of the
 * MyBaseActivity wiring.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelbedex.mine_module.R;

/**
 * 提现
 */

public class ReturnMoneyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
    }
}
