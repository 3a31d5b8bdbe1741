/*
 * Shows a two-button confirmation dialog with a title supplied by the caller, using the
 * CustomDialog style and the custom_dialog layout. Cancel closes the dialog through cancel(). OK
 * only forwards to the setOk callback, so the caller decides whether to dismiss.
 */
package com.pelbedex.mine_module.support.dialog;

import android.content.Context;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.mine_module.R;

/**
 * 自定义不带编辑内容的弹框
 */
public class CustomDialog extends Dialog {

    /**
     * Must be assigned through setSetOk before OK is tapped, because the click handler calls it
     * without a null check.
     */
    public setOk setOk;//确认提交

    public CustomDialog(Context context,String dialog_title) {

        super(context, R.style.CustomDialog);

        setContentView(R.layout.custom_dialog);
        // Lets the back key close the dialog as well as the cancel button.
        setCancelable(true);

        TextView tv_cancle = (TextView) findViewById(R.id.cancel_tv);
        TextView tv_ok = (TextView) findViewById(R.id.ok_tv);
        TextView dialog_title_tv = (TextView) findViewById(R.id.dialog_title_tv);

        dialog_title_tv.setText(dialog_title);

        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setOk.ok();
            }
        });

    }
    public void setSetOk(setOk setOk) {
        this.setOk = setOk;
    }

    public interface setOk {
        void ok();
    }

}
