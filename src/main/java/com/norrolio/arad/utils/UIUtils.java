/*
 * Small view helpers: strike-through text, and a two-button alert shown through a DialogFragment
 * so that the FragmentManager adds and removes it.
 */
package com.norrolio.arad.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

/**
 * View helpers.
 */
public class UIUtils {
    private UIUtils() {
    }

    /** Strikes the text through (old prices). */
    public static void setDelLine(TextView tv) {
        // ORing keeps the paint flags that are already set, such as anti-aliasing.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** A two-button dialog; either button closes it after running its listener (which may be null). */
    public static void showAlertDialog(FragmentManager fm, String title, String msg, String posText, String negText,
                                       DialogInterface.OnClickListener onPos, DialogInterface.OnClickListener onNeg) {
        AlertFragment f = new AlertFragment();
        // Texts and listeners go into fields, not into the arguments Bundle, so they exist only in
        // this fragment instance.
        f.title = title;
        f.msg = msg;
        f.posText = posText;
        f.negText = negText;
        f.onPos = onPos;
        f.onNeg = onNeg;
        // nanoTime makes each tag distinct, so several alerts can be shown at once without sharing
        // a tag.
        f.show(fm, "arad_alert_" + System.nanoTime());
    }

    public static class AlertFragment extends DialogFragment {
        String title, msg, posText, negText;
        DialogInterface.OnClickListener onPos, onNeg;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // the listeners can't be restored after the activity is re-created
            if (savedInstanceState != null) dismissAllowingStateLoss();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Builds the dialog from the fields that showAlertDialog set.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(posText, onPos)
                    .setNegativeButton(negText, onNeg)
                    .create();
        }
    }
}
