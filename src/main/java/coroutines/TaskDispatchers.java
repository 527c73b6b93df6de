package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines' IO dispatcher as a field, under the name the code uses: background work that
 * writes files.
 */
public final class TaskDispatchers {

    public static final CoroutineDispatcher BACKGROUND = kotlinx.coroutines.Dispatchers.getIO();

    private TaskDispatchers() {
    }
}
