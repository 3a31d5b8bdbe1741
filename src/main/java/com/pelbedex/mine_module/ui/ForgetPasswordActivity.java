/*
 * Resets a forgotten password with a phone verification code. When the presenter confirms a code
 * was sent, getVerification starts a 60-second countdown on the get-code button, driven by a
 * Handler. The user then enters the code and a new password; the password format is checked and
 * its MD5 hash is sent with the phone and code. On updateSuc the phone and the entered password
 * are saved to preferences under "account" and "password", and the screen closes.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.ForgetPasswordContract;
import com.pelbedex.mine_module.mvp.model.ForgetPasswordModel;
import com.pelbedex.mine_module.mvp.presenter.ForgetPasswordPresenter;
import com.pelbedex.mine_module.support.MD5;

public class ForgetPasswordActivity extends MyBaseActivity<ForgetPasswordPresenter, ForgetPasswordModel>
        implements ForgetPasswordContract.View {
    private EditText et_password;
    private EditText et_tel;
    private EditText et_code;
    private String password;
    private String tel;

    private TextView tv_next_step;
    private TextView tv_get_code;
    private CheckBox ck_password_select;
    /**
     * Seconds left on the countdown. getVerification resets it to 60 and each handler message
     * lowers it by one.
     */
    private int timer = 60;
    /**
     * Keeps the handler messages counting. It is cleared when the countdown reaches 0, which stops
     * the loop.
     */
    private boolean isTimeGoOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("忘记密码");
        // setListener uses the views bound in initViews, so those fields must already be set when
        // it runs.
        setListener();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (tv_get_code == v) {
            showProgress();
            // "2" is passed to the presenter as the code type. The phone number is not checked
            // here beyond the watcher keeping the button disabled while the field is empty.
            mPresenter.verification(et_tel.getText().toString(), "2");
        }
        if (tv_next_step == v) {
            password = et_password.getText().toString();
            tel = et_tel.getText().toString();
            if (RegexUtils.isPassword(password)) {
                showProgress();
                // Only the MD5 of the password is sent; the plain text stays in the field for
                // updateSuc to save.
                mPresenter.retrievePwd(tel, et_code.getText().toString(), MD5.md5(password));
            } else {
                ToastUtils.showShort("请输入正确格式的密码");
            }
        }
    }


    private void setGetCodeTime(int timer) {
        // Example: after getVerification the button reads "60s后重新获取", each tick shows one second
        // less, and at 0 the button is enabled again with its original text.
        if (timer == 0) {
            tv_get_code.setEnabled(true);
            isTimeGoOn = false;
            tv_get_code.setText("获取验证码");
        } else {
            tv_get_code.setText(timer + "s后重新获取");
        }
    }

    private void setListener() {

        tv_get_code.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on edits to any of the three fields. Get-code needs a phone number;
                // next-step needs phone, password and code all non-empty.
                if (!TextUtils.isEmpty(et_tel.getText())) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }
                if (!TextUtils.isEmpty(et_tel.getText()) && !TextUtils.isEmpty(et_password.getText())
                        && !TextUtils.isEmpty(et_code.getText().toString())) {
                    tv_next_step.setEnabled(true);
                } else {
                    tv_next_step.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        et_password.addTextChangedListener(textWatcher);
        et_tel.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);


        ck_password_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        et_password = (EditText) findViewById(R.id.et_password);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        ck_password_select = (CheckBox) findViewById(R.id.ck_password_select);
    }

    @Override
    public void updateSuc() {
        Arad.preferences.putString("account", tel).flush();
        Arad.preferences.putString("password", password).flush();
        finish();
    }

    @Override
    public void getVerification() {
        tv_get_code.setEnabled(false);
        isTimeGoOn = true;
        timer = 60;
        setGetCodeTime(timer);
        // 979 is only the message id the handler matches. Each handled message schedules the next
        // one a second later.
        handler.sendEmptyMessageDelayed(979, 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 979 && isTimeGoOn)
            {
                // When timer reaches 0, setGetCodeTime clears isTimeGoOn, so the message scheduled
                // right after is ignored and the countdown ends.
                setGetCodeTime(--timer);
                handler.sendEmptyMessageDelayed(979, 1000);//延迟1000毫秒
            }
        }
    };
}
