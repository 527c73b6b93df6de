package IIlilIiIII;

import android.util.Log;

/** Writes a caught exception to the log. */
public final class lIliii1iii {
    private lIliii1iii() {
    }

    public static void I1lIIlilli(Throwable e) {
        Log.e("CommonUtils", "", e);
    }
}
