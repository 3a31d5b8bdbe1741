/*
 * Implements an account login screen that supports both a typed phone and password and QQ or
 * WeChat sign-in through JShareInterface. For the typed login, onClick copies the two fields into
 * account and password, and setAutomaticLogin hands them to the presenter. On success, the
 * presenter calls back goLogin, which saves the credentials and closes the host activity. For
 * third-party login, setAuthorize, mAuthListener and handler run in a chain: authorize, then fetch
 * user info, then ask the presenter whether that unionid is bound. judgeNotBinding opens phone
 * binding when it is not. Bus events are received while the fragment is registered.
 */
package com.pelbedex.mine_module.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.AccoutLoginContract;
import com.pelbedex.mine_module.mvp.model.AccoutLoginModel;
import com.pelbedex.mine_module.mvp.presenter.AccoutLoginPresenter;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.mine_module.ui.ForgetPasswordActivity;
import com.pelbedex.mine_module.ui.RegistAccountActivity;
import com.pelbedex.mine_module.ui.RelevanceTelActivity;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登陆
 */
public class AccountLoginFragment extends BaseFragment<AccoutLoginPresenter, AccoutLoginModel> implements AccoutLoginContract.View {

    private EditText et_account_login_tel;
    private EditText et_account_login_password;
    private TextView tv_phone_login;
    private TextView tv_forget_password;
    private TextView tv_go_login;
    private CheckBox ck_password_visible;
    /**
     * Holds the values copied from the two input fields at click time; goLogin saves these same
     * values, so they must be set before login starts.
     */
    private String account, password;
    private ImageView iv_weixin, iv_qq;
    private LinearLayout ll_weixin, ll_qq;
    /**
     * Set on each QQ or WeChat click and read again by the handler when message 979 asks for user
     * info, so it must describe the platform currently being authorized.
     */
    private String platformName;
    private String unionid;//id
    private String name;//昵称
    private String imageUrl;//头像
    /**
     * Read by onComplete to choose how unionid is derived, and passed unchanged to judgeBinding
     * and judgeNotBinding.
     */
    private String type;//0是qq，1是微信
    private TextView sbgg_tv;//免比公告

    public static AccountLoginFragment newInstance(String param1) {
        // Builds the fragment with an empty argument bundle, so the getArguments check in onCreate
        // finds nothing to read.
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate so threeLogin can receive events before the view exists;
        // onDestroyView removes the registration.
        Arad.bus.register(this);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_login, container, false);
        initView(view);
        setLitener();
        return view;
    }
    private void initView(View getV) {
        tv_phone_login = getV.findViewById(R.id.tv_phone_login);
        tv_forget_password = getV.findViewById(R.id.tv_forget_password);
        tv_go_login = getV.findViewById(R.id.tv_go_login);
        et_account_login_tel = getV.findViewById(R.id.et_account_login_tel);
        et_account_login_password = getV.findViewById(R.id.et_account_login_password);
        ck_password_visible = getV.findViewById(R.id.ck_password_visible);
        iv_weixin = getV.findViewById(R.id.iv_weixin);
        ll_weixin = getV.findViewById(R.id.ll_weixin);
        iv_qq = getV.findViewById(R.id.iv_qq);
        ll_qq = getV.findViewById(R.id.ll_qq);

        // Prefills both fields with the values goLogin stored after the last successful login; the
        // fields stay empty when nothing was stored.
        account = Arad.preferences.getString("account");//账号
        password = Arad.preferences.getString("password");//密码

        et_account_login_tel.setText(account);
        et_account_login_password.setText(password);

        sbgg_tv = (TextView) getV.findViewById(R.id.sbgg_tv);
        // This view gets its listener here, while every other clickable view is wired in
        // setLitener.
        sbgg_tv.setOnClickListener(this);
    }

    /**
     * 自动登录
     */
    private void setAutomaticLogin() {
        // Only the password is hashed with MD5 before the presenter sees it; the account is sent
        // as typed.
        mPresenter.goLogin(account, MD5.md5(password));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (tv_go_login == v) {//普通登录
            showProgress();
            // Re-reads both fields right before the request, so the saved values in goLogin match
            // exactly what was submitted.
            password = et_account_login_password.getText().toString();
            account = et_account_login_tel.getText().toString();
            setAutomaticLogin();
        }

        if (ll_weixin == v) {//微信
            platformName = "Wechat";

            setAuthorize(platformName);
            // The platform type is assigned after setAuthorize starts; onComplete reads it only
            // when user info arrives later.
            type = "1";
        }

        if (ll_qq == v) {//qq
            platformName = "QQ";

            setAuthorize(platformName);
            type = "0";
        }

        if (tv_phone_login == v) {
            startActivity(RegistAccountActivity.class);
        }

        if (tv_forget_password == v) {//忘记密码
            startActivity(ForgetPasswordActivity.class);
        }

        if (sbgg_tv == v) {//免比公告入口
            // Opens a screen by its class name through A_Rutils; if the class cannot be found, the
            // exception is printed and the click has no other effect.
            try {
                A_Rutils.startActivity(getActivity(), "com.pelbedex.hmyp.base.StartChooseAct");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses between two routes. If the platform has no authorization yet, it authorizes first,
     * and onComplete with action 1 then triggers the info fetch. Otherwise it goes straight to
     * getUserInfo, whose result arrives as action 8. Both routes report to mAuthListener.
     */
    public void setAuthorize(String platformName) {
        showProgress();
        if (!JShareInterface.isAuthorize(platformName)) {// 没授权
            JShareInterface.authorize(platformName, mAuthListener);
        } else {// 已授权
            JShareInterface.getUserInfo(platformName, mAuthListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void threeLogin(EventModel eventModel) {
        // Closes the host activity only for event code 18062900L; every other EventModel posted on
        // the bus is ignored here.
        if (eventModel.getEventCode() == 18062900L) {
            getActivity().finish();
        }
    }

    private void setLitener() {
        tv_phone_login.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        ck_password_visible.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ck_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    et_account_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_account_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        /**
         * 监听账号和密码; 账号为11位且密码不为空时把登录置为可用反之不可用
         */
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: a phone of 11 characters with password "a" enables login; 10
                // characters, or an empty password, disables it.
                if ((et_account_login_tel.getText().length() == 11) && !TextUtils.isEmpty(et_account_login_password.getText())) {
                    tv_go_login.setEnabled(true);
                } else {
                    tv_go_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_account_login_password.addTextChangedListener(textWatcher);
        // The same watcher is attached to both fields, so editing either one re-checks the rule
        // against both.
        et_account_login_tel.addTextChangedListener(textWatcher);
    }

    @Override
    public void goLogin(User user) {
        // Stores the submitted account and raw password so initView can prefill them next time,
        // then posts two event codes before closing the activity.
        Arad.preferences.putString("account", account).flush();
        Arad.preferences.putString("password", password).flush();
        Arad.bus.post(new EventModel<>(18051100L));
        Arad.bus.post(new EventModel<>(18052100L));
        getActivity().finish();
    }

    @Override
    public void contentLoading() {

    }

    @Override
    public void contentLoadingComplete() {

    }

    @Override
    public void LoginFail() {

    }

    @Override
    public void contentLoadingError() {
    }

    @Override
    public void contentLoadingEmpty() {
    }

    @Override
    public void setOnResum() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void judgeNotBinding() {//去绑定
        Intent intent = new Intent(getActivity(), RelevanceTelActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("unionid", unionid);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //QQ微信授权回调
    AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            hideProgress();
            switch (action) {
                case 1://授权
                    if (data instanceof AccessTokenInfo) {        //授权信息
                        String token = ((AccessTokenInfo) data).getToken();//token
                        long expiration = ((AccessTokenInfo) data).getExpiresIn();//token有效时间，时间戳
                        String refresh_token = ((AccessTokenInfo) data).getRefeshToken();//refresh_token
                        String openid = ((AccessTokenInfo) data).getOpenid();//openid
                        String originData = data.getOriginData();
                    }
                    // Whatever data came back, authorization success posts 979, and the handler
                    // then requests user info for platformName.
                    handler.sendEmptyMessage(979);
                    break;
                case 8://获取个人信息
                    String openid = "";
                    if (data instanceof UserInfo) {
                        openid = ((UserInfo) data).getOpenid();//openid
                        name = ((UserInfo) data).getName();  //昵称
                        imageUrl = ((UserInfo) data).getImageUrl(); // 头像
                        String gender = ((UserInfo) data).getGender();
                        String originData = data.getOriginData();
                        // QQ (type "0") always uses openid as unionid. For WeChat, the unionid is
                        // read from the raw JSON. If the field is missing or empty it falls back
                        // to openid, and if parsing throws, the openid assigned just before the
                        // try remains in place.
                        if (type.equals("0")) {
                            unionid = openid;
                        } else {
                            unionid = openid;
                            try {
                                JSONObject jsonObject = new JSONObject(originData);
                                unionid = jsonObject.optString("unionid");//原始数据里的unionid
                                if (TextUtils.isEmpty(unionid)) {
                                    unionid = openid;
                                }
                                Logg.i("Unionid :" + unionid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        showProgress();
                        // Only reached when user info arrived as UserInfo; the presenter then
                        // decides whether to log in or call judgeNotBinding.
                        mPresenter.judgeBinding(unionid, type);
                    }
                    break;
                default:

                    break;
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            hideProgress();
            String msg = null;
            switch (action) {
                case 1:
                    msg = "授权失败";
                    break;
                case 7:
                    msg = "删除授权失败";
                    break;
                case 8:
                    msg = "获取个人信息失败";
                    break;
                default:
                    break;
            }
            // Sends message 1 with text built as label + error message + "-" + code. Example:
            // action 8, message "x", code 5 gives "获取个人信息失败x-5", which the handler then shows as a
            // toast.
            if (handler != null) {
                Message message = handler.obtainMessage(1);
                message.obj = msg + (error != null ? error.getMessage() : "") + "-" + errorCode;
                message.sendToTarget();
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            hideProgress();
            String msg = null;
            switch (action) {
                case 1:
                    msg = "取消授权";
                    break;
                case 8:
                    msg = "取消获取个人信息";
                    break;
                default:
                    break;
            }
            if (handler != null) {
                Message message = handler.obtainMessage(1);
                // For actions other than 1 and 8, msg stays null, so the handler's default branch
                // skips the toast.
                message.obj = msg;
                message.sendToTarget();
            }
        }
    };

    /**
     * Runs on the looper of the thread that created the fragment. Message 979 continues the
     * authorization chain; any other message carrying an object is shown as a short toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 979://授权成功后获取个人信息
                    JShareInterface.getUserInfo(platformName, mAuthListener);
                    break;
                default:
                    if (msg.obj != null) {
                        ToastUtils.showShort(msg.obj.toString());
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The registration check means unregister is only called while this fragment is still on
        // the bus.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }
}
