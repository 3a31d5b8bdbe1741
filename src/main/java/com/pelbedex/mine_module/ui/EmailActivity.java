/*
 * Edits the user's email address. The right-hand "完成" button checks the input with
 * RegexUtils.isEmail and, if it passes, sends it through MyInformationPresenter.modifyInfo. On
 * updateSuc the new address is posted on Arad.bus under event 18071801 and the screen closes.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.MyInformationContract;
import com.pelbedex.mine_module.mvp.model.MyInformationModel;
import com.pelbedex.mine_module.mvp.presenter.MyInformationPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;

public class EmailActivity extends MyBaseActivity<MyInformationPresenter,MyInformationModel> implements MyInformationContract.View {
    private EditText et_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("Email");
        setRightText("完成");
        et_email= (EditText) findViewById(R.id.et_email);
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        if(!RegexUtils.isEmail(et_email.getText().toString())){
            ToastUtils.showShort("Email不能为空");
        }else{
            showProgress();
            // Only the eighth argument, the email, is set; every other profile field is passed as
            // null.
            mPresenter.modifyInfo(AppHolder.instance().getUser().getId(),null,null,null,null,null,null,et_email.getText().toString(),null);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_emailctivity;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void updateSuc(User user) {
        // This reads the text field again rather than the returned user, so the posted value is
        // the address as typed.
        Arad.bus.post(new EventModel<>(18071801,et_email.getText().toString()));
        finish();
    }
}
