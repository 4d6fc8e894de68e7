/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview.TimePickerView): a date/time
 * picker built with TimePickerView.Builder. Here it is a Dialog (see PickerStyle) with one
 * NumberPicker per field switched on by setType (year, month, day, hour, minute, second), each value
 * followed by its setLabel text; the day wheel follows the month's length. Submit calls
 * OnTimeSelectListener.onTimeSelect with the chosen Date (the fields not shown keep the value of
 * setDate, by default now). Wheel styling (text colours and size, divider, spacing, offsets, centre
 * label) is left to NumberPicker's own look.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    // Wheel values; the month wheel shows 1..12 for Calendar.MONTH 0..11.
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mDate = Calendar.getInstance();
    private final OnTimeSelectListener mListener;
    private final Dialog mDialog;

    private TimePickerView(Builder b) {
        mListener = b.listener;
        LinearLayout row = new LinearLayout(b.context);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            NumberPicker wheel = b.addWheel(row);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setWrapSelectorWheel(false);
            final String label = b.labels[i] == null ? "" : b.labels[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            if (i < 2) {
                wheel.setOnValueChangedListener(monthChange);
            }
            mWheels[i] = wheel;
        }
        mDialog = b.createDialog(row, new Runnable() {
            @Override
            public void run() {
                mListener.onTimeSelect(getTime(), null);
            }
        });
        setDate(mDate);
    }

    public void show() {
        mDialog.show();
    }

    /** Turns the wheels to this date. */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (i == 2) {
                updateDayRange();
            }
            if (mWheels[i] != null) {
                mWheels[i].setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    private void updateDayRange() {
        NumberPicker day = mWheels[2];
        if (day == null) {
            return;
        }
        Calendar c = (Calendar) mDate.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) {
            c.set(Calendar.YEAR, mWheels[0].getValue());
        }
        if (mWheels[1] != null) {
            c.set(Calendar.MONTH, mWheels[1].getValue() - 1);
        }
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setWrapSelectorWheel(false);
    }

    private Date getTime() {
        Calendar c = (Calendar) mDate.clone();
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return c.getTime();
    }

    public static class Builder extends PickerStyle<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which wheels to show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Text after each wheel's values, in setType's order. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Whether the library's wheels wrap around; the app passes false, and these never do. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        /** Colour that covers the window around the panel. */
        public Builder setBackgroundId(int color) {
            backgroundColor = color;
            return this;
        }

        // The following style the library's own wheel; NumberPicker keeps its look.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        /** The library attaches its panel to this view (null: the activity's); here it is a Dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
