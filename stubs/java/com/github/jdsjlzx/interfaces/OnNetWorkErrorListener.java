// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): called when the failed load-more footer is tapped.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
