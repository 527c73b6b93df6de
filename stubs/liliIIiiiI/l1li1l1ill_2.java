package liliIIiiiI;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stands in for the app's renamed copy of RxJava's Schedulers (package liliIIiiiI). */
public final class l1li1l1ill_2 {
    /** Schedulers.io(). */
    public static final Scheduler lIliii1iii = Schedulers.io();

    private l1li1l1ill_2() {
    }
}
