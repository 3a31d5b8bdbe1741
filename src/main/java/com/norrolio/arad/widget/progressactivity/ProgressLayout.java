/*
 * Gives a RelativeLayout loading, empty, error and content states by passing each call to a shared
 * StateViews, which hides the visible children and adds one state view. Every variant without a
 * skip list passes null, which hides every visible child.
 */
package com.norrolio.arad.widget.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A RelativeLayout around a screen's content that swaps it for a loading, empty or error view.
 * Children whose ids are in a skip list (a header, a pay bar) stay as they are.
 */
public class ProgressLayout extends RelativeLayout {
    /**
     * Holds the state view and the children it hid. Its constructor only stores this reference, so
     * it can be built during field initialisation.
     */
    private final StateViews states = new StateViews(this);

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        showContent(null);
    }

    public void showContent(List<Integer> skipIds) {
        states.showContent(skipIds);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(List<Integer> skipIds) {
        states.showLoading(skipIds, stateParams());
    }

    public void showEmpty(int icon, String title, String description) {
        showEmpty(icon, title, description, null);
    }

    public void showEmpty(int icon, String title, String description, List<Integer> skipIds) {
        states.showEmpty(icon, title, description, skipIds, stateParams());
    }

    public void showError(int icon, String title, String description, String buttonText, View.OnClickListener retry) {
        showError(icon, title, description, buttonText, retry, null);
    }

    public void showError(int icon, String title, String description, String buttonText, View.OnClickListener retry,
                          List<Integer> skipIds) {
        states.showError(icon, title, description, buttonText, retry, skipIds, stateParams());
    }

    private LayoutParams stateParams() {
        // Full width, its own height and centred in the parent, so the message sits in the middle
        // whatever rules the other children use.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }
}
