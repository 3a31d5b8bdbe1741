/*
 * Registration screen where the user enters a phone number, requests an SMS code, then submits
 * code and password through RegistAccountPresenter. Clicking the code button checks the number
 * with RegexUtils and asks the presenter for a code. The countdown only starts when the presenter
 * calls back getCode. Submission hashes the password with MD5 before passing it on, and
 * registSuccess stores the entered account and password in Arad.preferences and closes the screen.
 * One TextWatcher on all three fields keeps the code and register buttons enabled or disabled.
 */
package com.pelbedex.mine_module.ui;

import android.graphics.Color;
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
import com.pelbedex.mine_module.mvp.contract.RegistAccountContract;
import com.pelbedex.mine_module.mvp.model.RegistAccountModel;
import com.pelbedex.mine_module.mvp.presenter.RegistAccountPresenter;
import com.pelbedex.mine_module.support.MD5;

/**
 * 注册
 */

public class RegistAccountActivity extends MyBaseActivity<RegistAccountPresenter, RegistAccountModel> implements RegistAccountContract.View {

    private TextView tv_goning_regist;
    private EditText et_tel_num;
    private TextView tv_get_code;
    private EditText et_code;
    /**
     * Countdown seconds. getCode starts from the current value, and setGetCodeTime restores it to
     * 60 when the count reaches zero.
     */
    private int timer = 60;
    /**
     * Starts false, so the Handler ignores message 979 until getCode switches the countdown on.
     */
    private boolean isTimeGoOn = false;
    private EditText et_password;
    private CheckBox ck_password_select;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 979) {
                if (isTimeGoOn) {
                    setGetCodeTime(--timer);
                    handler.sendEmptyMessageDelayed(979, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("帐号注册");
        setLitener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (tv_get_code == v) {
            // The button is only enabled for an 11-character number, but the exact mobile check
            // still runs here. A failed check shows a toast instead of calling the presenter.
            if (RegexUtils.isMobileExact(et_tel_num.getText().toString())) {
                showProgress();
                // Progress is shown before the request. The countdown is started by the getCode
                // callback, not here.
                mPresenter.getCode(et_tel_num.getText().toString(),"1");
            } else {
                ToastUtils.showShort("请输入正确的手机号");
            }
        }
        if (tv_goning_regist == v) {
            if (RegexUtils.isPassword(et_password.getText().toString())) {
                showProgress();
                // Only the password is validated here. Phone and code are sent as typed, and the
                // password goes out as its MD5 hash.
                mPresenter.registerApp(et_tel_num.getText().toString(),et_code.getText().toString(),MD5.md5(et_password.getText().toString()));
            } else {
                ToastUtils.showShort("请输入正确格式的密码");
            }

        }
    }

    /**
     * The parameter shadows the timer field, so this.timer is needed for the reset to 60.
     */
    private void setGetCodeTime(int timer) {
        if (timer == 0) {
            tv_get_code.setEnabled(true);
            isTimeGoOn = false;
            tv_get_code.setText("获取验证码");
            this.timer = 60;
        } else {
            tv_get_code.setText(timer + "s后重新获取");
        }
    }

    private void setLitener() {
        tv_goning_regist.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        // Shared by all three fields, so both checks rerun whenever any one of them changes.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (et_tel_num.getText().length() == 11) {

                    tv_get_code.setTextColor(Color.parseColor("#bbff0000"));
                    tv_get_code.setEnabled(true);
                } else {

                    tv_get_code.setTextColor(Color.parseColor("#33000000"));
                    tv_get_code.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Register stays disabled until phone, code and password are all non-empty,
                // whichever field was just edited.
                if (TextUtils.isEmpty(et_tel_num.getText()) || TextUtils.isEmpty(et_password.getText()) || TextUtils.isEmpty(et_code.getText())) {
                    tv_goning_regist.setEnabled(false);
                } else {
                    tv_goning_regist.setEnabled(true);
                }
            }
        };
        et_code.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
        et_tel_num.addTextChangedListener(textWatcher);

        ck_password_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checked shows the password in plain text; unchecked masks it again.
                if(b){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_regist_account;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void initViews() {
        // The view fields are assigned here. setLitener in onCreate dereferences them, so they
        // must be set before it runs.
        super.initViews();
        tv_goning_regist = (TextView) findViewById(R.id.tv_goning_regist);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        ck_password_select = (CheckBox) findViewById(R.id.ck_password_select);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_tel_num = (EditText) findViewById(R.id.et_tel_num);
    }

    @Override
    public void getCode(String code) {
        // Counts down from the current timer value. The label shows 60 now, and each Handler tick
        // a second later shows 59, 58 and so on.
        tv_get_code.setEnabled(false);
        isTimeGoOn = true;
        setGetCodeTime(timer);
        handler.sendEmptyMessageDelayed(979, 1000);
    }

    @Override
    public void registSuccess() {
        // Both values are read from the fields at success time. The password is stored as typed,
        // not as the MD5 value sent to the server.
        Arad.preferences.putString("account",et_tel_num.getText().toString()).flush();
        Arad.preferences.putString("password",et_password.getText().toString()).flush();
        finish();
    }
}
