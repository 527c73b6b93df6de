package dispatch;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Where blocking (IO) work runs: as coroutines and as RxJava streams. */
public final class IoDispatcher {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public static final Scheduler scheduler = Schedulers.io();

    private IoDispatcher() {
    }
}
