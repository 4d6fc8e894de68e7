/*
 * Read-only banner record of three strings; since Type is a string, any check on it must compare
 * text such as "0", not a number.
 */
package com.brivolix.rjzs.bean;

/** One banner (1057); Type "0" needs no log-in. */
public class Tab1BannerOutBean {
    private String BannerUrl;
    private String PonitUrl;
    private String Type;

    public String getBannerUrl() {
        return BannerUrl;
    }

    public String getPonitUrl() {
        return PonitUrl;
    }

    public String getType() {
        return Type;
    }
}
