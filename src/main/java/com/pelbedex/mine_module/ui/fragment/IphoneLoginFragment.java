/*
 * Runs a 60-second resend countdown on the get-code button. A click disables the button and posts
 * a delayed 979 message. Each message, handled a second later, counts down and posts the next one,
 * and reaching zero re-enables the button.
 */
package com.pelbedex.mine_module.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.mine_module.R;

/**
 * 短信验证登录 (as PhoneLoginActivity: the code button counts down; there is no code-login request)
 */
public class IphoneLoginFragment extends Fragment implements View.OnClickListener {

    private TextView tv_get_code;
    private int delayTime = 60;
    private boolean isTimeGoOn = true;

    /**
     * Each handled tick posts the next one, even the tick that reaches zero. isTimeGoOn is false
     * by then, so that last queued message is ignored and the chain ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 979 && isTimeGoOn) {
                setSmsCodeButtonText(--delayTime);
                handler.sendEmptyMessageDelayed(979, 1000);
            }
        }
    };

    public static IphoneLoginFragment newInstance(String title) {
        return new IphoneLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iphone_login, container, false);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (tv_get_code == v) {
            tv_get_code.setEnabled(false);
            // Shows 60 at once and the first tick a second later shows 59, so the button counts
            // from 60s down to 1s before it resets.
            setSmsCodeButtonText(60);
            isTimeGoOn = true;
            handler.sendEmptyMessageDelayed(979, 1000);
        }
    }

    /**
     * Zero resets all countdown state, including delayTime back to 60, so the next click starts a
     * full count.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick so no message touches the button after the view is gone.
        handler.removeMessages(979);
    }
}
