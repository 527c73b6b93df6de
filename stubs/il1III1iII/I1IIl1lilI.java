package il1III1iII;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * Stands in for the app's renamed copy of OkHttpClient (package il1III1iII). It is a real
 * {@link okhttp3.OkHttpClient} whose calls go to a client built from the copy's builder.
 */
public class I1IIl1lilI extends okhttp3.OkHttpClient {
    final okhttp3.OkHttpClient client;

    public I1IIl1lilI() {
        this.client = new okhttp3.OkHttpClient();
    }

    public I1IIl1lilI(lIliii1iii_2 builder) {
        this.client = builder.builder.build();
    }

    @Override
    public Call newCall(okhttp3.Request request) {
        return client.newCall(request);
    }

    /** newCall(Request). */
    public l1lIillll1_2 iI1I1ilI1i(lilIl1Il11 request) {
        return new lllil11lil(client.newCall(request.request));
    }

    /** OkHttpClient.Builder. */
    public static final class lIliii1iii_2 {
        final okhttp3.OkHttpClient.Builder builder;

        public lIliii1iii_2() {
            builder = new okhttp3.OkHttpClient.Builder();
        }

        public lIliii1iii_2(I1IIl1lilI client) {
            builder = client.client.newBuilder();
        }

        /** connectTimeout. */
        public lIliii1iii_2 I1i1I1I1I1(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout. */
        public lIliii1iii_2 IIil111llI(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout. */
        public lIliii1iii_2 I1lIIlilli(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
