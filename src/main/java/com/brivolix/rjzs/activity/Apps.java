/*
 * Tracks live activities through the lifecycle callbacks that App registers. Each activity is
 * added when created and removed when destroyed, so exit can finish all that remain. getInstance
 * lazily creates the single shared instance.
 */
package com.brivolix.rjzs.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (App registers it as lifecycle callbacks) so the app can close them all.
 */
public class Apps implements Application.ActivityLifecycleCallbacks {
    private static Apps sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * Synchronized, so two threads calling at the same time cannot create two instances.
     */
    public static synchronized Apps getInstance() {
        if (sInstance == null) {
            sInstance = new Apps();
        }
        return sInstance;
    }

    /**
     * Finishes every live activity, newest first.
     */
    public void exit() {
        // Walks backwards, so the newest activity is finished first, and the loop uses indices
        // instead of modifying a list it is iterating over.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            mActivities.get(i).finish();
        }
        // finish does not destroy an activity at once. Clearing here means a later
        // onActivityDestroyed just removes nothing.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity that is not in the list, such as after exit has cleared it, is simply not
        // found.
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
