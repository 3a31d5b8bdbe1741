/*
 * Collects a message and an optional background colour in a builder, then shows a short Snackbar
 * on the given view.
 */
package com.norrolio.arad.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * A short Snackbar: {@code SnackbarUtils.with(view).setBgColor(c).setMessage(m).show()}.
 */
public class SnackbarUtils {
    private final View view;
    private CharSequence message = "";
    private int bgColor;
    /**
     * A separate flag is needed because every int, even 0, is a valid colour, so no value can mean
     * "unset".
     */
    private boolean hasBgColor;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setBgColor(int color) {
        bgColor = color;
        hasBgColor = true;
        return this;
    }

    public SnackbarUtils setMessage(CharSequence msg) {
        message = msg;
        return this;
    }

    /**
     * Without setMessage the Snackbar shows empty text; the Snackbar is returned so callers can
     * keep a handle on it.
     */
    public Snackbar show() {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        if (hasBgColor) snackbar.getView().setBackgroundColor(bgColor);
        snackbar.show();
        return snackbar;
    }
}
