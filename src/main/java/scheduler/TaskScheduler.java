package scheduler;

/** Holder of the unit of work a scheduler runs through call(). */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    /** One piece of scheduled work. */
    public interface TaskRunnable {
        void call();
    }
}
