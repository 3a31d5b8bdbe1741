/*
 * Shows short toasts with the application Context, posting to the main thread when called from
 * elsewhere.
 */
package com.norrolio.arad.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norrolio.arad.Arad;

/**
 * Short toasts in the app's Context.
 */
public class ToastUtils {
    private ToastUtils() {
    }

    /** Shows a short toast; call it on the main thread. */
    public static void showShort(CharSequence text) {
        Toast.makeText(Arad.app, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a short toast from any thread. */
    public static void showShortSafe(final CharSequence text) {
        // Comparing loopers tells whether this is the main thread; off it, the toast is posted to
        // the main Looper instead of being built here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
        }
    }
}
