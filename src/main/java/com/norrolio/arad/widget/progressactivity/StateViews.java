/*
 * Tracks one state view, and the children it hid, for a host ViewGroup. Each state goes through
 * show, which removes any earlier state view, hides the visible children that are not skipped and
 * inflates a new state view. The message parts are then filled in and made visible only when
 * given. showContent removes the state view and makes visible again exactly the children in
 * hidden.
 */
package com.norrolio.arad.widget.progressactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The state switching that ProgressLayout and ProgressLinearLayout share: a state hides the
 * children whose ids are not skipped and adds one state view (loading, empty or error); content
 * removes it and shows the hidden children again.
 */
final class StateViews {
    private final ViewGroup host;
    /**
     * Only children this class set to GONE. Children already hidden by other code are never added,
     * so showContent leaves them hidden.
     */
    private final List<View> hidden = new ArrayList<>();
    /**
     * The state view now in host, or null in the content state.
     */
    private View stateView;

    StateViews(ViewGroup host) {
        this.host = host;
    }

    void showContent(List<Integer> skipIds) {
        removeStateView();
        for (View child : hidden) {
            child.setVisibility(View.VISIBLE);
        }
        hidden.clear();
    }

    void showLoading(List<Integer> skipIds, ViewGroup.LayoutParams params) {
        View v = show(skipIds, params);
        // The loading view gets the indicator and a title from the app's loading string, and no
        // icon, detail or button.
        v.findViewById(R.id.arad_state_loading).setVisibility(View.VISIBLE);
        setText((TextView) v.findViewById(R.id.arad_state_title), host.getContext().getString(R.string.arad_base_loading));
    }

    void showEmpty(int icon, String title, String desc, List<Integer> skipIds, ViewGroup.LayoutParams params) {
        showMessage(icon, title, desc, null, null, skipIds, params);
    }

    void showError(int icon, String title, String desc, String button, View.OnClickListener retry,
                   List<Integer> skipIds, ViewGroup.LayoutParams params) {
        showMessage(icon, title, desc, button, retry, skipIds, params);
    }

    private void showMessage(int icon, String title, String desc, String button, View.OnClickListener retry,
                             List<Integer> skipIds, ViewGroup.LayoutParams params) {
        View v = show(skipIds, params);
        ImageView iv = v.findViewById(R.id.arad_state_icon);
        // An icon of 0 means no icon, and the icon view is left as inflated.
        if (icon != 0) {
            iv.setImageResource(icon);
            iv.setVisibility(View.VISIBLE);
        }
        setText((TextView) v.findViewById(R.id.arad_state_title), title);
        setText((TextView) v.findViewById(R.id.arad_state_detail), desc);
        // Without button text the retry listener is never attached.
        if (button != null) {
            TextView btn = v.findViewById(R.id.arad_state_button);
            setText(btn, button);
            btn.setOnClickListener(retry);
        }
    }

    private static void setText(TextView tv, String text) {
        // Null or empty text leaves the TextView as inflated.
        if (text != null && text.length() > 0) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    private View show(List<Integer> skipIds, ViewGroup.LayoutParams params) {
        // The old state view is removed before the loop, so it is neither hidden nor remembered.
        // Children hidden by an earlier state are GONE by now, so a second state call does not add
        // them to hidden twice.
        removeStateView();
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (!skipped(child, skipIds) && child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
                hidden.add(child);
            }
        }
        // Inflated with host as parent but not attached, so its layout is read for host's type;
        // addView then applies the caller's params.
        stateView = LayoutInflater.from(host.getContext()).inflate(R.layout.arad_base_progress_state, host, false);
        host.addView(stateView, params);
        return stateView;
    }

    private void removeStateView() {
        if (stateView != null) {
            host.removeView(stateView);
            stateView = null;
        }
    }

    private static boolean skipped(View child, List<Integer> skipIds) {
        // A null list skips nothing; a child without an id is compared as View.NO_ID.
        return skipIds != null && skipIds.contains(child.getId());
    }
}
