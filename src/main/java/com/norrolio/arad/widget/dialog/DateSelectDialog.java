/*
 * Builds five WheelViews from NumberAdapters; each wheel's index is an offset from its adapter's
 * first number, so year index 0 is 1900 and month index 0 is month 1. The constructor turns the
 * initial text into five numbers that default to now, and onCreate clamps them onto the wheels.
 * Changing the year or month rebuilds the day wheel for that month's length, and OK converts the
 * indices back to numbers.
 */
package com.norrolio.arad.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.norrolio.arad.R;

import java.util.Calendar;

/**
 * Picks a date on year, month and day wheels (and hour and minute wheels when asked for), starting from
 * {@code initial} ("yyyy-MM-dd" or "yyyy-M-d HH:mm:ss"; today when it can't be read). OK hands the values,
 * as plain numbers, to {@link OnDateSelectFinished} and closes the dialog.
 */
public class DateSelectDialog extends Dialog {
    private static final int MIN_YEAR = 1900;

    private final OnDateSelectFinished listener;
    private final boolean showHour;
    private final boolean showMinute;
    /**
     * Years run from 1900 to 20 years after the current one.
     */
    private final int maxYear;
    /**
     * Holds year, month, day, hour and minute, in that order.
     */
    private final int[] initial;
    private WheelView year, month, day, hour, minute;

    public interface OnDateSelectFinished {
        void onSelectFinished(String year, String month, String day, String hour, String min);
    }

    public DateSelectDialog(Context context, String initial, OnDateSelectFinished listener,
                            boolean showHour, boolean showMinute) {
        super(context);
        this.listener = listener;
        this.showHour = showHour;
        this.showMinute = showMinute;
        Calendar now = Calendar.getInstance();
        maxYear = now.get(Calendar.YEAR) + 20;
        this.initial = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        if (initial != null) {
            // Splits on runs of non-digits, so a full "yyyy-M-d HH:mm:ss" text gives six parts,
            // year through second, and the loop stops after five.
            String[] parts = initial.trim().split("\\D+");
            try {
                for (int i = 0; i < parts.length && i < this.initial.length; i++) {
                    // A leading non-digit, or empty text, makes the first part empty, so parsing
                    // fails at once and all of today stays; a failure later keeps the parts read
                    // before it.
                    this.initial[i] = Integer.parseInt(parts[i]);
                }
            } catch (NumberFormatException e) {
                // keeps today for what can't be read
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.arad_utils_dialog_date);
        // The index is the value minus 1900; a year 50 below 1900 gives -50, which wheel clamps to
        // 0, so the wheel shows 1900.
        year = wheel(R.id.arad_wheel_year, new NumberAdapter(MIN_YEAR, maxYear, "年"), initial[0] - MIN_YEAR);
        month = wheel(R.id.arad_wheel_month, new NumberAdapter(1, 12, "月"), initial[1] - 1);
        // The day range follows the initial month, so the 31st in a 30-day month clamps to index
        // 29, the 30th.
        day = wheel(R.id.arad_wheel_day, new NumberAdapter(1, daysOf(initial[0], initial[1]), "日"), initial[2] - 1);
        hour = wheel(R.id.arad_wheel_hour, new NumberAdapter(0, 23, "时"), initial[3]);
        minute = wheel(R.id.arad_wheel_min, new NumberAdapter(0, 59, "分"), initial[4]);
        // Hidden wheels still hold their values, which OK reports anyway.
        hour.setVisibility(showHour ? View.VISIBLE : View.GONE);
        minute.setVisibility(showMinute ? View.VISIBLE : View.GONE);

        OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads both wheels, so one listener serves a change of either.
                int days = daysOf(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem() + 1);
                // Keeps the day if it still exists; the 31st moved to a non-leap February becomes
                // index 27, the 28th.
                int current = Math.min(day.getCurrentItem(), days - 1);
                day.setAdapter(new NumberAdapter(1, days, "日"));
                day.setCurrentItem(current);
            }
        };
        year.addChangingListener(daysFollow);
        month.addChangingListener(daysFollow);

        findViewById(R.id.arad_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.arad_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Turns the indices back into numbers as plain strings with no leading zeros,
                    // so month index 5 gives "6".
                    listener.onSelectFinished(String.valueOf(MIN_YEAR + year.getCurrentItem()),
                            String.valueOf(month.getCurrentItem() + 1), String.valueOf(day.getCurrentItem() + 1),
                            String.valueOf(hour.getCurrentItem()), String.valueOf(minute.getCurrentItem()));
                }
                // Closes after the listener runs, even when the listener is null.
                dismiss();
            }
        });
    }

    private WheelView wheel(int id, NumberAdapter adapter, int current) {
        WheelView wheel = findViewById(id);
        wheel.setAdapter(adapter);
        // Clamps to 0 through count minus 1, so any out-of-range initial value lands on the
        // nearest end.
        wheel.setCurrentItem(Math.max(0, Math.min(current, adapter.getItemsCount() - 1)));
        return wheel;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time so that only year, month and day 1 are set; the month is
        // clamped to 0 through 11.
        c.clear();
        c.set(year, Math.max(0, Math.min(11, month - 1)), 1);
        // The actual maximum follows leap years: February gives 29 in a leap year and 28
        // otherwise.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The numbers min to max, each followed by a unit. */
    private static class NumberAdapter implements WheelAdapter {
        private final int min, max;
        private final String unit;

        NumberAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indices give null instead of a label.
            return index < 0 || index >= getItemsCount() ? null : (min + index) + unit;
        }

        @Override
        public int getItemsCount() {
            // Both ends are included: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public int getMaximumLength() {
            // The width in characters of the longest label: max 59 with a one-character unit gives
            // 3.
            return String.valueOf(max).length() + unit.length();
        }
    }
}
