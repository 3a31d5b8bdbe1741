/*
 * Lets the signed-in user change their password. onCreate binds the two input fields and the
 * update button. onClick reads both fields but checks only the new password with
 * RegexUtils.isPassword before calling updatePassWord. That method MD5-hashes both values and
 * sends them with the current user's id. On a successful result it stores the new password in
 * preferences and closes the screen. The oldPwd and newPwd fields carry the typed values from
 * onClick to the response callback, so they must be set before updatePassWord runs.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.api.BaseResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPassWordActivity extends MyBaseActivity {

    private TextView tv_update;
    private EditText et_newpwd;
    private EditText et_oldpwd;
    private String oldPwd;
    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("密码设置");
        et_newpwd = (EditText) findViewById(R.id.et_newpwd);
        et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);

        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_update.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the update button is handled here; every other click is left to the base class.
        if (v == tv_update) {
            // The old password is not checked locally, so an empty or wrong value is left for the
            // server to reject through its result message.
            oldPwd = et_oldpwd.getText().toString();
            newPwd = et_newpwd.getText().toString();
            //正则验证是否正确
            if (RegexUtils.isPassword(newPwd)) {
                updatePassWord();
            } else {
                ToastUtils.showShort("请输入正确的新密码格式");
            }
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_pass_word;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    public void updatePassWord() {
        // The user id comes from the shared AppHolder user, so this screen assumes a user is
        // already signed in.
        String userId = AppHolder.instance().getUser().getId();
        // The request is subscribed on an IO thread and observed on the main thread, so both
        // callbacks may safely update views and show toasts.
        APIRetrofit.getDefault().modifyPwd(userId, MD5.md5(oldPwd), MD5.md5(newPwd))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShort("修改密码请求失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideProgress();
                        if (baseResult.isSuccess()) {
                            //登录信息本地化
                            Arad.preferences.putString("password", newPwd).flush();
                            ToastUtils.showShort(baseResult.getMessage());
                            finish();
                        } else {
                            // On a failed result the screen stays open with the inputs intact, so
                            // the user can correct them and tap again.
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }
}
