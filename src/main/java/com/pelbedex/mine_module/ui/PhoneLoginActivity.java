/*
 * Runs a 60-second resend countdown on the get-code button of a phone login screen, and opens the
 * account login screen from the other link. A click disables the button and posts message 979. The
 * Handler then decrements delayTime once a second and redraws the label until the count hits zero.
 * At zero, setSmsCodeButtonText re-enables the button, clears isTimeGoOn and resets the count.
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

public class PhoneLoginActivity extends MyBaseActivity {

    private TextView tv_account_login;
    private TextView tv_get_code;
    /**
     * Seconds left in the countdown. The Handler pre-decrements it before each redraw, and
     * setSmsCodeButtonText puts it back to 60 on reaching zero.
     */
    private int delayTime = 60;
    private boolean isTimeGoOn = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 979) {
                // The tick that draws zero still queues one more message. That message finds
                // isTimeGoOn false and ends the loop without rescheduling.
                if (isTimeGoOn) {
                    setSmsCodeButtonText(--delayTime);
                    handler.sendEmptyMessageDelayed(979, 1000);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(tv_account_login == v){
            startActivity(AccountLoginActivity.class);
        }
        if(tv_get_code == v){
            tv_get_code.setEnabled(false);
            // Shows 60 straight away. The first tick a second later shows 59, so after 60 ticks
            // the label returns to its default text.
            setSmsCodeButtonText(60);
            isTimeGoOn = true;
            handler.sendEmptyMessageDelayed(979, 1000);
        }
    }

    /**
     * 显示时间
     * @param smsCode
     */

    private void setSmsCodeButtonText(int smsCode) {

        if (smsCode == 0) {
            tv_get_code.setEnabled(true);
            isTimeGoOn = false;
            tv_get_code.setText("获取验证码");
            delayTime = 60;
        } else {
            tv_get_code.setText(smsCode + "s后重新获取");
        }
    }

    private void setListener() {
        tv_account_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    private void initView() {
        tv_account_login = (TextView) findViewById(R.id.tv_account_login);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }
}
