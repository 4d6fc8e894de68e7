/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib.rxbus2.RxBus): the library's event
 * bus, a process-wide RxJava subject. The library's own picker screens listened to it (2770 closed
 * its preview); those screens are not here, so posted events reach no listener.
 */
package com.luck.picture.lib.rxbus2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }
}
