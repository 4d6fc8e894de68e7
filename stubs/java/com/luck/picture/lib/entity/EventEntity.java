/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.entity.EventEntity): an event for
 * RxBus. Its code (2770: close the preview) was for the library's own screens, which are not here
 * (see RxBus), so it is not kept.
 */
package com.luck.picture.lib.entity;

public class EventEntity {
    public EventEntity(int what) {
    }
}
