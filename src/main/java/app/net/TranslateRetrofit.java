/*
 * Builds a configured OkHttpClient and a Retrofit instance for a translation API and stores both
 * in static fields, so each construction replaces them for every user. The constructor sets up a
 * 10 MiB disk cache in the app cache directory and a TLS socket factory from SslUtils key and
 * trust managers. It then adds persistent cookies, the token-header, cache and logging
 * interceptors in that order, timeouts and a connection pool. Retrofit uses a string converter and
 * the RxJava 2 call adapter. TranslateHolder creates one instance when that holder class is first
 * initialized.
 */
package app.net;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import app.cookie.CookieJarImpl;
import app.cookie.store.PrefsPersistor;
import app.interceptor.CacheInterceptor;
import app.interceptor.TokenHeaderInterceptor;
import app.interceptor.logging.LoggingInterceptor;
import app.util4.AppContext;
import app.util4.Logger;

import httpstack.Interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.valrobex.androidscanner.common.entity.StringConverterFactory;

import java.io.File;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class TranslateRetrofit {
    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;
    /**
     * Captured once at class initialization; getCacheDir below dereferences it, so AppContext must
     * already hold a context by then.
     */
    public static Context appContext = AppContext.getContext();
    public File cacheDir;
    public Cache httpCache = null;

    public TranslateRetrofit() {
        String baseUrls = "https://fanyi-api.baidu.com/api/";
        if (!TextUtils.isEmpty(baseUrls)) {
            baseUrls = baseUrls;
        }

        if (cacheDir == null) {
            cacheDir = new File(appContext.getCacheDir(), "http_cache");
        }
        try {
            // If the Cache constructor throws, the failure is logged and httpCache stays null,
            // which builder2.cache accepts as no cache.
            if (httpCache == null) {
                httpCache = new
                        Cache(cacheDir, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
            Logger.log(5, "Could not create http cache", e);
        }
        // An empty array is passed, so SslUtils receives no extra certificate streams.
        InputStream[] trustedCertificatesInputStream = new InputStream[0];
        //配置Https证书
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;
        try {
            KeyManager[] keyManagers = SslUtils.loadKeyManagers(null, null);
            TrustManager[] trustManagers = SslUtils.loadTrustManagers(trustedCertificatesInputStream);
            // The first X509TrustManager in the array wins, and a null array falls back to the
            // platform default. If the array holds no X509TrustManager, trustManager stays null
            // and the requireNonNull check on it below fails.
            if (trustManagers != null) {
                for (TrustManager trustManager1 : trustManagers) {
                    if (trustManager1 instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) trustManager1;
                        break;
                    }
                }
            } else {
                trustManager = defaultTrustManager();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Checked TLS setup failures are rethrown as AssertionError, so construction stops
            // instead of continuing without an SSL socket factory.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        builder2.cookieJar(new CookieJarImpl(new PrefsPersistor(appContext))); //Cookie持久化
        builder2.cache(httpCache);
        TokenHeaderInterceptor interceptor = new TokenHeaderInterceptor(null);
        // OkHttp runs application interceptors in the order added, so the token-header interceptor
        // handles each request before the cache and logging interceptors.
        builder2.addInterceptor(Interceptor.toOkHttp(interceptor));
        CacheInterceptor cacheinterceptor = new CacheInterceptor(appContext);
        builder2.addInterceptor(Interceptor.toOkHttp(cacheinterceptor));
        Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
        Objects.requireNonNull(trustManager, "trustManager == null");
        builder2.sslSocketFactory(sslSocketFactory, trustManager);

        // 日志拦截器配置
        LoggingInterceptor.Builder loggingBuilder = new LoggingInterceptor.Builder();
        loggingBuilder.isDebug = false;
        loggingBuilder.level = 2;
        loggingBuilder.type = 4;
        loggingBuilder.requestTag = "Request";          //请求时拦截tag
        loggingBuilder.responseTag = "Response";         //返回数据的拦截tag
        loggingBuilder.builder.add("appId", "YOUR_APP_ID");
        loggingBuilder.builder.add("channel", "0");
        loggingBuilder.builder.add("deviceType", "2");
        loggingBuilder.builder.add("version", "v1.0");
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(loggingBuilder);
        builder2.addInterceptor(Interceptor.toOkHttp(loggingInterceptor));

        //超时时间
        builder2.connectTimeout(60, TimeUnit.SECONDS);
        // Only connect and write timeouts are raised to 60 seconds, so the read timeout keeps
        // OkHttp's default.
        builder2.writeTimeout(60, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections and evicts each one after 30 seconds idle.
        ConnectionPool connectionPool = new ConnectionPool(8, 30L, TimeUnit.SECONDS);
        builder2.connectionPool(connectionPool);
        okHttpClient = builder2.build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrls)
                .build();
    }

    /**
     * Initializing with a null KeyStore makes the factory use the platform's default trusted
     * certificates; the method returns the first X509TrustManager found, or null if none is
     * present.
     */
    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        return null;
    }

    public static class TranslateHolder {

        /**
         * Built when TranslateHolder is first accessed, and JVM class initialization runs this
         * only once.
         */
        public static TranslateRetrofit instance = new TranslateRetrofit();
    }
}
