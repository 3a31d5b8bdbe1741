/*
 * Puts plain text on the system clipboard through the application Context.
 */
package com.norrolio.arad.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.norrolio.arad.Arad;

/**
 * The system clipboard.
 */
public class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Arad.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was there; "text" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
