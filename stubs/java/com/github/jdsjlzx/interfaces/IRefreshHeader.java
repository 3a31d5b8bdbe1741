// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): the pull-to-refresh header
// that LRecyclerView shows above the first row. com.github.jdsjlzx.view.ArrowRefreshHeader is a ready one.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /** The view placed as the first row; its height is the visible height. */
    View getHeaderView();

    /** Pulled down by offSet px (negative: pushed back up); sumOffSet is the total of this touch. */
    void onMove(float offSet, float sumOffSet);

    /** The finger is lifted: true when pulled far enough, the header then shows it is refreshing. */
    boolean onRelease();

    /** A refresh started without a pull: show the refreshing state. */
    void onRefreshing();

    /** The refresh is over: hide again. */
    void refreshComplete();

    /** Back to the hidden, normal state. */
    void onReset();

    int getVisibleHeight();
}
