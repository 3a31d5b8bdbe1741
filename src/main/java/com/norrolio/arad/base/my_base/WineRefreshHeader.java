/*
 * Passes the pull header's own movement and reset calls through to one optional listener after the
 * header has handled them, so a screen can follow the pull.
 */
package com.norrolio.arad.base.my_base;

import android.content.Context;

import com.github.jdsjlzx.view.ArrowRefreshHeader;

/**
 * The refresh header of the lists: the LRecyclerView pull header, which also tells a listener how
 * far it is pulled and when it goes back.
 */
public class WineRefreshHeader extends ArrowRefreshHeader {
    private OnPullListener onPullListener;

    public WineRefreshHeader(Context context) {
        super(context);
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        // The header moves first, so the listener sees the pull already drawn.
        super.onMove(offSet, sumOffSet);
        if (onPullListener != null) {
            onPullListener.onPull(offSet, sumOffSet);
        }
    }

    @Override
    public void onReset() {
        // With a null listener, both hooks run only the header's own code.
        super.onReset();
        if (onPullListener != null) {
            onPullListener.onReset();
        }
    }

    public interface OnPullListener {
        void onPull(float offSet, float sumOffSet);

        void onReset();
    }
}
