/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.entity.EventEntity): an event for
 * RxBus, identified by its code.
 */
package com.luck.picture.lib.entity;

public class EventEntity {
    public int what;

    public EventEntity(int what) {
        this.what = what;
    }
}
