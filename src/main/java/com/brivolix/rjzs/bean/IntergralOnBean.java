/*
 * Request body: merchant number, points amount and sign date, all passed as strings and fixed at
 * construction.
 */
package com.brivolix.rjzs.bean;

public class IntergralOnBean {
    private String MerchantNo;
    private String Integral;
    private String SignDate;

    public IntergralOnBean(String MerchantNo, String Integral, String SignDate) {
        this.MerchantNo = MerchantNo;
        this.Integral = Integral;
        this.SignDate = SignDate;
    }
}
