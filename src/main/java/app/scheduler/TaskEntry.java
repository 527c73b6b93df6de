package app.scheduler;

/**
 * A task kept in a {@link TaskScheduler}: how many users hold it now, and since when it has been
 * idle (System.nanoTime()).
 */
public final class TaskEntry {
    public final Runnable task;
    public int users;
    public long lastRun;

    public TaskEntry(Runnable task) {
        this.task = task;
        this.lastRun = System.nanoTime();
    }
}
