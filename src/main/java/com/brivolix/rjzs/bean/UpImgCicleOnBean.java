/*
 * Holds the values of a post upload request, all set by the constructor and exposed by no getter
 * or setter.
 */
package com.brivolix.rjzs.bean;

import com.brivolix.rjzs.mine.model.PlaceBean;

import java.util.List;

/** A post: its text and base64 images. */
public class UpImgCicleOnBean {
    private PlaceBean.GraphicSharingbean Info;
    private List<String> Images;
    /**
     * Kept as a String, unlike the int AgentID of VideoOnBean.
     */
    private String AgentID;

    public UpImgCicleOnBean(PlaceBean.GraphicSharingbean Info, List<String> Images, String AgentID) {
        this.Info = Info;
        this.Images = Images;
        this.AgentID = AgentID;
    }
}
