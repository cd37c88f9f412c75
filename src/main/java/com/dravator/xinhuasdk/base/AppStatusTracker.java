/*
 * Tracks whether any activity is started by counting lifecycle callbacks, and tells one listener
 * when the app enters the foreground or background. init must run first: it creates the shared
 * instance and registers it with the Application. Only started and stopped change the count.
 */
package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities: the app goes to the background when the count falls to 0 and
 * comes to the foreground when it rises from 0.
 */
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This is set by init; getInstance returns null until init has run, and a later init replaces
     * it with a new tracker whose count starts at 0.
     */
    private static AppStatusTracker instance;
    private int startedCount;
    private StatusListener statusListener;

    public interface StatusListener {
        void onBackground(Activity activity);

        void onForeground(Activity activity);
    }

    public static void init(Application application) {
        instance = new AppStatusTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppStatusTracker getInstance() {
        return instance;
    }

    /**
     * There is one listener: a new one replaces the old, and null mutes events while counting goes
     * on.
     */
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the start from 0 to 1 fires. When A opens B,
        // B starts before A stops, so the count goes 1, 2, 1 with no event.
        if (startedCount++ == 0 && statusListener != null) {
            statusListener.onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new value, so only the stop that takes the count from 1 to 0
        // fires onBackground.
        if (--startedCount == 0 && statusListener != null) {
            statusListener.onBackground(activity);
        }
    }

    /**
     * The remaining callbacks leave the count as it is.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
