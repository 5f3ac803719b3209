/*
 * Holds one shared reference to whichever activity resumed last and clears it when that same
 * activity pauses. It sees these events only once the instance is registered as the application's
 * lifecycle callbacks.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Remembers the activity in the foreground, for checks such as "is the main screen showing".
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker instance = new ActivityTracker();
    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * Null when no tracked activity is between its resume and its pause.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause from any other activity leaves the field alone, so an activity that resumed more
        // recently is not wiped out.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * The remaining lifecycle callbacks do nothing; only resume and pause change the state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
