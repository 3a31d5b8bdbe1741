/*
 * Entry screen of this module, used to show navigation between modules. Tapping the single text
 * view starts the product module's main activity by its class name through A_Rutils, passing a
 * "msg" string in a Bundle. If that class cannot be found, a toast is shown instead of crashing.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.A_Rutils;

public class _MineMainActivity extends MyBaseActivity {


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine___main;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv) {
            Bundle b = new Bundle();
            b.putString("msg", "我的模块传过来的信息...我是我的模块");

            try {
                // Naming the target by a string means this module needs no compile-time reference
                // to the product module's class.
                A_Rutils.startActivity(this, "com.pelbedex.product_module.ui._ProductMainActivity", b);
                //启动产品 Activity
            } catch (ClassNotFoundException e) {
                ToastUtils.showShort("我是我的页面,我现在不能启动商品页面");
            }
        }
    }
}
