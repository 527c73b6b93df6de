package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines' IO dispatcher as a field, under the name the code uses.
 */
public final class IoContext {

    /** the pool for blocking input and output */
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private IoContext() {
    }
}
