/*
 * Request body for a filtered trade list: merchant, type code, start and end times, name and
 * trade-type filters, and an int page number.
 */
package com.brivolix.rjzs.bean;

public class MonthDataOnBean {
    private String MerchantNo;
    private int Type;
    private String StartTime;
    private String EndTime;
    private String Name;
    private String TransType;
    private int Page;

    public MonthDataOnBean(String MerchantNo, int Type, String StartTime, String EndTime,
            String Name, String TransType, int Page) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.Name = Name;
        this.TransType = TransType;
        this.Page = Page;
    }
}
