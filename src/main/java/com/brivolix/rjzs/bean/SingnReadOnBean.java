/*
 * Request body of two strings, the message ID and a merchant ID, fixed at construction.
 */
package com.brivolix.rjzs.bean;

/** Marks a message read. */
public class SingnReadOnBean {
    private String SMSPushID;
    private String MerchantID;

    public SingnReadOnBean(String SMSPushID, String MerchantID) {
        this.SMSPushID = SMSPushID;
        this.MerchantID = MerchantID;
    }
}
