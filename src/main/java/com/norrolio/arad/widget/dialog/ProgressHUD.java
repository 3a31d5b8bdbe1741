/*
 * Static helpers build a themed dialog from a layout, set its text and cancel rules, and show it;
 * replace swaps an old HUD for a new one in one call.
 */
package com.norrolio.arad.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.R;

/**
 * A small modal progress dialog with an optional message. Each show creates a new one.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.arad_base_ProgressHUD);
        // Content goes in first so that the message view exists for findViewById.
        dialog.setContentView(R.layout.arad_base_progress_hud);
        TextView tv = dialog.findViewById(R.id.arad_hud_message);
        if (TextUtils.isEmpty(message)) {
            // A null or empty message hides the text view, leaving the rest of the layout.
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(message);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never cancel; only back does, and only when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // Called on cancel, not on dismiss, so replace's dismiss doesn't trigger it.
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses {@code current} and, when {@code show}, shows a new HUD with {@code message}.
     * Returns the HUD now showing, or null. A window that is going away is ignored.
     */
    public static ProgressHUD replace(ProgressHUD current, Context context, boolean show, CharSequence message) {
        try {
            if (current != null) {
                // If dismiss throws, the exception skips the show as well and null is returned.
                current.dismiss();
            }
            if (show) {
                // HUDs made by replace are always cancelable and have no cancel listener.
                return show(context, message, true, true, null);
            }
        } catch (Exception ignored) {
            // shown or dismissed while the screen goes away
        }
        return null;
    }
}
