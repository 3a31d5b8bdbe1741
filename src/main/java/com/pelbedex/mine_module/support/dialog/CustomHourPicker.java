/*
 * A dialog with two hour wheels that share one 24-entry adapter. Pressing the OK view sends both
 * chosen labels to the two callbacks and then closes the dialog. Closing it any other way reports
 * nothing.
 */
package com.pelbedex.mine_module.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norrolio.arad.widget.dialog.WheelAdapter;
import com.norrolio.arad.widget.dialog.WheelView;
import com.pelbedex.mine_module.R;

/**
 * 接收消息时间段: 开始和结束两个整点滚轮
 */
public class CustomHourPicker extends Dialog {

    private final StartTime startTime;
    private final EndTime endTime;

    public CustomHourPicker(Context context, StartTime startTime, EndTime endTime) {
        super(context, R.style.CustomDialog);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dialog_hour_picker);
        final WheelView wv_start = (WheelView) findViewById(R.id.wv_start);
        final WheelView wv_end = (WheelView) findViewById(R.id.wv_end);
        wv_start.setAdapter(HOURS);
        wv_end.setAdapter(HOURS);
        // The wheel index equals the hour, so each new dialog opens on 08:00 to 22:00.
        wv_start.setCurrentItem(8);
        wv_end.setCurrentItem(22);
        findViewById(R.id.tv_hour_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads labels back through the adapter, so index 8 reports "08:00"; callers
                // receive text, not numbers.
                startTime.startTime(HOURS.getItem(wv_start.getCurrentItem()));
                endTime.endTime(HOURS.getItem(wv_end.getCurrentItem()));
                dismiss();
            }
        });
    }

    private static final WheelAdapter HOURS = new WheelAdapter() {
        @Override
        public String getItem(int index) {
            // The index is zero-padded into a label: 0 gives 00:00 and 23 gives 23:00.
            return String.format("%02d:00", index);
        }

        @Override
        public int getItemsCount() {
            return 24;
        }

        @Override
        public int getMaximumLength() {
            // Five characters, the width of every label, such as 23:00.
            return 5;
        }
    };

    public interface StartTime {
        void startTime(String startTime);
    }

    public interface EndTime {
        void endTime(String endTime);
    }
}
