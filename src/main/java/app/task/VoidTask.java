package app.task;

/**
 * Work that takes no argument and returns nothing, run through call.
 */
public interface VoidTask {
    void call();
}
