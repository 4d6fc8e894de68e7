package com.brivolix.rjzs.bean;

/** Member list query; "" (or "0" for Type and LevelValue) means no filter. */
public class ManagerDetailOnBean {
    private String MerchantNo;
    private String Type;
    private String CheckState;
    private String Page;
    private String PageSize;
    private String LevelValue;
    private String Name;
    private String PhoneNumber;

    public ManagerDetailOnBean(String MerchantNo, String Type, String CheckState, String Page,
            String PageSize, String LevelValue, String Name, String PhoneNumber) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
        this.CheckState = CheckState;
        this.Page = Page;
        this.PageSize = PageSize;
        this.LevelValue = LevelValue;
        this.Name = Name;
        this.PhoneNumber = PhoneNumber;
    }
}
