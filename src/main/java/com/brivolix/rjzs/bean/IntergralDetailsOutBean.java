/*
 * Read-only record whose three fields, the points amount included, are strings, so numeric use
 * needs parsing first.
 */
package com.brivolix.rjzs.bean;

/** One points record. */
public class IntergralDetailsOutBean {
    private String Type;
    private String AddTime;
    private String Integral;

    public String getType() {
        return Type;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getIntegral() {
        return Integral;
    }
}
