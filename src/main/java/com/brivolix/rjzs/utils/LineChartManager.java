package com.brivolix.rjzs.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivolix.rjzs.bean.LineChartOutBean;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the daily trade amounts on the team screen's line chart.
 */
public class LineChartManager {
    private LineChart mLineChart;

    public LineChartManager(LineChart lineChart) {
        mLineChart = lineChart;
    }

    /**
     * One point per day: the day as x label, the amount as y value, in the given line colour.
     */
    public void showLineChart(List<LineChartOutBean> list, String label, int color) {
        List<String> labels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        for (LineChartOutBean bean : list) {
            labels.add(bean.getDate());
            values.add((float) bean.getTransmoney());
        }
        mLineChart.setData(labels, values, label, color);
    }

    public void setChartFillDrawable(Drawable drawable) {
        mLineChart.setFillDrawable(drawable);
    }

    /**
     * Shows the value marker when a point is touched.
     */
    public void setMarkerView(Context context) {
        mLineChart.setMarkerEnabled(true);
    }
}
