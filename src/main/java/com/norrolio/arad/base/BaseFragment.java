/*
 * Gives fragments the shared screen behaviour. In onCreate it builds the presenter from the
 * subclass's generic arguments and binds itself as the view. It drives one progress dialog, which
 * is replaced on each call and dismissed when the view goes; the content-state hooks are empty for
 * subclasses to fill.
 */
package com.norrolio.arad.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norrolio.arad.widget.dialog.ProgressHUD;

import java.util.List;

/**
 * Base of the plain fragments: the subclass inflates its own view; this creates the presenter and
 * model named by the generic arguments in onCreate and runs the progress dialog.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment
        implements BaseView, View.OnClickListener {
    protected P mPresenter;

    private ProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads P and M as bound on BaseFragment. When P resolves to an abstract class such as
        // BasePresenter itself, mPresenter stays null.
        mPresenter = BasePresenter.create(this, BaseFragment.class);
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
        // A fragment that is not attached to an activity dismisses the dialog instead of showing
        // it.
        progressHUD = ProgressHUD.replace(progressHUD, getActivity(), show && isAdded(), text);
    }

    /** Hooks for the content states; subclasses that show them override these. */
    public void contentLoading() {
    }

    public void contentLoadingComplete() {
    }

    public void contentLoadingError() {
    }

    public void contentLoadingEmpty() {
    }

    protected boolean isDataEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view goes, so the dialog does not outlive the screen.
        showProgress(false);
        super.onDestroyView();
    }
}
