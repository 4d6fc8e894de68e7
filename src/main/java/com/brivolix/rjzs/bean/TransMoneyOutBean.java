package com.brivolix.rjzs.bean;

/** Team trade totals: own (zy) and team (td) volume, active and registered merchants. */
public class TransMoneyOutBean {
    private String Zyshjyl;
    private String Tdshjyl;
    private String Zydbsh;
    private String Zyzcsh;
    private String Tddbsh;
    private String Tdzcsh;

    public String getZyshjyl() {
        return Zyshjyl;
    }

    public String getTdshjyl() {
        return Tdshjyl;
    }

    public String getZydbsh() {
        return Zydbsh;
    }

    public String getZyzcsh() {
        return Zyzcsh;
    }

    public String getTddbsh() {
        return Tddbsh;
    }

    public String getTdzcsh() {
        return Tdzcsh;
    }
}
