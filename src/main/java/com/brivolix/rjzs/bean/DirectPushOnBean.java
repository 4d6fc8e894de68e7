/*
 * Request body pairing a merchant number with the period code below.
 */
package com.brivolix.rjzs.bean;

/** Type: 0 all, 1 today, 2 week, 3 month. */
public class DirectPushOnBean {
    private String MerchantNo;
    private int Type;

    public DirectPushOnBean(String MerchantNo, int Type) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
    }
}
