package I1Iliili11;

import java.util.concurrent.ThreadLocalRandom;

/** Stands in for the app's renamed copy of Kotlin's Random (package I1Iliili11). */
public final class I1i1I1I1I1_2 {
    private I1i1I1I1I1_2() {
    }

    /** Random.nextInt(until): from 0 up to, not including, until. */
    public static int lIliii1iii(int until) {
        return ThreadLocalRandom.current().nextInt(until);
    }

    /** Kotlin's Intrinsics.stringPlus, which the app's copy also gives this class: text then number. */
    public static String IliIiii1ll(String first, int second) {
        return first + second;
    }
}
