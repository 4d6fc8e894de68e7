/*
 * Request body holding a single merchant number, set at construction.
 */
package com.brivolix.rjzs.bean;

public class MerchantOnBean {
    private String MerchantNo;

    public MerchantOnBean(String MerchantNo) {
        this.MerchantNo = MerchantNo;
    }
}
