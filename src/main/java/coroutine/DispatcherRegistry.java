package coroutine;

/**
 * kotlinx.coroutines' Dispatchers under the name the code uses.
 */
public final class DispatcherRegistry {

    /** the pool for CPU work */
    public static final DipConverter dispatcher = DipConverter.INSTANCE;

    private DispatcherRegistry() {
    }
}
