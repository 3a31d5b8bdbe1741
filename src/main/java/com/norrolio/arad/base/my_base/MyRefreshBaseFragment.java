/*
 * Gives fragments the same paged list as MyRefreshBaseActivity, in two steps because a fragment's
 * view comes later. onCreate builds and wraps the adapter. Once its view exists, the subclass
 * assigns lRecyclerView and calls initRecyclerView, which reuses the activity's static setUpList.
 * Its presenter type is BasePresenter itself, which is abstract, so mPresenter stays null.
 */
package com.norrolio.arad.base.my_base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;

/**
 * A fragment with a paged list. onCreate wraps the subclass's adapter in {@link #lAdapter}; the
 * subclass inflates its view, sets {@link #lRecyclerView} and calls {@link #initRecyclerView()},
 * which wires pull to refresh, load more and the failed footer as in MyRefreshBaseActivity. It has
 * no presenter; the progress dialog is BaseFragment's.
 */
public abstract class MyRefreshBaseFragment extends BaseFragment<BasePresenter, BaseModel> {
    protected LRecyclerView lRecyclerView;
    protected LRecyclerViewAdapter lAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initAdapter must build the adapter without views. A null
        // adapter leaves lAdapter null and the list unwired.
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
        // Called before lRecyclerView is assigned, this returns without wiring and does not retry,
        // so the subclass must call it after assigning the list.
        if (lRecyclerView == null || lAdapter == null) {
            return;
        }
        // Always a vertical LinearLayoutManager; unlike the activity base, there is no hook to
        // change it.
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

    /**
     * Does nothing until the subclass has assigned lRecyclerView.
     */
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
            // The shared page size of 20 keeps the fragment and activity lists alike.
            lRecyclerView.refreshComplete(MyRefreshBaseActivity.PAGE_SIZE);
        }
    }

    protected void refreshNoMoreData() {
        if (lRecyclerView != null) {
            // Shows the no-more footer, as refreshNoMoreData does in the activity base.
            lRecyclerView.setNoMore(true);
        }
    }
}
