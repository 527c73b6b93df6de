package I111iIIlll;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines' Dispatchers under the name the code uses.
 */
public final class IiIi1IIIIi_2 {

    /** Dispatchers.IO: the pool for blocking input and output */
    public static final CoroutineDispatcher lIliii1iii_3 = Dispatchers.getIO();

    private IiIi1IIIIi_2() {
    }
}
