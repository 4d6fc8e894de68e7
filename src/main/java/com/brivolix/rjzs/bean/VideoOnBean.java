/*
 * Request for one page of videos: page size, page number, a type and the agent, fixed at
 * construction.
 */
package com.brivolix.rjzs.bean;

public class VideoOnBean {
    private int PageSize;
    private int Page;
    private int Type;
    private int AgentID;

    public VideoOnBean(int PageSize, int Page, int Type, int AgentID) {
        this.PageSize = PageSize;
        this.Page = Page;
        this.Type = Type;
        this.AgentID = AgentID;
    }
}
