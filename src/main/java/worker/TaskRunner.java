package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, on a pool that grows as tasks come in and lets idle threads go.
 */
public final class TaskRunner {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    /** Hands the task to the same pool as execute. */
    public static void post(Runnable task) {
        pool.execute(task);
    }
}
