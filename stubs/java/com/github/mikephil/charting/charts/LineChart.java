/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): a plain
 * View that keeps one data set and draws it as a polyline, with the label as legend at the top left
 * and some x labels along the bottom. utils.LineChartManager is written against exactly this API:
 *
 *   void setData(List<String> labels, List<Float> values, String label, int color)
 *       the x labels, the y values (same length), the data set's name and its line colour; redraws
 *   List<String> getLabels()
 *   List<Float> getValues()
 *   String getLabel()
 *   void setFillDrawable(Drawable)    drawn under the line, down to the x axis (null: no fill)
 *   void setMarkerEnabled(boolean)    when on, touching the chart marks the nearest point and shows
 *                                     its x label and "label value" above it
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private List<String> mLabels = new ArrayList<>();
    private List<Float> mValues = new ArrayList<>();
    private String mLabel = "";
    private Drawable mFill;
    private boolean mMarkerEnabled;
    private int mHighlight = -1;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setColor(Color.BLUE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.GRAY);
    }

    public void setData(List<String> labels, List<Float> values, String label, int color) {
        mLabels = labels;
        mValues = values;
        mLabel = label;
        mLinePaint.setColor(color);
        mHighlight = -1;
        invalidate();
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public List<Float> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setFillDrawable(Drawable drawable) {
        mFill = drawable;
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        mMarkerEnabled = enabled;
    }

    private float left() {
        return getPaddingLeft() + 16 * mDensity;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 16 * mDensity;
    }

    private float pointX(int i) {
        int n = mValues.size();
        return n == 1 ? (left() + right()) / 2 : left() + (right() - left()) * i / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textH = mTextPaint.getTextSize();
        // Legend: a colour square and the label.
        mTextPaint.setStyle(Paint.Style.FILL);
        int lineColor = mLinePaint.getColor();
        mTextPaint.setColor(lineColor);
        canvas.drawRect(left(), getPaddingTop() + 4 * mDensity, left() + textH, getPaddingTop() + 4 * mDensity + textH, mTextPaint);
        mTextPaint.setColor(Color.GRAY);
        canvas.drawText(mLabel == null ? "" : mLabel, left() + textH * 1.5f, getPaddingTop() + 4 * mDensity + textH, mTextPaint);

        int n = mValues.size();
        if (n == 0) {
            return;
        }
        float top = getPaddingTop() + 4 * mDensity + textH * 4;
        float bottom = getHeight() - getPaddingBottom() - textH * 2;
        float min = 0;
        float max = 0;
        for (Float v : mValues) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min == 0 ? 1 : max - min;
        float[] ys = new float[n];
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            ys[i] = bottom - (bottom - top) * (mValues.get(i) - min) / range;
            if (i == 0) {
                line.moveTo(pointX(i), ys[i]);
            } else {
                line.lineTo(pointX(i), ys[i]);
            }
        }
        if (mFill != null) {
            Path area = new Path(line);
            area.lineTo(pointX(n - 1), bottom);
            area.lineTo(pointX(0), bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            mFill.setBounds((int) left(), (int) top, (int) right(), (int) bottom);
            mFill.draw(canvas);
            canvas.restore();
        }
        // x axis and about six of its labels
        mTextPaint.setStrokeWidth(mDensity);
        canvas.drawLine(left(), bottom, right(), bottom, mTextPaint);
        int step = Math.max(1, (n + 5) / 6);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n && i < mLabels.size(); i += step) {
            canvas.drawText(mLabels.get(i), pointX(i), bottom + textH * 1.5f, mTextPaint);
        }
        canvas.drawPath(line, mLinePaint);

        if (mHighlight >= 0 && mHighlight < n) {
            float x = pointX(mHighlight);
            float y = ys[mHighlight];
            mTextPaint.setColor(lineColor);
            canvas.drawCircle(x, y, 4 * mDensity, mTextPaint);
            mTextPaint.setColor(Color.DKGRAY);
            String name = mHighlight < mLabels.size() ? mLabels.get(mHighlight) : "";
            String value = (mLabel == null ? "" : mLabel) + mValues.get(mHighlight);
            float half = Math.max(mTextPaint.measureText(name), mTextPaint.measureText(value)) / 2;
            float tx = Math.min(Math.max(x, getPaddingLeft() + half), getWidth() - getPaddingRight() - half);
            canvas.drawText(name, tx, y - textH * 2.5f, mTextPaint);
            canvas.drawText(value, tx, y - textH * 1.2f, mTextPaint);
            mTextPaint.setColor(Color.GRAY);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMarkerEnabled || mValues.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keep a scrolling parent from taking the drag along the line.
            getParent().requestDisallowInterceptTouchEvent(true);
            int nearest = 0;
            for (int i = 1; i < mValues.size(); i++) {
                if (Math.abs(pointX(i) - event.getX()) < Math.abs(pointX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            mHighlight = nearest;
            invalidate();
        }
        return true;
    }
}
