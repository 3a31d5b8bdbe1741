// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): pull-to-refresh callback.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
