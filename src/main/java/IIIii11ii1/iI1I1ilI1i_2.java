package IIIii11ii1;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's AndroidSchedulers under the name the code calls.
 */
public final class iI1I1ilI1i_2 {

    private iI1I1ilI1i_2() {
    }

    /** AndroidSchedulers.mainThread() */
    public static Scheduler iI1I1ilI1i() {
        return AndroidSchedulers.mainThread();
    }
}
