/*
 * A title-less dialog built from a layout with a message and two buttons; the message and the OK
 * listener are fixed at construction.
 */
package com.norrolio.arad.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norrolio.arad.R;

/**
 * A question with cancel and OK. Cancel closes it; OK runs {@link OkOnClickListener#OkOnClick()} and
 * leaves closing to the caller.
 */
public class CustomAlertDialog extends Dialog {
    private final String message;
    private final OkOnClickListener okListener;

    public interface OkOnClickListener {
        void OkOnClick();
    }

    public CustomAlertDialog(Context context, String message, OkOnClickListener okListener) {
        super(context);
        this.message = message;
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.arad_utils_dialog_alert);
        ((TextView) findViewById(R.id.arad_alert_message)).setText(message);
        // Uses dismiss(), not cancel(), so an OnCancelListener set on the dialog isn't called.
        findViewById(R.id.arad_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.arad_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener OK does nothing and the dialog stays open.
                if (okListener != null) okListener.OkOnClick();
            }
        });
    }
}
