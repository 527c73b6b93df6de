package il1III1iII;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Stands in for the app's renamed copy of OkHttpClient (package il1III1iII). It is a real
 * {@link okhttp3.OkHttpClient} whose calls go to a client built from the copy's builder. The
 * builder's public fields (cookie jar, TLS socket factory and chain cleaner, connection pool) are
 * applied when the client is built.
 */
public class I1IIl1lilI extends okhttp3.OkHttpClient {
    final okhttp3.OkHttpClient client;

    public I1IIl1lilI() {
        this.client = new okhttp3.OkHttpClient();
    }

    public I1IIl1lilI(lIliii1iii_2 builder) {
        if (builder.l1lIillll1 != null) {
            builder.builder.cookieJar(builder.l1lIillll1);
        }
        if (builder.ilI1I1I1lI_2 != null) {
            builder.builder.connectionPool(builder.ilI1I1I1lI_2.pool);
        }
        if (builder.IIIiliIIIi != null && builder.lIliIiIIiI != null) {
            // The real builder only takes a socket factory with a trust manager; the copy sets the
            // factory and the cleaner made from the trust manager, so both go into its fields.
            setField(builder.builder, "sslSocketFactory", builder.IIIiliIIIi);
            setField(builder.builder, "certificateChainCleaner", builder.lIliIiIIiI);
        }
        this.client = builder.builder.build();
    }

    private static void setField(okhttp3.OkHttpClient.Builder builder, String name, Object value) {
        try {
            Field field = okhttp3.OkHttpClient.Builder.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(builder, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        /** cookieJar. */
        public CookieJar l1lIillll1;
        /** sslSocketFactory. */
        public SSLSocketFactory IIIiliIIIi;
        /** certificateChainCleaner. */
        public CertificateChainCleaner lIliIiIIiI;
        /** connectionPool. */
        public IIIiliIIIi_2 ilI1I1I1lI_2;

        public lIliii1iii_2() {
            builder = new okhttp3.OkHttpClient.Builder();
        }

        public lIliii1iii_2(I1IIl1lilI client) {
            builder = client.client.newBuilder();
        }

        /** cache. */
        public lIliii1iii_2 lIliii1iii(IIiiiliIli_2 cache) {
            builder.cache(cache == null ? null : cache.cache);
            return this;
        }

        /** addInterceptor. */
        public lIliii1iii_2 iI1I1ilI1i(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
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
