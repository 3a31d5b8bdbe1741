/*
 * Shows the "about us" screen with its title and a text view filled with the app's version name
 * after the "版本 " prefix.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.AppUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

public class AboutActivity extends MyBaseActivity {
    private TextView tv_version;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Supplies no progress layout for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("关于我们");
        tv_version=findViewById(R.id.tv_version);
        tv_version.setText("版本 "+ AppUtils.getAppVersionName());
    }
}
