/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview.OptionsPickerView): a picker of
 * one item out of a list, built with OptionsPickerView.Builder. Here it is a Dialog (see PickerStyle)
 * with one NumberPicker showing the items of setPicker (their toString); submit calls
 * OnOptionsSelectListener.onOptionsSelect with the chosen index (the second and third levels are not
 * used, so they are 0). Wheel text size is NumberPicker's own.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final NumberPicker mWheel;
    private final int mSelectIndex;
    private final Dialog mDialog;

    private OptionsPickerView(final Builder b) {
        mSelectIndex = b.selectIndex;
        LinearLayout row = new LinearLayout(b.context);
        mWheel = b.addWheel(row);
        mDialog = b.createDialog(row, new Runnable() {
            @Override
            public void run() {
                b.listener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
            }
        });
    }

    /** The items to choose from; the wheel starts on the builder's setSelectOptions index. */
    public void setPicker(List<T> items) {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(items.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(shown.length - 1);
        mWheel.setDisplayedValues(shown);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setValue(mSelectIndex);
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder extends PickerStyle<Builder> {
        private final OnOptionsSelectListener listener;
        private int selectIndex;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Index the wheel starts on. */
        public Builder setSelectOptions(int option1) {
            selectIndex = option1;
            return this;
        }

        // Only style the library's wheels: the app passes no label texts and no wrapping, as here.
        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        /** Whether the levels depend on each other; with one level there is nothing to link. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** Size of the wheel text in the library; NumberPicker keeps its own. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
