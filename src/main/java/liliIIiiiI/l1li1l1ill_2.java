package liliIIiiiI;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's Schedulers under the name the code uses.
 */
public final class l1li1l1ill_2 {

    /** Schedulers.io(): the pool for blocking input and output */
    public static final Scheduler lIliii1iii = Schedulers.io();

    private l1li1l1ill_2() {
    }
}
