package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines' Dispatchers as fields, under the name the code uses.
 */
public final class Dispatchers {

    /** the main (UI) thread */
    public static final CoroutineDispatcher Main = kotlinx.coroutines.Dispatchers.getMain();

    /** the pool for blocking input and output */
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
