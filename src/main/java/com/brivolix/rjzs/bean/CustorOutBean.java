/*
 * Read-only holder whose four string fields have getters but no setters or constructor, so they
 * stay null unless filled reflectively, as a JSON parser does.
 */
package com.brivolix.rjzs.bean;

/** One customer-service manager. */
public class CustorOutBean {
    private String HeadImage;
    private String Name;
    private String SupportAddTime;
    private String PhoneNumber;

    public String getHeadImage() {
        return HeadImage;
    }

    public String getName() {
        return Name;
    }

    public String getSupportAddTime() {
        return SupportAddTime;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }
}
