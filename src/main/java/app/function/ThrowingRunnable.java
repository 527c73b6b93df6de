/*
 * Runs an action with no arguments through run, which may throw any checked Exception.
 */
package app.function;

public interface ThrowingRunnable {
  void run() throws Exception;
}
