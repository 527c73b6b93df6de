package ill11lII1l;

import io.reactivex.Observer;
import io.reactivex.internal.util.NotificationLite;

/** RxJava's NotificationLite under the name the code uses. */
public final class l1lIillll1_2 {
    private l1lIillll1_2() {
    }

    /** acceptFull: hands a queued event to the observer; true once it was a terminal event. */
    public static <T> boolean I1i1I1I1I1(Object value, Observer<? super T> observer) {
        return NotificationLite.acceptFull(value, observer);
    }
}
