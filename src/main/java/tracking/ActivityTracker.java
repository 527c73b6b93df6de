/*
 * Logs each activity lifecycle step at debug level under the tag ActivityTracker, naming the
 * activity's full class. The enum's one INSTANCE is the callbacks object an Application can
 * register, and each callback passes its step word to log.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import logging.LogConfig;

/**
 * Follows every activity of the app through its lifecycle and logs each step while
 * LogConfig.enabled is on.
 */
public class ActivityTracker {
    private static final String TAG = "ActivityTracker";

    /**
     * LogConfig.enabled is read on every call, so changing it takes effect from the next step; a
     * line reads like "resumed: " followed by the class name.
     */
    private static void log(String step, Activity activity) {
        if (LogConfig.enabled) {
            Log.d(TAG, step + ": " + activity.getClass().getName());
        }
    }

    /**
     * An enum with one constant gives a single shared callbacks object that callers never
     * construct.
     */
    public enum AppContextProvider implements Application.ActivityLifecycleCallbacks {
        INSTANCE;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            log("created", activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            log("started", activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            log("resumed", activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            log("paused", activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            log("stopped", activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            log("saving state", activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            log("destroyed", activity);
        }
    }
}
