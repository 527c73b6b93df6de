package coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The coroutine scope of the whole app: it lives as long as the process, a failed child does not
 * cancel the others, and work runs on the main thread unless a launch names another dispatcher.
 */
public final class AppScope implements CoroutineScope {

    public static final AppScope INSTANCE = new AppScope();

    private final CoroutineContext context = CoroutineScopeKt.MainScope().getCoroutineContext();

    private AppScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
