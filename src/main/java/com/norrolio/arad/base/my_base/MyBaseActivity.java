/*
 * Sets up every MVP screen in onCreate. The presenter and model come from the subclass's generic
 * arguments; then the layout is set and initViews binds the optional header and state layout. A
 * missing header view or state layout is allowed, and every helper that uses one checks for null
 * first. The progress dialog is one ProgressHUD, replaced on each call and dismissed in onDestroy.
 */
package com.norrolio.arad.base.my_base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.R;
import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.arad.widget.dialog.ProgressHUD;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;

import java.util.List;

/**
 * Base of the screens: sets the layout from {@link #getLayoutRes()}, creates the presenter and
 * model named by the generic arguments, and runs the optional header (ids toolbar, tv_title,
 * tv_right_text), the progress dialog and the loading/content/empty/error states of the optional
 * ProgressLayout.
 */
public abstract class MyBaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity
        implements BaseView, View.OnClickListener {
    static final String LOADING_TEXT = "加载中...";

    protected P mPresenter;
    protected Toolbar toolbar;
    protected Activity activity;

    private TextView tvTitle;
    private TextView tvRightText;
    private ProgressLayout progressLayout;
    private ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before setContentView, so the presenter and model constructors cannot touch
        // views. Passing MyBaseActivity.class reads P and M as bound on this base.
        mPresenter = BasePresenter.create(this, MyBaseActivity.class);
        setContentView(getLayoutRes());
        // initViews runs after the layout is set, since it finds the header and state views in
        // that layout.
        initViews();
    }

    protected abstract int getLayoutRes();

    /** The state layout of the screen, or null for none (the state helpers then do nothing). */
    protected abstract ProgressLayout findProgressLayout();

    /** Binds the header and the state layout; overrides call super first. */
    protected void initViews() {
        // Each of these ids is optional; findViewById gives null when the layout lacks it.
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tvRightText = findViewById(R.id.tv_right_text);
        progressLayout = findProgressLayout();
        if (toolbar != null) {
            // The toolbar title is blank so that a tv_title inside it carries the text instead.
            // setHeadTitle falls back to the toolbar only when there is no tv_title.
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.arad_ic_back_normal);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (tvRightText != null) {
            // Routes taps on the right text to onClick, which calls onRightTextClick.
            tvRightText.setOnClickListener(this);
        }
    }

    /** Dispatches the clicks on the header's views; overrides call super. */
    @Override
    public void onClick(View v) {
        // The null check keeps a null view from matching a missing tvRightText.
        if (v != null && v == tvRightText) {
            onRightTextClick();
        }
    }

    protected void onRightTextClick() {
    }

    protected void setHeadTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setRightText(String text) {
        if (tvRightText != null) {
            tvRightText.setText(text);
            // Setting any text also makes the view visible, whatever visibility the layout gave
            // it.
            tvRightText.setVisibility(View.VISIBLE);
        }
    }

    /** There is no swipe-back here, so there is nothing to turn off. */
    protected void disableSlideBack() {
    }

    // ----- progress dialog -----

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    public void showProgress(boolean show) {
        showProgressWithText(show, LOADING_TEXT);
    }

    /** Shows the progress dialog with {@code text}, or dismisses it when {@code show} is false. */
    public void showProgressWithText(boolean show, String text) {
        // Once the activity is finishing, a show request dismisses the dialog instead, so no
        // dialog opens on a closing window.
        progressHUD = ProgressHUD.replace(progressHUD, this, show && !isFinishing(), text);
    }

    // ----- state views -----

    /** A null or empty skip list means the whole layout; otherwise the listed child ids stay as they are. */
    protected void showLoadingView(List<Integer> skipIds) {
        if (progressLayout != null) {
            progressLayout.showLoading(skipIds);
        }
    }

    protected void showContent(List<Integer> skipIds) {
        if (progressLayout != null) {
            progressLayout.showContent(skipIds);
        }
    }

    protected void showEmptyView(List<Integer> skipIds) {
        if (progressLayout != null) {
            // The empty and error states use the same image, with default strings from resources.
            progressLayout.showEmpty(R.mipmap.no_content, getString(R.string.default_empty_title),
                    getString(R.string.default_empty_detail), skipIds);
        }
    }

    /** The error state; its button runs {@code retry}. */
    protected void showError(View.OnClickListener retry) {
        if (progressLayout != null) {
            progressLayout.showError(R.mipmap.no_content, getString(R.string.default_error_title),
                    getString(R.string.default_error_detail), getString(R.string.default_error_btn_txt), retry);
        }
    }

    /**
     * Null and an empty list both count as empty.
     */
    protected boolean isDataEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // ----- navigation -----

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // Starts cls with an Intent that carries no extras. The result comes back through
        // onActivityResult with requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away.
        showProgress(false);
        super.onDestroy();
    }
}
