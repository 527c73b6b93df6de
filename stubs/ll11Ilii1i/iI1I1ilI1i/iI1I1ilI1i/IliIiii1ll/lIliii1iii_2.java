// Stands in for MVVMHabit's logger (the app's renamed copy; MVVMHabit is not served): writes a
// message and its exception to the Android log at the given priority.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.IliIiii1ll;

import android.util.Log;

public final class lIliii1iii_2 {

    private lIliii1iii_2() {
    }

    /** log(priority, message, throwable). */
    public static void lIliii1iii(int priority, String message, Throwable throwable) {
        Log.println(priority, "MVVMHabit", throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
