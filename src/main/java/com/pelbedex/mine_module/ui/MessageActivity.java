/*
 * Message-center screen built from activity_message, with a logistics entry, tv_logistics, that
 * gets a click listener. It has no progress layout, because findProgressLayout returns null.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

public class MessageActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_logistics = (TextView) findViewById(R.id.tv_logistics);
        tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }
}
