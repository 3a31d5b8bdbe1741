/*
 * Platforms are collected first, and show then builds the dialog's buttons from them. The callback
 * is read only when a button is tapped, so setting it after show still takes effect.
 */
package com.pelbedex.router_module.share.uitool;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one button per platform; a tap closes it and tells the callback which platform.
 */
public class ShareBoard {

    private final Dialog dialog;
    /**
     * Buttons appear left to right in the order the platforms were added.
     */
    private final List<SnsPlatform> platforms = new ArrayList<>();
    /**
     * May stay null; a tap then only closes the dialog.
     */
    private ShareBoardlistener callback;

    public ShareBoard(Activity activity) {
        dialog = new Dialog(activity);
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
    }

    public void setShareboardclickCallback(ShareBoardlistener callback) {
        this.callback = callback;
    }

    /**
     * Builds a fresh row on every call, so platforms added after one show appear on the next.
     */
    public void show() {
        LinearLayout row = new LinearLayout(dialog.getContext());
        for (final SnsPlatform p : platforms) {
            TextView tv = new TextView(dialog.getContext());
            tv.setText(p.mShowWord);
            tv.setGravity(Gravity.CENTER);
            // Vertical padding of 48 raw pixels above and below each label.
            tv.setPadding(0, 48, 0, 48);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the board is already gone when the
                    // callback runs.
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onclick(p, p.mKeyword);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally: three platforms get a third of the
            // width each.
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(row);
        // Anchors the dialog to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
