package dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The coroutine scope of the whole app: it lives as long as the process, a failed child does not
 * cancel the others, and work runs on the main thread unless a launch names another dispatcher.
 */
public final class AppScope {

    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();

    private AppScope() {
    }
}
