/*
 * Request body holding one merchant number, set once in the constructor.
 */
package com.brivolix.rjzs.bean;

public class GetUserInfoOnBean {
    private String MerchantNo;

    public GetUserInfoOnBean(String MerchantNo) {
        this.MerchantNo = MerchantNo;
    }
}
