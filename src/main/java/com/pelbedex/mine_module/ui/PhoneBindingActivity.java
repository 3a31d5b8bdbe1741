/*
 * Runs the get-code button's 60-second countdown. A tap disables the button and shows 60. A
 * self-rescheduling handler message (what 979) then decrements delayTime once a second until
 * setSmsCodeTime sees 0, re-enables the button, restores its label and resets the counter to 60.
 * isSmsTime stops the loop, so the message posted on the final tick finds it false and does
 * nothing.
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

public class PhoneBindingActivity extends MyBaseActivity {

    private TextView tv_get_code;
    /**
     * Seconds left. It is reset to 60 only when the countdown reaches 0, ready for the next tap.
     */
    private int delayTime = 60;
    private boolean isSmsTime = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 979) {
                if (isSmsTime) {
                    // Pre-decrement, so the first tick shows 59 after the 60 set in onClick, and
                    // the sixtieth tick passes 0.
                    setSmsCodeTime(--delayTime);//倒计时1秒
                    handler.sendEmptyMessageDelayed(979, 1000L);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("账号绑定");
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_get_code) {
            // The button stays disabled for the whole countdown, so a second tap cannot start a
            // parallel message loop.
            tv_get_code.setEnabled(false);
            isSmsTime = true;
            setSmsCodeTime(60);
            handler.sendEmptyMessageDelayed(979, 1000L);
        }
    }

    private void setSmsCodeTime(int currentTime) {
        if (currentTime == 0) {
            tv_get_code.setEnabled(true);
            isSmsTime = false;
            tv_get_code.setText("获取验证码");
            delayTime = 60;
        } else {
            tv_get_code.setText(currentTime + "s后重新获取");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_phone_binding;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }
}
