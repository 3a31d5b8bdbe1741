/*
 * Gives a LinearLayout empty, error and content states through StateViews, and the state view
 * takes the space left over by weight. showError has no skip-list variant, so an error hides every
 * visible child.
 */
package com.norrolio.arad.widget.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The LinearLayout flavour of ProgressLayout, with the states its callers use: it swaps its content for an
 * empty or error view.
 * Children whose ids are in a skip list (a header, a pay bar) stay as they are.
 */
public class ProgressLinearLayout extends LinearLayout {
    private final StateViews states = new StateViews(this);

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes the state view and shows again the children the last state hid; skipIds is passed on
     * as given.
     */
    public void showContent(List<Integer> skipIds) {
        states.showContent(skipIds);
    }

    public void showEmpty(int icon, String title, String description) {
        showEmpty(icon, title, description, null);
    }

    public void showEmpty(int icon, String title, String description, List<Integer> skipIds) {
        states.showEmpty(icon, title, description, skipIds, stateParams());
    }

    public void showError(int icon, String title, String description, String buttonText, View.OnClickListener retry) {
        states.showError(icon, title, description, buttonText, retry, null, stateParams());
    }

    /** The state view fills what the skipped children (a header on top) leave. */
    private LayoutParams stateParams() {
        // Zero size along the orientation with weight 1. In a vertical layout with a skipped
        // header, the state view gets all the height below it.
        return getOrientation() == VERTICAL ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }
}
