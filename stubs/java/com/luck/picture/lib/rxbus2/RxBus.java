/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.rxbus2.RxBus): the library's event
 * bus. Only the library's own picker screens listened to it (2770 closed its preview); those screens
 * are not here, so post does nothing.
 */
package com.luck.picture.lib.rxbus2;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
    }
}
