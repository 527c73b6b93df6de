package IIiIl1llI1;

import com.google.gson.FieldNamingPolicy;

/** Stands in for the app's renamed copy of Gson's FieldNamingPolicy (package IIiIl1llI1). */
public final class lIliii1iii {
    public static final FieldNamingPolicy IDENTITY = FieldNamingPolicy.IDENTITY;

    private lIliii1iii() {
    }
}
