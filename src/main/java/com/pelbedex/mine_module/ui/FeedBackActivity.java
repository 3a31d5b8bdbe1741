/*
 * Collects feedback text from the user and posts it to the server. Tapping ll_type opens a
 * SprinnerView popup filled from the R.array.feeds string array, and closing it copies the chosen
 * entry into tv_feed_type. The submit button checks the text length, then setFeedContent calls the
 * feedback API through RxJava and shows the server's message in a toast. Only the user id and the
 * content are sent; the picked type is not part of the request.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.impl.MineServiceImpl;
import com.pelbedex.mine_module.support.weight.SprinnerView;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends MyBaseActivity {
    private LinearLayout ll_type;
    private ImageView iv_iconfont;
    private TextView tv_feed_type;

    private EditText et_feel_content;
    private SprinnerView sprinnerView;
    private List<String> typeData = new ArrayList<>();
    private boolean isPopupWindowShow = false;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("意见反馈");
        setRightText("提交");
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        iv_iconfont = (ImageView) findViewById(R.id.iv_iconfont);
        tv_feed_type = (TextView) findViewById(R.id.tv_feed_type);
        et_feel_content = (EditText) findViewById(R.id.et_feel_content);
        // The activity itself is the click listener; onClick sends taps on ll_type to
        // setPopupWindow.
        ll_type.setOnClickListener(this);


        String[] typeName = getResources().getStringArray(R.array.feeds);
        for (int i = 0; i < typeName.length; i++) {
            typeData.add(typeName[i]);
            Logg.i(typeName[i]);
        }
        sprinnerView = new SprinnerView(this);
        sprinnerView.setData(typeData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ll_type == v) {

            setPopupWindow();
        }
    }

    public void setPopupWindow() {
        sprinnerView.setWidth(-1);
        // The listener is set again each time the popup opens. When the popup closes it copies
        // sprinnerView.getText() into the type label.
        sprinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_feed_type.setText(sprinnerView.getText());
            }
        });
        sprinnerView.showAsDropDown(ll_type);
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // The text must be longer than 10 characters: exactly 10 is rejected with the toast, and
        // 11 is accepted.
        if (et_feel_content.getText().length() > 10) {
            // A logged-in user is identified by id; otherwise the feedback is sent with a null
            // user id.
            if (MineServiceImpl.isLogin()) {
                setFeedContent(AppHolder.instance().getUser().getId(), et_feel_content.getText().toString());
            } else {

                setFeedContent(null, et_feel_content.getText().toString());
            }
        } else {
            ToastUtils.showShort("输入内容至少要大于10个字");
        }
    }

    //提交反馈内容
    public void setFeedContent(String userId, String content) {
        showProgress();
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can update views and show toasts directly.
        APIRetrofit.getDefault().feedback(userId, content).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SubscriberImpl<BaseResult>() {

                    @Override
                    public void onError(Throwable e) {
                        FeedBackActivity.this.hideProgress();
                        ToastUtils.showShort("提交反馈内容失败,请重试");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        FeedBackActivity.this.hideProgress();
                        // The server's message is shown in both cases. Only a success closes the
                        // screen, so after a failure the typed text stays for a retry.
                        if (baseResult.isSuccess()) {
                            ToastUtils.showShort(baseResult.getMessage());
                            FeedBackActivity.this.finish();
                        } else {
                            ToastUtils.showShort(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }
}
