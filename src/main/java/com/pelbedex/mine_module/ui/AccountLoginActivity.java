/*
 * Login screen that signs in with a phone number and password, or through WeChat authorization. On
 * creation it registers with the event bus, and if a saved account and password both exist it logs
 * in at once through the presenter, sending the MD5 of the password. The WeChat path runs
 * setAuthorize, then the AuthListener; a successful authorization posts message 979 to the
 * handler, which asks for user info, and the user-info callback works out a unionid and asks the
 * presenter whether it is bound. The presenter answers through goLogin, which saves credentials,
 * sets the global user and push alias and opens the main screen, or through judgeNotBinding, which
 * opens the phone-binding screen.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.AccoutLoginContract;
import com.pelbedex.mine_module.mvp.model.AccoutLoginModel;
import com.pelbedex.mine_module.mvp.presenter.AccoutLoginPresenter;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的登录页面
 */
public class AccountLoginActivity extends MyBaseActivity<AccoutLoginPresenter, AccoutLoginModel>
    implements AccoutLoginContract.View
{

    private TextView tv_phone_login;
    private TextView tv_forget_password;
    private TextView tv_go_login;
    private EditText et_account_login_tel;
    private EditText et_account_login_password;
    private CheckBox ck_password_visible;
    private ImageView iv_weixin;
    private LinearLayout ll_weixin;
    private ImageView iv_qq;
    private LinearLayout ll_qq;
    private TextView sbgg_tv;
    /**
     * Holds the password as typed or as loaded from preferences; it is hashed only when sent in
     * setAutomaticLogin.
     */
    private String account;
    private String password;
    /**
     * Stored before authorization so the handler can request user info for the same platform once
     * authorization completes.
     */
    private String platformName;
    /**
     * Filled by the user-info callback and passed to both judgeBinding and the binding screen.
     */
    private String unionid;
    private String name;
    private String imageUrl;
    /**
     * "1" marks WeChat; the "0" branch in the user-info callback uses the openid directly as the
     * unionid.
     */
    private String type;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_login;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册改组件
        if (!Arad.bus.isRegistered(this))
        {
            Arad.bus.register(this);
        }
        setHeadTitle("登录");
        initView();
        // Listeners are set before the fields are filled below, so the text watcher runs on the
        // prefilled text and can enable the login button at once.
        setLitener();
        //判断本地的账号密码是否为空，不为空则进行自动登录
        account = Arad.preferences.getString("account");
        password = Arad.preferences.getString("password");
        // Auto-login needs both values non-empty; a saved account with no password only prefills
        // the field.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
        {
            setAutomaticLogin();
        }
        //是否记住用户名
        et_account_login_tel.setText(account);
        et_account_login_password.setText(password);

        // Removes the back arrow so the user cannot leave this screen through the toolbar.
        if (toolbar != null)
        {
            toolbar.setNavigationIcon(null);
        }

    }


    /**
     * 自动登录
     */
    private void setAutomaticLogin() {
        // Shared by auto-login and the login button; the presenter reports success through
        // goLogin.
        mPresenter.goLogin(account, MD5.md5(password));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (tv_go_login == v)
        {
            // Fields are copied into account and password before the request so goLogin can save
            // exactly what was typed.
            showProgress();
            password=et_account_login_password.getText().toString();
            account=et_account_login_tel.getText().toString();
            setAutomaticLogin();
        }
        if (ll_weixin == v)
        {
            platformName = "Wechat";
            setAuthorize(platformName);
            type = "1";
        }
        if (ll_qq == v)
        {
            ToastUtils.showShort("QQ三方登录尚未授权");
        }
        if (tv_phone_login == v)
        {
            startActivity(RegistAccountActivity.class);
        }
        if (tv_forget_password == v)
        {
            startActivity(ForgetPasswordActivity.class);
        }
        if (sbgg_tv == v)
        {
            try
            {
                // Opens the main screen by class name; if that class cannot be loaded the error is
                // only printed and the user stays here.
                A_Rutils.startActivity(this, "com.pelbedex.hmyp.MainActivity");
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void setLitener() {
        sbgg_tv.setOnClickListener(this);
        tv_phone_login.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        ck_password_visible.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ck_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                {//显示密码
                    et_account_login_password.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                }
                else
                {
                    //隐藏密码
                    et_account_login_password.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only when the phone field has exactly 11 characters and
                // the password is non-empty, so 10 digits or an empty password keep it disabled.
                // The same watcher is on both fields, so a change to either one checks the rule
                // again.
                if (et_account_login_tel.getText().length()==11 && !TextUtils.isEmpty(et_account_login_password.getText()))
                {
                    tv_go_login.setEnabled(true);
                }else
                {
                    tv_go_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
       et_account_login_password.addTextChangedListener(textWatcher);
       et_account_login_tel.addTextChangedListener(textWatcher);
    }


    /**
     * An unauthorized platform is authorized first, and its callback then fetches the user info
     * through the handler; an already authorized one goes straight to the user-info request.
     */
    public void setAuthorize(String platform) {
        if (!JShareInterface.isAuthorize(platform))
        {
            JShareInterface.authorize(platform, mAuthListener);
        }
        else
        {
            JShareInterface.getUserInfo(platform, mAuthListener);
        }
    }

    AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            hideProgress();
            // Action 1 is the authorize result and action 8 is the user-info result; other actions
            // do nothing here.
            switch (action)
            {
                case 1://授权
                    if (data instanceof AccessTokenInfo)
                    {          //授权信息
                        String Token = ((AccessTokenInfo) data).getToken();//token
                        long ExpiresIn = ((AccessTokenInfo) data).getExpiresIn();//token有效时长，时间戳
                        String RefeshToken = ((AccessTokenInfo) data).getRefeshToken();//refeshtoken
                        String openid = ((AccessTokenInfo) data).getOpenid();//用户在此平台的openid
                        String originData = data.getOriginData();
                    }
                    // Message 979 makes the handler request user info for platformName after
                    // authorization.
                    handler.sendEmptyMessage(979);
                    break;
                case 8://获取个人信息
                    if (data instanceof UserInfo)
                    {                 //用户信息
                        String Openid = ((UserInfo) data).getOpenid();//用户openid
                        name = ((UserInfo) data).getName();//获取用户名字
                        imageUrl = ((UserInfo) data).getImageUrl();//用户头像
                        String gender = ((UserInfo) data).getGender();//用户性别

                        String originData = data.getOriginData();
                        // Type "0" uses the openid as the unionid. Any other type reads "unionid"
                        // from the raw JSON, and falls back to the openid when the field is
                        // missing, empty or the JSON cannot be parsed; for example {"unionid":""}
                        // gives the openid.
                        if (type.equals("0"))
                        {
                            unionid = Openid;

                        }
                        else
                        {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(originData);
                                unionid = jsonObject.optString("unionid");
                                if (TextUtils.isEmpty(unionid)){
                                    unionid=Openid;
                                }
                                Logg.i("Unionid :" + unionid);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                unionid = Openid;
                            }

                        }
                        // The progress indicator shown here stays up until the presenter's reply
                        // is handled.
                        showProgress();
                        mPresenter.judgeBinding(unionid, type);

                    }
                    break;
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            hideProgress();
            String str = null;
            switch (action)
            {
                case 1://授权
                    str = "授权失败";
                    break;
                case 8://获取个人信息
                    str = "获取个人信息失败";
                    break;
                case 7://删除授权
                    str = "删除授权失败";
                    break;
            }
            if (handler != null)
            {
                Message msg = handler.obtainMessage(1);
                // The toast text joins the action label, the error message and the code, for
                // example "授权失败" + message + "-" + errorCode.
                msg.obj = str + (error != null ? error.getMessage() : "") + "-" + errorCode;
                msg.sendToTarget();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            hideProgress();
            String str = null;
            switch (action)
            {
                case 1://授权
                    str = "取消授权";
                    break;
                case 8://获取个人信息
                    str = "取消获取个人信息";
                    break;
                // Action 7 leaves str null, so the handler receives a message with a null obj and
                // shows no toast.
                case 7://删除授权
                    break;
            }
            if (handler != null)
            {
                Message msg = handler.obtainMessage(1);
                msg.obj = str;
                msg.sendToTarget();
            }
        }
    };

    /**
     * Built while the activity is constructed, so it runs on the main looper and can both show
     * toasts and call the share SDK.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 979 requests user info; any other message with a non-null obj is shown as a
            // short toast.
            if (msg.what == 979)
            {
                JShareInterface.getUserInfo(platformName, mAuthListener);
            }
            else if (msg.obj != null)
            {
                ToastUtils.showShort(msg.obj.toString());
            }

        }
    };

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void threeLogin(EventModel eventModel) {
        long eventCode = eventModel.getEventCode();
        // Only this event code closes the screen; every other event is ignored. Delivery is forced
        // to the main thread, so finish is called on the UI thread.
        if (eventCode == 18062900)
        {
            finish();
        }

    }


    private void initView() {
        tv_phone_login = (TextView) findViewById(R.id.tv_phone_login);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        tv_go_login = (TextView) findViewById(R.id.tv_go_login);
        et_account_login_tel = (EditText) findViewById(R.id.et_account_login_tel);
        et_account_login_password = (EditText) findViewById(R.id.et_account_login_password);
        ck_password_visible = (CheckBox) findViewById(R.id.ck_password_visible);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        sbgg_tv = (TextView) findViewById(R.id.sbgg_tv);
    }

    /**
     * Presenter 回调接口
     * 登录成功
     *
     * @param user
     */
    @Override
    public void goLogin(User user) {
        //保存用户名密码到本地
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            Arad.preferences.putString("account", account).flush();
            Arad.preferences.putString("password", password).flush();
        }
        // The user is made global before the push alias is set and the main screen opens, and this
        // screen finishes last.
        AppHolder.instance().setUser(user);
        // The user id becomes the push alias; mAliasCallback receives the result.
        JPushInterface.setAliasAndTags(getApplicationContext(),user.getId(),null,mAliasCallback);
        try {
            A_Rutils.startActivity(this,"com.pelbedex.hmyp.MainActivity");
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        finish();
    }
    /**
     * 推送设置别名的回调
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            // Code 0 means success and 6002 a timeout; any other code is logged with its number.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("连接融云信息："+logs);
        }
    };


    /**
     * 第三方账号未绑定手机号
     */
    @Override
    public void judgeNotBinding() {
        //未绑定
        Intent intent = new Intent(this, RelevanceTelActivity.class);
        // Hands the third-party name, avatar, unionid and type to the binding screen. This screen
        // stays open until the event above or a later login closes it.
        intent.putExtra("name", name);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("unionid", unionid);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * 登录失败
     */
    @Override
    public void LoginFail() {

    }


    @Override
    public void setOnResum() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        if (Arad.bus.isRegistered(this)){
            Arad.bus.unregister(this);
        }
    }
}
