package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The coroutine dispatchers the app runs its work on. */
public final class AppDispatchers {
    /** The main thread. */
    public static final CoroutineDispatcher Main = Dispatchers.getMain();
    /** Background (IO) work. */
    public static final BackgroundDispatcher background = BackgroundDispatcher.INSTANCE;

    private AppDispatchers() {
    }
}
