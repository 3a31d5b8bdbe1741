package com.norrolio.arad.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norrolio.arad.widget.dialog.ProgressHUD;

import java.util.List;

/**
 * Base of the fragments that carry their own header (the tab pages): the subclass inflates its
 * view and binds its header; this creates the presenter and model named by the generic arguments
 * in onCreate and runs the progress dialog.
 */
public abstract class ToolBarFragment<T extends BasePresenter, E extends BaseModel> extends Fragment
        implements BaseView, View.OnClickListener {
    protected T mPresenter;

    private ProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = BasePresenter.create(this, ToolBarFragment.class);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    public void showProgress(boolean show) {
        showProgressWithText(show, "加载中...");
    }

    public void showProgressWithText(boolean show, String text) {
        progressHUD = ProgressHUD.replace(progressHUD, getActivity(), show && isAdded(), text);
    }

    protected boolean isDataEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        showProgressWithText(false, null);
        super.onDestroyView();
    }
}
