package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background threads the recognition screens run short jobs on. */
public final class AppExecutors {
    public static final ExecutorService pool = Executors.newCachedThreadPool();

    private AppExecutors() {
    }
}
