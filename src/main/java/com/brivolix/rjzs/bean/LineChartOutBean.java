package com.brivolix.rjzs.bean;

/** One day of the daily trade chart; keys are lower-case like the rest of that reply. */
public class LineChartOutBean {
    private String date;
    private double transmoney;

    public String getDate() {
        return date;
    }

    public double getTransmoney() {
        return transmoney;
    }
}
