/*
 * Links a third-party identity, passed in through Intent extras, to a phone account. onCreate
 * reads the nickname, avatar URL, unionid and type, and shows the profile when both nickname and
 * avatar are present. The code button calls the verification API directly through APIRetrofit and
 * starts the 60-second Handler countdown on a successful reply. The login button sends unionid,
 * type, code, phone and MD5 password to RelevanceTelPresenter. When the presenter returns a User
 * through registerAccounts, the credentials are saved, the user is stored in AppHolder, three bus
 * events are posted and the screen closes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.mvp.contract.RelevanceTelContract;
import com.pelbedex.mine_module.mvp.model.RelevanceTelModel;
import com.pelbedex.mine_module.mvp.presenter.RelevanceTelPresenter;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//关联第三方账号
public class RelevanceTelActivity extends MyBaseActivity<RelevanceTelPresenter, RelevanceTelModel> implements RelevanceTelContract.View {
    private CheckBox ck_password_select;
    private String name;
    private String imageUrl;
    private ImageView iv_qq_head;
    private TextView tv_qq_nike;
    private TextView tv_three_login;
    private EditText et_password;
    private EditText et_tel;
    private EditText et_get_code;
    private TextView tv_get_code;
    /**
     * account and password hold the values captured at the last click. registerAccounts saves
     * these captured values rather than the current field contents.
     */
    private String account;
    private String password;
    private int delayTime = 60;
    /**
     * Off until a verification request succeeds. setGetCodeTime turns it off again at zero, which
     * stops the Handler loop.
     */
    private boolean isTimeGoOn = false;
    private String unionid;
    private String type;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 979) {
                if (isTimeGoOn) {
                    setGetCodeTime(--delayTime);
                    handler.sendEmptyMessageDelayed(979, 1000);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("第三方账号绑定");

        name = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("imageUrl");
        unionid = getIntent().getStringExtra("unionid");
        type = getIntent().getStringExtra("type");
        // Both values must be non-empty; otherwise the nickname and avatar views are left
        // untouched.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(imageUrl)) {
            tv_qq_nike.setText(name);
            // Loads the avatar with Arad.opts_circle options, using the mipmap header icon as
            // placeholder and on load error.
            Glide.with(this).load(imageUrl).apply(Arad.opts_circle
                    .placeholder(R.mipmap.mine_icon_header)
                    .error(R.mipmap.mine_icon_header)).into(iv_qq_head);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(tv_three_login == v){
            // These fields are overwritten on every click of this button, even when the password
            // check below fails.
            account = et_tel.getText().toString();
            password = et_password.getText().toString();
            String code = et_get_code.getText().toString();

            //密码的正则匹配
            if(RegexUtils.isPassword(password)) {
                showProgress();
                // Only the password is checked here. The code and phone go out as typed, and the
                // password is sent as its MD5 hash.
                mPresenter.registerAccounts(unionid, type, code, account, MD5.md5(password));
            } else {
                ToastUtils.showShort("请输入正确格式的密码");
            }

        }
        if(tv_get_code == v){
            // getCode reads the account field, so it must be refreshed from the phone input first.
            account = et_tel.getText().toString();
            getCode();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_relevance_tel;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_qq_head = (ImageView) findViewById(R.id.iv_qq_head);
        tv_qq_nike = (TextView) findViewById(R.id.tv_qq_nike);
        tv_three_login = (TextView) findViewById(R.id.tv_three_login);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_get_code = (EditText) findViewById(R.id.et_get_code);
        et_password = (EditText) findViewById(R.id.et_password);
        ck_password_select = (CheckBox) findViewById(R.id.ck_password_select);
        // Listeners are attached at the end of initViews, after every view field has been looked
        // up.
        setListener();
    }

    private void setListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Login is enabled by a non-empty password alone; phone and code are not required
                // for the button.
                if(TextUtils.isEmpty(et_password.getText())) {
                    tv_three_login.setEnabled(false);
                } else {
                    tv_three_login.setEnabled(true);
                }

                // The code button turns active, in its red tint, only at exactly 11 characters in
                // the phone field.
                if(et_tel.getText().length() == 11){

                    tv_get_code.setTextColor(Color.parseColor("#bbff0000"));
                    tv_get_code.setEnabled(true);
                } else{
                    tv_get_code.setTextColor(Color.parseColor("#33000000"));
                    tv_get_code.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_tel.addTextChangedListener(textWatcher);
        et_get_code.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
        tv_get_code.setOnClickListener(this);
        tv_three_login.setOnClickListener(this);
        ck_password_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    @Override
    public void registerAccounts(User user) {
        // Saves the plain password captured at click time, not the MD5 value sent to the
        // presenter.
        Arad.preferences.putString("account",account).flush();
        Arad.preferences.putString("password",password).flush();
        AppHolder.instance().setUser(user);
        // Each EventModel carries one of these long codes and goes out on Arad.bus, in this order,
        // before the screen finishes.
        Arad.bus.post(new EventModel<>(18062900L));
        Arad.bus.post(new EventModel<>(18051100L));
        Arad.bus.post(new EventModel<>(18052100L));
        finish();
    }

    public void getCode() {
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the callbacks below may touch views.
        APIRetrofit.getDefault().verification(account, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the button enabled so the user can retry.
                        hideProgress();
                        ToastUtils.showShort("获取验证码失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        hideProgress();
                        if (stringBaseResult.isSuccess()) {
                            // On success the countdown starts at 60. The label shows 60 now and 59
                            // on the first tick a second later. At zero, setGetCodeTime re-enables
                            // the button and resets delayTime.
                            tv_get_code.setEnabled(false);
                            setGetCodeTime(60);
                            isTimeGoOn = true;
                            handler.sendEmptyMessageDelayed(979, 1000);
                            ToastUtils.showShort(stringBaseResult.getMessage());
                        } else {
                            // A reply that is not successful shows the server message and starts
                            // no countdown.
                            ToastUtils.showShort(stringBaseResult.getMessage());
                        }
                    }
                });


    }
    private void setGetCodeTime(int timer) {
        if (timer == 0) {
            tv_get_code.setEnabled(true);
            isTimeGoOn = false;
            tv_get_code.setText("获取验证码");
            delayTime = 60;
        } else {
            tv_get_code.setText(timer + "s后重新获取");
        }
    }

}
