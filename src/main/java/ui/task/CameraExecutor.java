/*
 * Shared static thread pool with one thread per available processor, plus a static timer field
 * that is not assigned here.
 */
package ui.task;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraExecutor {
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    public static Timer timer;
}
