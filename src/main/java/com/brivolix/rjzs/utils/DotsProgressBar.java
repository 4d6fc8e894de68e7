package com.brivolix.rjzs.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The level bar: DOTS dots spread evenly over the width (first and last touch the edges) joined by a
 * line; the dots up to the current level, and the line between them, are highlighted.
 */
public class DotsProgressBar extends View {
    private static final int DOTS = 9;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mLevel;

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = CommonUtils.dip2px(context, 8);
        mPaint.setStrokeWidth(CommonUtils.dip2px(context, 2));
    }

    /**
     * The merchant's level value: 1..10 stand for V0..V9, so V1 (value 2) lights the first dot
     * and V9 (value 10) all of them.
     */
    public void setDotsValue(int level) {
        mLevel = level - 1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float part = (getWidth() - mRadius * 2) / (DOTS - 1);
        int on = Color.parseColor("#2480D2");
        int off = Color.parseColor("#DDDDDD");
        for (int i = 0; i < DOTS - 1; i++) {
            mPaint.setColor(i + 1 < mLevel ? on : off);
            canvas.drawLine(mRadius + part * i, cy, mRadius + part * (i + 1), cy, mPaint);
        }
        for (int i = 0; i < DOTS; i++) {
            mPaint.setColor(i < mLevel ? on : off);
            canvas.drawCircle(mRadius + part * i, cy, mRadius, mPaint);
        }
    }
}
