package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The RxJava scheduler for blocking (IO) work. */
public final class IoDispatcher {
    public static final Scheduler IO = Schedulers.io();

    private IoDispatcher() {
    }
}
