/*
 * Account and security menu screen where each row opens its own settings screen. initView must run
 * before setLitener, because the listeners are attached to the views it finds. All rows share this
 * activity's onClick, which tells them apart by comparing the clicked view with each field.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

public class AccountSecurityActivity extends MyBaseActivity {

    private RelativeLayout rl_update_phone;
    private RelativeLayout rl_setting_password;
    private RelativeLayout rl_pay_password;
    private RelativeLayout rl_real_name_authentication;
    private RelativeLayout rl_associated_account;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_security;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("账户与安全");
        initView();
        setLitener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The branches are separate ifs rather than an else chain; each view matches at most one
        // of them.
        if (v == rl_update_phone) {
            startActivity(UpdateTelActivity.class);
        }
        if (v == rl_setting_password)
        {
            startActivity(SettingPassWordActivity.class);
        }
        if (v == rl_pay_password)
        {

        }
        if (v == rl_real_name_authentication)
        {

        }
        if (v == rl_associated_account)
        {
            // Opens the screen for associated accounts.
            startActivity(AssociatedAccountActivity.class);
        }
    }

    private void setLitener() {
        rl_update_phone.setOnClickListener(this);
        rl_setting_password.setOnClickListener(this);
        rl_pay_password.setOnClickListener(this);
        rl_real_name_authentication.setOnClickListener(this);
        rl_associated_account.setOnClickListener(this);
    }

    /**
     * Each id must exist in the activity_account_security layout, or setLitener fails on a null
     * view.
     */
    private void initView() {
        rl_update_phone = (RelativeLayout) findViewById(R.id.rl_update_phone);
        rl_setting_password = (RelativeLayout) findViewById(R.id.rl_setting_password);
        rl_pay_password = (RelativeLayout) findViewById(R.id.rl_pay_password);
        rl_real_name_authentication = (RelativeLayout) findViewById(R.id.rl_real_name_authentication);
        rl_associated_account = (RelativeLayout) findViewById(R.id.rl_associated_account);
    }
}
