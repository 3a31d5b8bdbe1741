/*
 * Screen for changing the bound phone number. The next-step button opens PhoneBindingActivity, and
 * the get-code button starts a per-second countdown shown on that button. The countdown is driven
 * by handler messages with what 979. Each message decrements delayTime, relabels the button
 * through setSmsCodeTime and schedules the next one. When the count reaches zero, setSmsCodeTime
 * re-enables the button, clears isSmsGoOn and resets delayTime to 60, and isSmsGoOn is the shared
 * flag that ends the loop.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

public class UpdateTelActivity extends MyBaseActivity {

    private TextView tv_next_step;
    private TextView tv_get_code;
    private int delayTime = 60;//时间间隔
    private boolean isSmsGoOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);

        tv_next_step.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_next_step) {
            startActivity(PhoneBindingActivity.class);
        }
        if (v == tv_get_code) {
            //开始60秒倒计时
            tv_get_code.setEnabled(false);
            isSmsGoOn = true;
            setSmsCodeTime(60);
            handler.sendEmptyMessageDelayed(979, 1000);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_update_tel;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    //获取验证码按钮的时间
    private void setSmsCodeTime(int i) {
        // Example: starting from delayTime 60, the first message shows "59s后重新获取", and the
        // sixtieth message reaches 0 and restores the original label.
        if (i == 0) {
            tv_get_code.setEnabled(true);
            isSmsGoOn = false;
            tv_get_code.setText("获取验证码");
            delayTime = 60;
        } else {
            tv_get_code.setText(i + "s后重新获取");
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after isSmsGoOn has turned false is dropped without being
            // rescheduled, which is what stops the countdown.
            if (msg.what == 979 && isSmsGoOn) {
                setSmsCodeTime(--delayTime);
                //每秒刷新一次
                handler.sendEmptyMessageDelayed(979, 1000);
            }
        }
    };
}
