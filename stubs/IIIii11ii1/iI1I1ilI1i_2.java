package IIIii11ii1;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stands in for the app's renamed copy of RxAndroid's AndroidSchedulers (package IIIii11ii1). */
public final class iI1I1ilI1i_2 {
    private iI1I1ilI1i_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler iI1I1ilI1i() {
        return AndroidSchedulers.mainThread();
    }
}
