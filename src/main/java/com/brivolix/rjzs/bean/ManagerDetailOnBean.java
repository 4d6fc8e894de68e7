package com.brivolix.rjzs.bean;

/**
 * Member list query; "" (or "-1" for CheckState, "0" for Direct) means no filter. Direct: "1" direct
 * members, "2" the rest of the team.
 */
public class ManagerDetailOnBean {
    private String MerchantNo;
    private String Type;
    private String CheckState;
    private String Page;
    private String PageSize;
    private String Direct;
    private String Name;
    private String PhoneNumber;

    public ManagerDetailOnBean(String MerchantNo, String Type, String CheckState, String Page,
            String PageSize, String Direct, String Name, String PhoneNumber) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
        this.CheckState = CheckState;
        this.Page = Page;
        this.PageSize = PageSize;
        this.Direct = Direct;
        this.Name = Name;
        this.PhoneNumber = PhoneNumber;
    }
}
