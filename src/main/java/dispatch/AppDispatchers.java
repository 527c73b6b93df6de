package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines' Dispatchers as fields, under the names the code uses.
 */
public final class AppDispatchers {

    /** the main (UI) thread */
    public static final CoroutineDispatcher Main = Dispatchers.getMain();

    /** the pool for CPU work */
    public static final BackgroundDispatcher background = BackgroundDispatcher.INSTANCE;

    private AppDispatchers() {
    }
}
