/*
 * Inflates a subclass's layout, wires an optional toolbar header, and shows loading, content,
 * empty and error states through a ProgressLayout that the subclass supplies. onCreateView sets
 * mContext, inflates the layout, binds the header views and only then calls the subclass's
 * initView. Clicks on the toolbar navigation and on the right-hand text come back to this
 * fragment's onClick. On every resume without a network connection, an error screen is shown whose
 * retry button calls reqData. A ProgressHUD kept in a field lets a later showProgress(false)
 * dismiss the one shown before.
 */
package com.pelbedex.order_module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.utils.NetworkUtils;
import com.norrolio.arad.widget.dialog.ProgressHUD;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.order_module.R;

import java.util.List;

/**
 * The fragment is itself the click listener for the navigation icon and tv_right_text, so both
 * kinds of click reach onClick.
 */
public abstract class CartBaseFragment<T extends BasePresenter, E extends BaseModel> extends ToolBarFragment<T, E> implements View.OnClickListener {
    /**
     * This is null until onCreateView runs, and showProgressWithText needs it to build the HUD.
     */
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(getLayoutId(), container, false);
        // inteViews runs before initView, so the subclass already sees toolbar, tv_title,
        // tv_right_text and progressLayout. It also means findProgressLayout cannot rely on
        // anything that initView sets up.
        inteViews(v);
        initView(v);
        return v;
    }

    protected abstract int getLayoutId();

    /**
     * onCreateView ignores the returned view.
     */
    protected abstract View initView(View view);

    /**
     * -----------------------------头部控件-------------------------------------------------
     */

    protected Toolbar toolbar;
    protected TextView tv_title;
    /**
     * Any header field stays null when the layout lacks that id, which is why every use of them
     * checks for null first.
     */
    protected TextView tv_right_text;
    protected ProgressLayout progressLayout;

    /**
     * The header views are optional lookups, and the toolbar and right text get wired only if they
     * are present.
     */
    private void inteViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        tv_title = view.findViewById(R.id.tv_title);
        tv_right_text = view.findViewById(R.id.tv_right_text);//右侧字眼
        progressLayout = findProgressLayout(view);
        if (toolbar != null) {
            toolbar.setNavigationIcon(com.norrolio.arad.R.mipmap.arad_ic_back_normal);  //返回箭头
            toolbar.setNavigationOnClickListener(this);
            // The toolbar's own title is cleared, so the visible title comes only from tv_title
            // through setHeadTitle.
            toolbar.setTitle("");
        }
        if (tv_right_text != null) {
            tv_right_text.setOnClickListener(this);
        }
    }

    /**
     * Returning null turns the one-argument show methods below into no-ops.
     */
    protected abstract ProgressLayout findProgressLayout(View view);


    /**
     * A null or empty skipId uses ProgressLayout's plain showLoading; otherwise the ids are passed
     * to its overload. The same split is used for content and empty views.
     */
    protected void showLoadingView(List<Integer> skipId) {
        if (progressLayout != null) {
            if (isDataEmpty(skipId)) {
                progressLayout.showLoading();
            } else {
                progressLayout.showLoading(skipId);
            }
        }
    }

    protected void showContent(List<Integer> skipId) {
        if (progressLayout != null) {
            if (isDataEmpty(skipId)) {
                progressLayout.showContent();
            } else {
                progressLayout.showContent(skipId);
            }
        }
    }


    /**
     * This wrapper checks progressLayout for null, but the four-argument form it calls needs
     * progressLayout to be non-null.
     */
    protected void showEmptyView(List<Integer> skipId) {
        if (progressLayout != null) {
            showEmptyView(0, getString(com.norrolio.arad.R.string.default_empty_title), getString(com.norrolio.arad.R.string.default_empty_detail), skipId);
        }
    }

    /**
     * Each missing argument falls back to a default. For example, showEmptyView(0, "", null, null)
     * shows grid_camera with the default empty title and detail, using the overload without ids.
     */
    protected void showEmptyView(int img, String title, String desc, List<Integer> skipId) {
        if (img == 0) {
            img = com.norrolio.arad.R.mipmap.grid_camera;
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(com.norrolio.arad.R.string.default_empty_title);
        }
        if (TextUtils.isEmpty(desc)) {
            desc = getString(com.norrolio.arad.R.string.default_empty_detail);
        }
        if (isDataEmpty(skipId)) {
            progressLayout.showEmpty(img, title, desc);
        } else {
            progressLayout.showEmpty(img, title, desc, skipId);
        }
    }

    protected void showError(View.OnClickListener onClickListener) {
        if (progressLayout != null) {
            showError(0, getString(com.norrolio.arad.R.string.default_error_title), getString(com.norrolio.arad.R.string.default_error_detail), getString(com.norrolio.arad.R.string.default_error_btn_txt), onClickListener);
        }
    }

    /**
     * This uses the same fallbacks as showEmptyView plus a default button text; it takes no skipId
     * and requires a non-null progressLayout.
     */
    protected void showError(int img, String title, String desc, String errBtnTxt, View.OnClickListener onClickListener) {
        if (img == 0) {
            img = com.norrolio.arad.R.mipmap.grid_camera;
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(com.norrolio.arad.R.string.default_error_title);
        }
        if (TextUtils.isEmpty(desc)) {
            desc = getString(com.norrolio.arad.R.string.default_error_detail);
        }
        if (TextUtils.isEmpty(errBtnTxt)) {
            errBtnTxt = getString(com.norrolio.arad.R.string.default_error_btn_txt);
        }
        progressLayout.showError(img, title, desc, errBtnTxt, onClickListener);
    }

    /**
     * 判断一个集合是否为null或者该集合中没有元素
     *
     * @param list
     * @return
     */
    @Override
    protected boolean isDataEmpty(List list) {
        return list == null || list.size() == 0;
    }

    protected void setHeadTitle(String title) {
        if (tv_title != null)
            tv_title.setText(title);
    }

    /**
     * This is an empty hook that onClick calls when tv_right_text is tapped; subclasses override
     * it to act.
     */
    protected void onRightTextClick() {

    }


    /**
     * Only the most recently shown HUD is kept, and a false call dismisses that one.
     */
    private ProgressHUD mProgressHUD;

    @Override
    public void showProgress(boolean active) {
        try {
            // Any exception from showing or dismissing is swallowed here and in
            // showProgressWithText.
            showProgressWithText(active, "加载中...");
        } catch (Exception e) {

        }
    }

    @Override
    public void showProgressWithText(boolean active, String msg) {
        try {
            if (active) {
                mProgressHUD = ProgressHUD.show(mContext, msg, true, true, null);
            } else {
                // Nothing happens if no HUD has been shown yet.
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Because this is private and empty, a navigation click has no effect from this class.
     */
    private void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // -1 is View.NO_ID, so this matches any clicked view without an id. The two checks are
        // independent, so one click can trigger both.
        if (view.getId() == -1) {
            onBackPressed();
        }
        if (view == tv_right_text)
            onRightTextClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, and only if a ProgressLayout exists. It shows fixed
        // network-error texts and a reload button.
        if (!NetworkUtils.isConnected()) {
            if (progressLayout != null)
                showError(0, "网络异常", "系统检测到您没有连接到任何网络，请连接网络后点击重新加载。", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry tap hands off to the subclass's reqData.
                        reqData();
                    }
                });
        }
    }

    /**
     * 请求数据
     */
    protected abstract void reqData();
}
