/*
 * Request body of a merchant number and a Type string, both fixed at construction.
 */
package com.brivolix.rjzs.bean;

public class FenRunYueOnBean {
    private String MerchantNo;
    private String Type;

    public FenRunYueOnBean(String MerchantNo, String Type) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
    }
}
