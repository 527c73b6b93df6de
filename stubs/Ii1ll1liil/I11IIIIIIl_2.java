package Ii1ll1liil;

import okhttp3.Response;

/**
 * Stands in for the app's renamed copy of OkHttp's Response (package Ii1ll1liil), around a real
 * {@link Response}.
 */
public class I11IIIIIIl_2 {
    public final Response response;
    /** The body; null when the response has none. */
    public final lllil11lil_2 l1liIlI1ll;

    public I11IIIIIIl_2(Response response) {
        this.response = response;
        this.l1liIlI1ll = response.body() == null ? null : new lllil11lil_2(response.body());
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
