/*
 * Base fragment for shop detail pages. It wires a two-column refreshable list and sends
 * pull-to-refresh, load-more, network-error retry and item clicks to overridable hooks, which do
 * nothing here. A scroll listener keeps the last scroll direction and distance. When the scroll
 * state changes, it tells the hosting ShopDetailActivity to show or hide its shop info. The
 * inherited lRecyclerView and lAdapter must already be set when initGridRecyclerView runs, or the
 * matching part of the setup is skipped.
 */
package com.pelbedex.hmyp;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseFragment;
import com.norrolio.arad.base.my_base.WineRefreshHeader;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BaseShopDetail extends MyRefreshBaseFragment {

    protected String shopId;

    /**
     * After any up or down callback at most one of these two flags is true. Both start false, so
     * no visibility change is sent before the first directional scroll.
     */
    protected boolean isUped = false;
    protected boolean isDowned = false;
    protected boolean isDragging = false;
    /**
     * Last vertical delta from onScrolled, passed with each visibility change.
     */
    protected int disY = 0;

    /**
     * A subclass has to call this for the listener to exist. The casts below require the host
     * activity to be a ShopDetailActivity, or a ClassCastException is thrown.
     */
    protected void setScrollListener() {
        lRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                isUped = true;
                isDowned = false;
            }

            @Override
            public void onScrollDown() {
                isUped = false;
                isDowned = true;
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                disY = distanceY;
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Runs on every state change and the flags are never reset here, so the same
                // visibility call can repeat for one gesture.
                if (isUped) {
                    ((ShopDetailActivity) getActivity()).setShopInfoVisivle(false, disY);
                }
                if (isDowned) {
                    ((ShopDetailActivity) getActivity()).setShopInfoVisivle(true, disY);
                }
            }
        });
    }

    protected TextView tv_empty;

    protected void initGridRecyclerView() {

        if (lRecyclerView != null) {
            WineRefreshHeader headerView = new WineRefreshHeader(getActivity());
            headerView.setHintTextColor(R.color.l_rcv_color);
            headerView.setViewBackgroundColor(R.color.white);
            lRecyclerView.setRefreshHeader(headerView);

            // Two items per row.
            lRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            lRecyclerView.setAdapter(lAdapter);

            // Footer texts for the loading, finished and failed states, in that order.
            lRecyclerView.setFooterViewHint("努力加载中", "加载完成", "加载失败,点击重试");
            lRecyclerView.setFooterViewColor(R.color.l_rcv_color, R.color.l_rcv_color, R.color.white);
            lRecyclerView.setHeaderViewColor(R.color.l_rcv_color, R.color.l_rcv_color, R.color.white);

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

            //网络出错点击重新加载时调用此方法
            lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                @Override
                public void reload() {
                    reReq();
                }
            });

        }

        // Clicks are routed to this fragment's onItemClick and onItemLongClick hooks so subclasses
        // can override them. The adapter has to exist before this method runs.
        if (this.lAdapter != null) {
            this.lAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BaseShopDetail.this.onItemClick(view, position);
                }
            });
            this.lAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    BaseShopDetail.this.onItemLongClick(view, position);
                }
            });
        }

    }

    /**
     * Returns null; subclasses supply the real adapter.
     */
    @Override
    protected RecyclerView.Adapter initAdapter() {
        return null;
    }

    /**
     * The refresh, load-more and retry hooks are empty until a subclass overrides them.
     */
    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }
}
