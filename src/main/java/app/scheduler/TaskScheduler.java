package app.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps idle tasks for reuse: at most maxRunning idle ones, each for at most nextDelay
 * nanoseconds. The clean-up loop (CropTaskRunnable, run on executor) hands evicted ones to
 * TaskDispatcher.
 */
public final class TaskScheduler {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public final List<TaskEntry> entries = new ArrayList<>();
    public final int maxRunning;
    public final long nextDelay;
    /** Whether the clean-up loop is running. */
    public boolean running;

    public TaskScheduler(int maxRunning, long nextDelay) {
        this.maxRunning = maxRunning;
        this.nextDelay = nextDelay;
    }

    /** How many users hold entry now; 0 means it has been idle since entry.lastRun. */
    public int computeDelay(TaskEntry entry, long now) {
        return entry.users;
    }
}
