/*
 * Password entry screen with a visibility checkbox and a confirm button that stays disabled while
 * the password field is empty. onCreate wires the listeners through setLitener, which needs the
 * three views that initViews looks up. The TextWatcher only toggles the confirm button, and the
 * checkbox switches the field between masked and plain text.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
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

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;

/**
 * 重置密码
 */

public class ResetPasswordActivity extends MyBaseActivity{

    private EditText et_password;
    private TextView tv_confirm;
    private CheckBox cb_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLitener();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returns null, so no ProgressLayout is supplied to the base activity.
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(tv_confirm == v){

        }
    }

    @Override
    protected void initViews() {
        // These lookups must happen before setLitener runs, since it attaches listeners to all
        // three views.
        super.initViews();
        et_password = (EditText) findViewById(R.id.et_password);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        cb_password = (CheckBox) findViewById(R.id.cb_password);
    }

    private void setLitener() {
        tv_confirm.setOnClickListener(this);
        cb_password.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rechecks the whole field after each edit, so clearing it disables confirm again.
                if(TextUtils.isEmpty(et_password.getText())) {
                    tv_confirm.setEnabled(false);
                } else {
                    tv_confirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_password.addTextChangedListener(textWatcher);

        // Switching the transformation method leaves the text itself unchanged; only how it is
        // drawn differs.
        cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
