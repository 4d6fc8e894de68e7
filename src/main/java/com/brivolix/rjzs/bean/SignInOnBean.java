/*
 * Request body holding only a merchant number, fixed at construction.
 */
package com.brivolix.rjzs.bean;

public class SignInOnBean {
    private String MerchantNo;

    public SignInOnBean(String MerchantNo) {
        this.MerchantNo = MerchantNo;
    }
}
