/*
 * Lets the user edit their nickname. When the title bar's 完成 text is tapped, the input is checked
 * for emptiness and for allowed characters, then sent through the presenter's modifyInfo with only
 * the nickname set. When the presenter reports success through updateSuc, the new name is posted
 * on Arad.bus, where MyInformationActivity shows it. A second refresh event follows, and the
 * screen closes.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.MyInformationContract;
import com.pelbedex.mine_module.mvp.model.MyInformationModel;
import com.pelbedex.mine_module.mvp.presenter.MyInformationPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;

/**
 * description: 修改昵称界面
 */
public class NickNameActivity extends MyBaseActivity<MyInformationPresenter, MyInformationModel> implements MyInformationContract.View {

    private EditText et_nickname;
    private TextView tv_explain;
    /**
     * Captured on each 完成 tap and reused in updateSuc, so the posted value is the same text that
     * was sent.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("修改昵称");
        et_nickname = findViewById(R.id.et_nickname);
        tv_explain = findViewById(R.id.tv_explain);
        tv_explain.setText("1-20个字符,且只能由中英文,数字,\"-\",\"_\"组成");
        setRightText("完成");
    }


    @Override
    protected void onRightTextClick() {
        nickName = et_nickname.getText().toString();
        if (TextUtils.isEmpty(et_nickname.getText())) {
            ToastUtils.showShort("昵称不能为空");
        } else {
            // The base handler runs only once the text is non-empty, and before the format check.
            super.onRightTextClick();

            boolean conSpeCharacters = isConSpeCharacters(nickName);
            if (conSpeCharacters) {
                showProgress();
                mPresenter.modifyInfo(AppHolder.instance().getUser().getId(), null, nickName, null, null, null, null, null, null);
            } else {
                ToastUtils.showShort("昵称格式不正确");
            }
        }
    }

    /**
     * 判断昵称格式是否正确
     */
    public static boolean isConSpeCharacters(String string) {
        // replaceAll removes runs of CJK characters, ASCII letters, digits, '-', '_' and
        // whitespace, so any mix of them leaves nothing. For example, "张三_ab1" becomes "" and
        // passes, while "a!b" leaves "!" and fails. An empty string would also pass, but
        // onRightTextClick rejects empty input before calling this.
        int length = string.replaceAll("[\\u4e00-\\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "").length();
        if (length == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void updateSuc(User user) {
        // The nickname goes out under code 18071800, which MyInformationActivity's subscriber
        // matches to update its nickname text.
        Arad.bus.post(new EventModel<>(18071800, nickName));
        Arad.bus.post(new EventModel<>(18051100L));
        finish();
    }
}
