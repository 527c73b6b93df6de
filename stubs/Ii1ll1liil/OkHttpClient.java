package Ii1ll1liil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;

/**
 * Stands in for the app's renamed copy of OkHttpClient (package Ii1ll1liil). It is a real
 * {@link okhttp3.OkHttpClient} (Retrofit takes it) whose calls go to a client built from the copy's
 * builder.
 */
public class OkHttpClient extends okhttp3.OkHttpClient {
    final okhttp3.OkHttpClient client;

    public OkHttpClient() {
        this.client = new okhttp3.OkHttpClient();
    }

    public OkHttpClient(Builder builder) {
        this.client = builder.build();
    }

    @Override
    public Call newCall(okhttp3.Request request) {
        return client.newCall(request);
    }

    /** newCall(Request). */
    public I1lIIlilli_2 newCall(Request request) {
        return new i11l1i1IlI(client.newCall(request.request));
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder builder;
        /** The cookie jar. */
        public CookieJar l1lIillll1;
        /** Interceptors, run in order before the network. */
        public final List<httpstack.Interceptor> I1lIIlilli = new ArrayList<>();
        /** The SSL socket factory. */
        public SSLSocketFactory IIIiliIIIi;
        /** What checks certificate chains: the trust manager (see IIlIil1iII.IliIiii1ll_2). */
        public X509TrustManager lIliIiIIiI;
        /** The connection pool. */
        public l1liIlI1ll.li11IIlIli_2 ilI1I1I1lI;

        public Builder() {
            builder = new okhttp3.OkHttpClient.Builder();
        }

        public Builder(OkHttpClient client) {
            builder = client.client.newBuilder();
        }

        /** connectTimeout. */
        public Builder I1i1I1I1I1(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout. */
        public Builder IIil111llI(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout. */
        public Builder I1lIIlilli(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** cache. */
        public Builder lIliii1iii(Cache cache) {
            builder.cache(cache);
            return this;
        }

        okhttp3.OkHttpClient build() {
            if (l1lIillll1 != null) {
                builder.cookieJar(l1lIillll1);
            }
            for (httpstack.Interceptor interceptor : I1lIIlilli) {
                builder.addInterceptor(httpstack.Interceptor.toOkHttp(interceptor));
            }
            if (IIIiliIIIi != null && lIliIiIIiI != null) {
                builder.sslSocketFactory(IIIiliIIIi, lIliIiIIiI);
            }
            if (ilI1I1I1lI != null) {
                builder.connectionPool(ilI1I1I1lI.pool);
            }
            return builder.build();
        }
    }
}
