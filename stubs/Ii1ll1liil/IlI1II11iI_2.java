package Ii1ll1liil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;

/**
 * Stands in for the app's second renamed copy of OkHttpClient (package Ii1ll1liil). It is a real
 * {@link okhttp3.OkHttpClient} (Retrofit takes it) whose calls go to a client built from the copy's
 * builder.
 */
public class IlI1II11iI_2 extends okhttp3.OkHttpClient {
    final okhttp3.OkHttpClient client;

    public IlI1II11iI_2() {
        this.client = new okhttp3.OkHttpClient();
    }

    public IlI1II11iI_2(lIliii1iii builder) {
        this.client = builder.build();
    }

    @Override
    public Call newCall(okhttp3.Request request) {
        return client.newCall(request);
    }

    /** newCall(Request). */
    public I1lIIlilli_2 iI1I1ilI1i(l1iiilIIl1_2 request) {
        return new i11l1i1IlI(client.newCall(request.request));
    }

    /** OkHttpClient.Builder. */
    public static final class lIliii1iii {
        private final okhttp3.OkHttpClient.Builder builder;
        /** Interceptors, run in order before the network. */
        public final List<Interceptor> I1lIIlilli = new ArrayList<>();

        public lIliii1iii(IlI1II11iI_2 client) {
            builder = client.client.newBuilder();
        }

        /** connectTimeout. */
        public lIliii1iii I1i1I1I1I1(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        okhttp3.OkHttpClient build() {
            builder.interceptors().addAll(I1lIIlilli);
            return builder.build();
        }
    }
}
