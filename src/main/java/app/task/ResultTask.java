/*
 * A task that takes no arguments and whose call produces a result of type T.
 */
package app.task;

public interface ResultTask<T> {
    T call();
}
