package com.brivolix.rjzs.bean;

/** One trade of the trade list (1140); keys are lower-case like the rest of that reply. */
public class MonthDataOutBean {
    private String name;
    private String paytime;
    private String transmoney;

    public String getName() {
        return name;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getTransmoney() {
        return transmoney;
    }
}
