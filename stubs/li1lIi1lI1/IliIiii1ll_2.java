package li1lIi1lI1;

import com.google.gson.internal.Excluder;

/** Stands in for the app's renamed copy of Gson's Excluder (package li1lIi1lI1). */
public final class IliIiii1ll_2 {
    /** Excluder.DEFAULT. */
    public static final Excluder IIIiliIIIi = Excluder.DEFAULT;

    private IliIiii1ll_2() {
    }
}
