package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines' IO dispatcher as a field, under the name the code uses.
 */
public final class CoroutineDispatchers {

    /** the pool for blocking input and output */
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
