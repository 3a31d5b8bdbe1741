package com.norrolio.arad.base.my_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.arad.widget.dialog.ProgressHUD;

import java.util.List;

/**
 * A fragment with a paged list. onCreate wraps the subclass's adapter in {@link #lAdapter}; the
 * subclass inflates its view, sets {@link #lRecyclerView} and calls {@link #initRecyclerView()},
 * which wires pull to refresh, load more and the failed footer as in MyRefreshBaseActivity.
 */
public abstract class MyRefreshBaseFragment extends Fragment implements BaseView, View.OnClickListener {
    protected LRecyclerView lRecyclerView;
    protected LRecyclerViewAdapter lAdapter;

    private ProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView.Adapter adapter = initAdapter();
        if (adapter != null) {
            lAdapter = new LRecyclerViewAdapter(adapter);
        }
    }

    protected abstract RecyclerView.Adapter initAdapter();

    protected abstract void reqFirst();

    protected abstract void reqMore();

    protected abstract void reReq();

    /** Wires {@link #lRecyclerView} to {@link #lAdapter}; does nothing while either is missing. */
    protected void initRecyclerView() {
        if (lRecyclerView == null || lAdapter == null) {
            return;
        }
        MyRefreshBaseActivity.setUpList(getActivity(), lRecyclerView, lAdapter, new LinearLayoutManager(getActivity()),
                new MyRefreshBaseActivity.Callbacks() {
                    @Override
                    public void first() {
                        reqFirst();
                    }

                    @Override
                    public void more() {
                        reqMore();
                    }

                    @Override
                    public void again() {
                        reReq();
                    }

                    @Override
                    public void click(View v, int position) {
                        onItemClick(v, position);
                    }

                    @Override
                    public void longClick(View v, int position) {
                        onItemLongClick(v, position);
                    }
                });
    }

    /** A row was tapped; {@code position} indexes the adapter's rows (header views not counted). */
    protected void onItemClick(View v, int position) {
    }

    protected void onItemLongClick(View v, int position) {
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (lRecyclerView != null) {
            lRecyclerView.setLoadMoreEnabled(enabled);
        }
    }

    protected void setPullRefreshEnabled(boolean enabled) {
        if (lRecyclerView != null) {
            lRecyclerView.setPullRefreshEnabled(enabled);
        }
    }

    protected void refreshComplete() {
        if (lRecyclerView != null) {
            lRecyclerView.refreshComplete(MyRefreshBaseActivity.PAGE_SIZE);
        }
    }

    protected void refreshNoMoreData() {
        if (lRecyclerView != null) {
            lRecyclerView.setNoMore(true);
        }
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
        progressHUD = ProgressHUD.replace(progressHUD, getActivity(), show && isAdded(), MyBaseActivity.LOADING_TEXT);
    }

    protected boolean isDataEmpty(List list) {
        return list == null || list.isEmpty();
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
        showProgress(false);
        super.onDestroyView();
    }
}
