/*
 * Subclasses PopupWindow so that, from API 24, a full-height drop-down is cut to the space below
 * its anchor.
 */
package com.norrolio.arad.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that, shown below an anchor with MATCH_PARENT height, fills only the room under the anchor
 * (from Android 7 on it would otherwise cover the anchor too).
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            // Screen height minus the anchor's visible bottom: with a 1920 px screen and the
            // anchor's bottom at 300, the popup gets 1620 px.
            int below = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
            // With no room below, the height stays MATCH_PARENT; once a number is set it stays, so
            // later shows skip this check.
            if (below > 0) setHeight(below);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
