package IIiIl1llI1;

import com.google.gson.LongSerializationPolicy;

/** Stands in for the app's renamed copy of Gson's LongSerializationPolicy (package IIiIl1llI1). */
public final class iI1ill1lil_2 {
    public static final LongSerializationPolicy DEFAULT = LongSerializationPolicy.DEFAULT;

    private iI1ill1lil_2() {
    }
}
