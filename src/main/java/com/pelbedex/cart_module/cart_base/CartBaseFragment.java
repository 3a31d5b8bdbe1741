/*
 * Base fragment for cart screens: it inflates a subclass layout, binds a shared toolbar, and wires
 * a ProgressLayout state view and a pull-to-refresh LRecyclerView. onCreateView fixes the order:
 * inflate, bind the toolbar views, let the subclass set up its views, fetch the list, wrap the
 * subclass adapter, then configure the list. Pull-to-refresh calls reqFirst, load-more calls
 * reqMore, and the footer's network-error retry calls reReq. The show* methods switch the
 * ProgressLayout between loading, content, empty and error states, and a progress HUD covers
 * blocking work.
 */
package com.pelbedex.cart_module.cart_base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.R;
import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.base.my_base.WineRefreshHeader;
import com.norrolio.arad.utils.NetworkUtils;
import com.norrolio.arad.widget.dialog.ProgressHUD;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public abstract class CartBaseFragment<T extends BasePresenter, E extends BaseModel> extends ToolBarFragment<T, E> implements View.OnClickListener {
    /**
     * Page length reported to the list whenever refreshComplete ends a refresh or load-more.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Set from getActivity in onCreateView, so it is null before the view is created.
     */
    protected Context mContext;
    protected Toolbar toolbar;
    protected TextView tv_title;
    protected TextView tv_right_text;
    protected ProgressLayout progressLayout;
    /**
     * Wrapper around the adapter from initAdapter; the list is given this wrapper, not the raw
     * adapter.
     */
    protected LRecyclerViewAdapter lAdapter;
    protected LRecyclerView lRecyclerView;

    /**
     * Holds the most recently shown HUD. A second show replaces the reference, so a hide dismisses
     * only the latest HUD.
     */
    private ProgressHUD mProgressHUD;
    private View view;

    protected abstract int getLayoutId();

    /**
     * Runs after inteViews, so toolbar, tv_title and tv_right_text are already bound here; the
     * returned View is ignored.
     */
    protected abstract View initView(View v);

    /**
     * May return null, in which case the guarded state methods do nothing.
     */
    protected abstract ProgressLayout findProgressLayout(View v);

    protected abstract RecyclerView.Adapter initAdapter();

    /**
     * May return null; list setup and the load-more calls are then skipped.
     */
    protected abstract LRecyclerView findRecyclerView(View view);

    protected abstract void reqFirst();

    protected abstract void reqMore();

    protected abstract void reReq();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(getLayoutId(), container, false);
        // Shared toolbar views must be bound before initView so subclasses can use them.
        inteViews(view);
        initView(view);
        lRecyclerView = findRecyclerView(view);
        // The wrapper is built before initRecyclerView, which attaches it to the list.
        lAdapter = new LRecyclerViewAdapter(initAdapter());
        initRecyclerView();
        if (lRecyclerView != null) {
            // Load-more starts switched off, so reqMore is not triggered until a subclass calls
            // setLoadMoreEnabled(true).
            lRecyclerView.setLoadMoreEnabled(false);
        }
        return view;
    }

    protected void setLoadMoreEnabled(boolean enabled){
        if (lRecyclerView != null) {
            // Passes the argument through, so a subclass can turn load more on or off here.
            lRecyclerView.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * 结束加载刷新
     */
    protected void refreshComplete() {
        if (lRecyclerView != null) {
            // Stops the refresh header or load-more footer, passing PAGE_SIZE (20) as the page
            // length.
            lRecyclerView.refreshComplete(PAGE_SIZE);
        }
    }

    protected void initRecyclerView() {

        if (lRecyclerView != null) {

            // The refresh header takes its colours from the shared l_rcv_color and white
            // resources.
            WineRefreshHeader wineRefreshHeader = new WineRefreshHeader(mContext);
            wineRefreshHeader.setHintTextColor(R.color.l_rcv_color);
            wineRefreshHeader.setViewBackgroundColor(R.color.white);
            lRecyclerView.setRefreshHeader(wineRefreshHeader);
            lRecyclerView.setAdapter(lAdapter);
            lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Footer texts for the loading, all-loaded and failed, tap-to-retry states, in that
            // order.
            lRecyclerView.setFooterViewHint("努力加载中","加载完成","加载失败,点击重试");
            lRecyclerView.setFooterViewColor(R.color.l_rcv_color,R.color.l_rcv_color, R.color.white);
            lRecyclerView.setHeaderViewColor(R.color.l_rcv_color, R.color.l_rcv_color, R.color.white);
            // Pull-to-refresh reloads from the first page through reqFirst.
            lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reqFirst();
                }
            });
            lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    reqMore();
                }
            });
            // Tapping the footer's failure state retries through reReq, the same hook used by the
            // offline error page in onResume.
            lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                @Override
                public void reload() {
                    reReq();
                }
            });
        }
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    protected void onItemClick(View view ,int position){}

    protected void onItemLongClick(View view ,int position){}

    private void inteViews(View view) {

        // The ids come from the cart module's resources and a layout may lack any of them, so each
        // use below is null-checked.
        toolbar = (Toolbar) view.findViewById(com.pelbedex.cart_module.R.id.toolbar);
        tv_title = (TextView) view.findViewById(com.pelbedex.cart_module.R.id.tv_title);
        tv_right_text = (TextView) view.findViewById(com.pelbedex.cart_module.R.id.tv_right_text);
        progressLayout = findProgressLayout(view);
        if (toolbar != null) {
            toolbar.setNavigationIcon(com.norrolio.arad.R.mipmap.arad_ic_back_normal);
            // The fragment handles navigation clicks itself; onClick tells them apart by id.
            toolbar.setNavigationOnClickListener(this);
            // The toolbar's own title is cleared, and setHeadTitle writes text into tv_title
            // instead.
            toolbar.setTitle("");
        }
        if (tv_right_text != null) {
            tv_right_text.setOnClickListener(this);
        }
    }

    /**
     * 状态管理
     */
    protected void showLoadingView(List<Integer> skipIds) {
        if (progressLayout != null) {
            // A null or empty list uses the plain overload; a list such as [R.id.toolbar] is
            // passed on so those views are exempt from the loading state.
            if (isDataEmpty(skipIds)) {
                progressLayout.showLoading();
            } else {
                progressLayout.showLoading(skipIds);
            }
        }
    }

    protected void showContent(List<Integer> skipIds) {
        if(progressLayout!=null)
            if (isDataEmpty(skipIds)) {
                progressLayout.showContent();
            } else {
                progressLayout.showContent(skipIds);

            }
    }

    /**
     * Passes icon 0 and the cart_null string as both title and text, so the full overload falls
     * back to icon_cart_null.
     */
    protected void showEmptyView(List<Integer> skipIds){
        if(progressLayout!=null)
            showEmptyView(0,getString(com.pelbedex.cart_module.R.string.cart_null),getString(com.pelbedex.cart_module.R.string.cart_null),skipIds);
    }

    /**
     * General rendering method.
     * you can selectively ignore some ids.
     */
    protected void showEmptyView(int icon, String title, String text, List<Integer> skipIds) {
        // An icon of 0 means no icon was chosen and falls back to icon_cart_null; an empty title
        // falls back to cart_null.
        icon = (icon == 0) ? com.pelbedex.cart_module.R.mipmap.icon_cart_null : icon;
        title = TextUtils.isEmpty(title) ? getString(com.pelbedex.cart_module.R.string.cart_null) : title;
        // Only the title is shown: the body stays blank, since the empty state passes the title's
        // text as its body too.
        if (isDataEmpty(skipIds)) {
            // progressLayout is not checked in this overload, so callers must make sure it is
            // non-null, as the one-argument overload does.
            progressLayout.showEmpty(icon, title, "");
        } else {
            progressLayout.showEmpty(icon, title, "", skipIds);
        }
    }

    /**
     * Fills in the library's default error title, detail and button text.
     */
    protected void showError(View.OnClickListener onClickListener){
        if(progressLayout!=null)
        showError(0,getString(R.string.default_error_title),getString(R.string.default_error_detail),
                getString(R.string.default_error_btn_txt),onClickListener);
    }
    /**
     * An empty cart is shown as an error page whose button runs the listener; the empty text falls
     * back to default_error_detail.
     */
    protected void showEmpty(View.OnClickListener onClickListener){
        if(progressLayout!=null)
            showError(0,"购物车为空","","点击可刷新",onClickListener);
    }

    protected void showError(int icon,String title,String text,String btnText,View.OnClickListener onClickListener){
        // Each argument that is 0 or empty takes a default; for example showEmpty's empty text
        // becomes default_error_detail and icon 0 becomes no_content.
        icon=(icon==0) ? R.mipmap.no_content:icon;
        title=TextUtils.isEmpty(title) ? getString(R.string.default_error_title): title;
        text=TextUtils.isEmpty(text) ? getString(R.string.default_error_detail): text;
        btnText=TextUtils.isEmpty(btnText) ? getString(R.string.default_error_btn_txt): btnText;
        progressLayout.showError(icon,title,text,btnText,onClickListener);
    }

    /*通用的 判断数据是否为空的方法*/
    @Override
    protected boolean isDataEmpty(List list) {
        // Null and zero-size lists both count as empty, which selects the ProgressLayout calls
        // without skip ids.
        return list == null || list.size() == 0;
    }

    @Override
    public void showProgress(boolean show) {
        try {
            // Uses a fixed loading message and ignores any exception from the HUD.
            showProgressWithText(show, "加载中...");
        } catch (Exception e) {
        }
    }

    @Override
    public void showProgressWithText(boolean show, String text) {
        try {
            if (show) {
                // Shows a new HUD each time and keeps it so the next hide call can dismiss it.
                mProgressHUD = ProgressHUD.show(mContext, text, true, true, null);
            } else {
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {

        // Views without an id report -1 (View.NO_ID); the toolbar's navigation button is matched
        // this way.
        if (view.getId() == -1) {
            onBackPressed();
        }
        // The right-hand text is matched by reference and handed to onRightTextClick, which
        // subclasses override.
        if (view == tv_right_text) {
            onRightTextClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked on each resume; when offline, and only if a ProgressLayout
        // exists, an error page appears whose reload button calls reReq.
        if (!NetworkUtils.isConnected()) {
            if (progressLayout != null)

                showError(0, "网络异常", "系统检测到您没有连接到任何网络，请连接网络后点击重新加载。", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reReq();
                    }
                });
        }
    }

    protected void onRightTextClick() {

    }

    private void onBackPressed() {

    }

    /**
     * Does nothing when the layout has no tv_title view.
     */
    protected void setHeadTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

}
