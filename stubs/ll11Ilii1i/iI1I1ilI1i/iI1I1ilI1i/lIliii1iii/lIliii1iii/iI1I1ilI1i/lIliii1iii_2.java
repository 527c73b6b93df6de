// Stands in for MVVMHabit's Utils (the app's renamed copy; MVVMHabit is not served): the
// application context, which here is the one the app's start stores in AppContext.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.lIliii1iii.iI1I1ilI1i;

import android.content.Context;

import app.util4.AppContext;

public final class lIliii1iii_2 {

    private lIliii1iii_2() {
    }

    /** getContext(). */
    public static Context lIliIiIIiI() {
        return AppContext.context;
    }
}
