// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): the load-more footer with its
// states (hidden, loading, no more data, network error).
package com.github.jdsjlzx.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State { Normal, Loading, NoMore, NetWorkError }

    private final ProgressBar progressBar;
    private final TextView hintView;
    private State state = State.Normal;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private String netErrorHint = "网络不给力,点击重试";

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setPadding(0, pad, pad / 2, pad);
        hintView = new TextView(context);
        hintView.setPadding(0, pad, 0, pad);
        addView(progressBar);
        addView(hintView);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public void setHint(String loading, String noMore, String netError) {
        loadingHint = loading;
        noMoreHint = noMore;
        netErrorHint = netError;
        setState(state);
    }

    /** Colour resources of the spinner, the hint text and the background. */
    public void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        Context c = getContext();
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(c, indicatorColor)));
        hintView.setTextColor(ContextCompat.getColor(c, hintColor));
        setBackgroundColor(ContextCompat.getColor(c, backgroundColor));
    }

    public State getState() {
        return state;
    }

    /** Normal hides the footer (no height); the other states show their hint. */
    public void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        hintView.setVisibility(state == State.Normal ? GONE : VISIBLE);
        switch (state) {
            case Loading:
                hintView.setText(loadingHint);
                break;
            case NoMore:
                hintView.setText(noMoreHint);
                break;
            case NetWorkError:
                hintView.setText(netErrorHint);
                break;
            default:
                hintView.setText("");
        }
    }
}
