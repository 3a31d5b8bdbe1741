// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): the default refresh header,
// a hint text with a spinner whose height follows the pull. Headers of the app may extend it.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Shows only a spinner and a hint text. LRecyclerView's header also has an arrow image and a
 * last-refresh time, which this stub lacks.
 */
public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        hintView = new TextView(context);
        hintView.setPadding(refreshHeight / 5, 0, 0, 0);
        content.addView(progressBar);
        content.addView(hintView);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** Colour resource of the spinner. */
    public void setIndicatorColor(int colorRes) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }

    /** Colour resource of the hint text. */
    public void setHintTextColor(int colorRes) {
        hintView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Colour resource of the background. */
    public void setViewBackgroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    protected void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                hintView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                hintView.setText("正在刷新...");
                break;
            case STATE_DONE:
                hintView.setText("刷新完成");
                break;
            default:
                hintView.setText("下拉刷新");
        }
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean refresh = false;
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // Here the height jumps at once to the refresh height or to 0, where LRecyclerView
        // animates it.
        setVisibleHeight(state == STATE_REFRESHING ? refreshHeight : 0);
        if (state != STATE_REFRESHING) {
            setState(STATE_NORMAL);
        }
        return refresh;
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(refreshHeight);
    }

    @Override
    public void refreshComplete() {
        // The header drops straight back to height 0 and the normal hint, so the done text is
        // never seen. LRecyclerView's header holds the done state briefly before it resets.
        setState(STATE_DONE);
        onReset();
    }

    @Override
    public void onReset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    @Override
    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }
}
