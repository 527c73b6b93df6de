package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's IO scheduler as a field, under the name the code uses.
 */
public final class IoDispatcher {

    /** Schedulers.io(): the pool for blocking input and output */
    public static final Scheduler IO = Schedulers.io();

    private IoDispatcher() {
    }
}
