// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): called when the list is scrolled to its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
