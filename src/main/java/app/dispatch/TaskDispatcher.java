package app.dispatch;

import android.util.Log;

/** Runs the task of an entry the scheduler evicted; what it throws is only logged. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    public static void dispatch(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.w("TaskDispatcher", "evicted task failed", e);
        }
    }
}
