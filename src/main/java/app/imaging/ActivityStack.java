/*
 * Keeps a shared static list of activities so callers can register them, drop them, and close
 * every one still open in a single call.
 */
package app.imaging;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    public static void removeActivity(Activity gActivity) {
        activities.remove(gActivity);
    }

    public static void addActivity(Activity gActivity) {
        activities.add(gActivity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, so it is never changed while being iterated. Every
        // entry is dropped, including ones that were already finishing.
        activities.clear();
    }
}
