package PageRefresher;

/**
 * Runs tasks off the main thread, on the pool of worker.TaskRunner.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        worker.TaskRunner.execute(task);
    }
}
