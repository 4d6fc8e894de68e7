package com.brivolix.rjzs.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper, for results that arrive on OkHttp's threads.
 */
public class MainHandler extends Handler {
    private static MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (sInstance == null) {
            sInstance = new MainHandler();
        }
        return sInstance;
    }
}
