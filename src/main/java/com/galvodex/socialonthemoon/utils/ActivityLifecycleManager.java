/*
 * Keeps a process-wide, weakly held pointer to whichever activity was last reported as current.
 * Callers set it as activities change and read it back when they need an activity.
 */
package com.galvodex.socialonthemoon.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityLifecycleManager {

    private static ActivityLifecycleManager sInstance = new ActivityLifecycleManager();
    /**
     * A weak reference, so holding it here does not keep a finished activity in memory.
     */
    private WeakReference<Activity> currentActivityRef;

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        // Returns null when nothing was set yet or the activity has been garbage-collected.
        if (currentActivityRef != null) {
            currentActivity = currentActivityRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        // Replaces the previous reference; passing null makes later reads return null.
        currentActivityRef = new WeakReference<>(activity);
    }
}
