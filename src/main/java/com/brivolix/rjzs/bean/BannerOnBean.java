/*
 * Request body carrying an agent ID and a type string.
 */
package com.brivolix.rjzs.bean;

public class BannerOnBean {
    private int AgentID;
    private String Type;

    public BannerOnBean(int AgentID, String Type) {
        this.AgentID = AgentID;
        this.Type = Type;
    }
}
