// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): a RecyclerView with a pull-to-refresh
// header, a load-more footer (loading, no more data, network error), scroll callbacks and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2f;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int pageSize = 10;

    private IRefreshHeader refreshHeader;
    private LoadingFooter loadMoreFooter;
    private LRecyclerViewAdapter wrapAdapter;
    private View emptyView;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNetWorkErrorListener onNetWorkErrorListener;
    private LScrollListener scrollListener;

    private int[] headerColors;
    private float lastY = -1;
    private float sumOffSet;
    private int scrolledX;
    private int scrolledY;
    private int lastDirection;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChanged();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreFooter = new LoadingFooter(context);
        loadMoreFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreFooter.getState() == LoadingFooter.State.NetWorkError && onNetWorkErrorListener != null) {
                    loadingData = true;
                    loadMoreFooter.setState(LoadingFooter.State.Loading);
                    onNetWorkErrorListener.reload();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter
                ? (LRecyclerViewAdapter) adapter : new LRecyclerViewAdapter(adapter);
        wrapAdapter.setRefreshHeader(pullRefreshEnabled ? getOrCreateRefreshHeader() : null);
        wrapAdapter.setLoadMoreFooter(loadMoreEnabled ? loadMoreFooter : null);
        wrapAdapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        onDataChanged();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            wrapAdapter.adjustSpanSize(this);
        }
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
        if (wrapAdapter != null && pullRefreshEnabled) {
            wrapAdapter.setRefreshHeader(refreshHeader);
        }
    }

    private IRefreshHeader getOrCreateRefreshHeader() {
        if (refreshHeader == null) {
            ArrowRefreshHeader header = new ArrowRefreshHeader(getContext());
            if (headerColors != null) {
                header.setIndicatorColor(headerColors[0]);
                header.setHintTextColor(headerColors[1]);
                header.setViewBackgroundColor(headerColors[2]);
            }
            refreshHeader = header;
        }
        return refreshHeader;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(enabled ? getOrCreateRefreshHeader() : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
        if (wrapAdapter != null) {
            wrapAdapter.setLoadMoreFooter(enabled ? loadMoreFooter : null);
        }
    }

    public boolean isLoadingData() {
        return loadingData;
    }

    public boolean isNoMore() {
        return noMore;
    }

    /** Hints of the footer while loading, when there is no more data, and after a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    /** Colour resources of the footer's spinner, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        loadMoreFooter.setColors(indicatorColor, hintColor, backgroundColor);
    }

    /** Colour resources of the default refresh header's spinner, hint text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        headerColors = new int[]{indicatorColor, hintColor, backgroundColor};
        if (refreshHeader instanceof ArrowRefreshHeader) {
            ArrowRefreshHeader header = (ArrowRefreshHeader) refreshHeader;
            header.setIndicatorColor(indicatorColor);
            header.setHintTextColor(hintColor);
            header.setViewBackgroundColor(backgroundColor);
        }
    }

    /** Shown instead of the list while the wrapped adapter has no rows of its own (header views don't count). */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        onDataChanged();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Reload callback of the failed footer. Set while a load-more runs, it also marks that load as failed. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        onNetWorkErrorListener = listener;
        if (loadingData) {
            loadingData = false;
            loadMoreFooter.setState(LoadingFooter.State.NetWorkError);
        }
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    /** Starts a refresh as a pull would: the header shows it and the refresh listener is called. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        if (pullRefreshEnabled && wrapAdapter != null) {
            getOrCreateRefreshHeader().onRefreshing();
            scrollToPosition(0);
        }
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        loadingData = false;
        noMore = false;
        updateFooter();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** Ends the refresh or load-more under way; pageSize is the size of the page the caller asks for. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.refreshComplete();
            }
            scrolledY = 0;
        }
        loadingData = false;
        updateFooter();
    }

    public int getPageSize() {
        return pageSize;
    }

    /** No more data: the footer says so and load-more stops until the next refresh. Ends a refresh or load under way. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.refreshComplete();
            }
        }
        loadingData = false;
        updateFooter();
    }

    private int innerCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.getInnerAdapter().getItemCount();
    }

    private void updateFooter() {
        if (loadingData) {
            loadMoreFooter.setState(LoadingFooter.State.Loading);
        } else if (noMore && innerCount() > 0) {
            loadMoreFooter.setState(LoadingFooter.State.NoMore);
        } else if (loadMoreFooter.getState() != LoadingFooter.State.NetWorkError || innerCount() == 0) {
            loadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    private void onDataChanged() {
        if (!loadingData) {
            updateFooter();
        }
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = innerCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty && wrapAdapter.getHeaderViewsCount() == 0 ? GONE : VISIBLE);
    }

    private boolean isOnTop() {
        return refreshHeader != null && refreshHeader.getHeaderView().getParent() == this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnabled && wrapAdapter != null && wrapAdapter.getRefreshHeader() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    sumOffSet = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY == -1) {
                        lastY = ev.getY();
                    }
                    float deltaY = (ev.getY() - lastY) / DRAG_RATE;
                    lastY = ev.getY();
                    sumOffSet += deltaY;
                    if (isOnTop() && !refreshing) {
                        refreshHeader.onMove(deltaY, sumOffSet);
                        if (refreshHeader.getVisibleHeight() > 0) {
                            return false;
                        }
                    }
                    break;
                default:
                    lastY = -1;
                    if (isOnTop() && !refreshing && refreshHeader.onRelease()) {
                        startRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX = Math.max(0, scrolledX + dx);
        scrolledY = Math.max(0, scrolledY + dy);
        if (scrollListener != null) {
            if (dy > 0 && lastDirection <= 0) {
                scrollListener.onScrollUp();
            } else if (dy < 0 && lastDirection >= 0) {
                scrollListener.onScrollDown();
            }
            scrollListener.onScrolled(scrolledX, scrolledY);
        }
        if (dy != 0) {
            lastDirection = dy;
        }
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || loadingData || noMore || refreshing
                || innerCount() == 0 || (refreshHeader != null && refreshHeader.getVisibleHeight() > 0)) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (last >= wrapAdapter.getInnerOffset() + innerCount() - 1) {
            loadingData = true;
            loadMoreFooter.setState(LoadingFooter.State.Loading);
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface LScrollListener {
        /** The list moves toward its end. */
        void onScrollUp();

        /** The list moves toward its start. */
        void onScrollDown();

        /** distanceX/distanceY: how far the list is scrolled from its start. */
        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
