/*
 * The application object keeps itself in a static field so that code without a Context can reach
 * it. At start-up it records the screen width in WholeConfig and registers Apps to track
 * activities. startSuspensionWindowService starts the floating window's service on request.
 */
package com.brivolix.rjzs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.brivolix.rjzs.activity.Apps;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.service.SuspensionWindowService;

public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this assignment has run.
        sInstance = this;
        // The width is read only once, at start-up.
        WholeConfig.mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // From this point Apps records every activity that is created, which lets its exit close
        // them all.
        registerActivityLifecycleCallbacks(Apps.getInstance());
    }

    /**
     * Starts the floating self-service window's service, once the overlay permission is there.
     */
    public void startSuspensionWindowService() {
        startService(new Intent(this, SuspensionWindowService.class));
    }
}
