/*
 * Extends the screen base with a paged list. After the layout and header are bound, onCreate wires
 * the list once and then asks for the first page. Pull, load-more and failed-footer events, and
 * row taps, reach the subclass's hooks through a Callbacks object. The static setUpList wiring is
 * shared with MyRefreshBaseFragment, and the subclass ends each request with refreshComplete or
 * refreshNoMoreData.
 */
package com.norrolio.arad.base.my_base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norrolio.arad.R;
import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;

/**
 * MyBaseActivity with a paged list: an LRecyclerView around the subclass's adapter, with pull to
 * refresh ({@link #reqFirst()}), load more ({@link #reqMore()}) and a failed footer that retries
 * ({@link #reReq()}), both on by default. {@link #reqData()} runs once at the end of onCreate.
 */
public abstract class MyRefreshBaseActivity<P extends BasePresenter, M extends BaseModel> extends MyBaseActivity<P, M> {
    /**
     * Page size handed to LRecyclerView whenever a refresh or load completes; the fragment base
     * uses the same value.
     */
    static final int PAGE_SIZE = 20;

    protected LRecyclerView lRecyclerView;
    protected LRecyclerViewAdapter lAdapter;
    private boolean recycleReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout, so findRecyclerView can find the list.
        // reqData follows, so its results land in a wired list.
        initRecycle();
        reqData();
    }

    protected abstract LRecyclerView findRecyclerView();

    /** The adapter of the rows, wrapped in {@link #lAdapter}. */
    protected abstract RecyclerView.Adapter initAdapter();

    /** Pull to refresh: request the first page again. */
    protected abstract void reqFirst();

    /** Load more: request the next page, or {@link #refreshNoMoreData()} after the last. */
    protected abstract void reqMore();

    /** The failed footer was tapped: request again. */
    protected abstract void reReq();

    /** The first request of the screen. */
    protected abstract void reqData();

    /** Sets up the list once; later calls do nothing. Skipped when there is no list or adapter. */
    protected void initRecycle() {
        if (recycleReady) {
            return;
        }
        // The flag is set before the null checks, so a screen without a list or adapter is not
        // probed again and initAdapter runs at most once.
        recycleReady = true;
        lRecyclerView = findRecyclerView();
        RecyclerView.Adapter adapter = initAdapter();
        if (lRecyclerView == null || adapter == null) {
            return;
        }
        // The subclass's adapter is wrapped, and click positions come from this wrapper.
        lAdapter = new LRecyclerViewAdapter(adapter);
        setUpList(this, lRecyclerView, lAdapter, layoutManager(), new Callbacks() {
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

    /**
     * Package-private so the grid base can swap in its own layout manager. It returns a new
     * instance on each call, because a layout manager can serve only one RecyclerView.
     */
    RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(this);
    }

    /** A row was tapped; {@code position} indexes the adapter's rows (header views not counted). */
    protected void onItemClick(View v, int position) {
    }

    protected void onItemLongClick(View v, int position) {
    }

    /**
     * Does nothing until initRecycle has found a list.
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

    /** Ends the refresh or load-more under way. */
    protected void refreshComplete() {
        if (lRecyclerView != null) {
            lRecyclerView.refreshComplete(PAGE_SIZE);
        }
    }

    /** The last page is in: the footer says so and load-more stops until the next refresh. */
    protected void refreshNoMoreData() {
        if (lRecyclerView != null) {
            lRecyclerView.setNoMore(true);
        }
    }

    /** What the list calls back; the bases route it to their own hooks. */
    interface Callbacks {
        void first();

        void more();

        void again();

        void click(View v, int position);

        void longClick(View v, int position);
    }

    /** The list wiring that the refresh bases share. */
    static void setUpList(Context context, LRecyclerView list, LRecyclerViewAdapter adapter,
                          RecyclerView.LayoutManager layoutManager, final Callbacks callbacks) {
        // Each list gets its own header, so lists never share a header view.
        WineRefreshHeader header = new WineRefreshHeader(context);
        header.setHintTextColor(R.color.l_rcv_color);
        header.setViewBackgroundColor(R.color.white);
        list.setRefreshHeader(header);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Footer texts in order: loading, no more data, and failed with a tap to retry, which
        // fires reload below.
        list.setFooterViewHint("努力加载中", "加载完成", "加载失败,点击重试");
        // The colours are resource ids, passed for the indicator, the hint text and the
        // background.
        list.setFooterViewColor(R.color.l_rcv_color, R.color.l_rcv_color, R.color.white);
        list.setHeaderViewColor(R.color.l_rcv_color, R.color.l_rcv_color, R.color.white);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each listener only forwards to callbacks, so the activity and fragment bases
                // decide what a pull, load or retry does.
                callbacks.first();
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callbacks.more();
            }
        });
        list.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Fires when the failed footer is tapped.
                callbacks.again();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callbacks.click(view, position);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                callbacks.longClick(view, position);
            }
        });
    }
}
