package I1lll11lI1;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Stands in for the app's renamed copy of Glide's entry class (com.bumptech.glide.Glide), handing
 * on to the real Glide.
 */
public final class I1i1I1I1I1_2 {
    private I1i1I1I1I1_2() {
    }

    /** Glide.with(Context). */
    public static l1lIillll1_2 IIil111llI(Context context) {
        return new l1lIillll1_2(Glide.with(context));
    }

    /** Glide.with(Activity). */
    public static l1lIillll1_2 I1lIIlilli(Activity activity) {
        return new l1lIillll1_2(Glide.with(activity));
    }
}
