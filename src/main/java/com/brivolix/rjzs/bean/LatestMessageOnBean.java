/*
 * Request body with a type code, an agent ID and a merchant number, all fixed at construction.
 */
package com.brivolix.rjzs.bean;

public class LatestMessageOnBean {
    private int Type;
    private int AgentID;
    private String MerchantNo;

    public LatestMessageOnBean(int Type, int AgentID, String MerchantNo) {
        this.Type = Type;
        this.AgentID = AgentID;
        this.MerchantNo = MerchantNo;
    }
}
