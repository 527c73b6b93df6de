package Ii1ll1liil;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Stands in for the app's second renamed copy of OkHttp's Request (package Ii1ll1liil), around a
 * real one.
 */
public final class l1iiilIIl1_2 {
    public final okhttp3.Request request;

    public l1iiilIIl1_2(okhttp3.Request request) {
        this.request = request;
    }

    /** Request.Builder. */
    public static final class iI1I1ilI1i_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        /** The headers being built. */
        public final HeadersBuilder I1i1I1I1I1 = new HeadersBuilder();

        /** url(String). */
        public iI1I1ilI1i_2 IIiiiliIli(String url) {
            builder.url(url);
            return this;
        }

        /** method(String, RequestBody). */
        public iI1I1ilI1i_2 IIil111llI(String method, RequestBody body) {
            builder.method(method, body);
            return this;
        }

        /** build(). */
        public l1iiilIIl1_2 iI1I1ilI1i() {
            return new l1iiilIIl1_2(builder.headers(I1i1I1I1I1.headers.build()).build());
        }
    }

    /** OkHttp's Headers.Builder under the copy's names. */
    public static final class HeadersBuilder {
        final Headers.Builder headers = new Headers.Builder();

        /** add(String, String). */
        public HeadersBuilder iI1I1ilI1i(String name, String value) {
            headers.add(name, value);
            return this;
        }
    }
}
