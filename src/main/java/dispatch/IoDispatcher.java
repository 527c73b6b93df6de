package dispatch;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The pool for blocking input and output, as a coroutine dispatcher and as an RxJava scheduler.
 */
public final class IoDispatcher {

    /** kotlinx.coroutines' Dispatchers.IO */
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    /** RxJava's Schedulers.io() */
    public static final Scheduler scheduler = Schedulers.io();

    private IoDispatcher() {
    }
}
