/*
 * Builds its whole view in the constructor, so the message is shown from the moment the object
 * exists. The cancel view and the back key close the dialog, while the OK view only calls ok.
 */
package com.pelbedex.order_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.order_module.R;

/**
 * A question with 取消 and 确定: cancel closes it, OK calls {@link #ok()}, which callers override (and dismiss).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.custom_dialog);
        setCancelable(true);
        ((TextView) findViewById(R.id.dialog_title_tv)).setText(message);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    /**
     * Does nothing and does not dismiss, so a subclass must call dismiss in its own override or
     * the dialog stays open after OK.
     */
    public void ok() {
    }
}
