/*
 * Builds one shared Retrofit instance for the translation API on top of an OkHttp client with a
 * disk cache, persistent cookies, its own TLS setup, three interceptors and a connection pool. The
 * private constructor does all the work and stores its results in the static okHttpClient and
 * retrofit fields. Those fields therefore stay null until Holder.instance is first touched and
 * Holder's static initializer runs. appContext is read when ApiClient itself is loaded, which is
 * before that constructor, so the application context must be available by then.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import com.valrobex.androidscanner.common.entity.StringConverterFactory;

import me.goldze.mvvmhabit.http.cookie.CookieJarImpl;
import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore;
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;
import me.goldze.mvvmhabit.http.interceptor.CacheInterceptor;
import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    public static Context appContext = Utils.getContext();
    //缓存目录
    public File cacheDir;

    public Cache cache = null;
    public static OkHttpClient okHttpClient;
    public static Retrofit retrofit;

    private ApiClient() {
        String BASE_URL = "https://fanyi-api.baidu.com/api/";
        TextUtils.isEmpty(BASE_URL);

        if (cacheDir == null) {
            cacheDir = new File(appContext.getCacheDir(), "goldze_cache");
        }
        try {
            //设置缓存，设置缓存目录和缓存大小 10M
            if (cache == null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes. If construction throws, the error is only
                // logged and cache stays null, which OkHttp's cache setter accepts as no caching.
                cache = new Cache(cacheDir, 10 * 1024 * 1024L);
            }
        } catch (Exception e) {
            KLog.printLog(5, "Could not create http cache", e);
        }

        //https证书配置
        final InputStream[] inputStreams = new InputStream[0];

        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        try {
            KeyManager[] keyManagers = app.net.SslUtils.loadKeyManagers(null, null);
            TrustManager[] trustManagers = app.net.SslUtils.loadTrustManagers(inputStreams);
            // The first X509TrustManager in the loaded array is used. If the array holds none,
            // trustManager stays null, which the requireNonNull check further down rejects. A null
            // array falls back to the shared default manager.
            if (trustManagers != null) {
                trustManager = null;
                for (int i = 0; i < trustManagers.length; ++i) {
                    TrustManager trustManager1 = trustManagers[i];
                    if (trustManager1 instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) trustManager1;
                        break;
                    }
                }
            } else {
                trustManager = app.net.SslUtils.defaultTrustManager;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(appContext)));
        builder.cache(cache);
        // OkHttp runs application interceptors in the order they are added, so BaseInterceptor and
        // CacheInterceptor see each request before the logging interceptor added below.
        builder.addInterceptor(new BaseInterceptor(null));
        builder.addInterceptor(new CacheInterceptor(appContext));
        Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
        Objects.requireNonNull(trustManager, "trustManager == null");
        builder.sslSocketFactory(sslSocketFactory, trustManager);

        LoggingInterceptor.Builder loggingBuilder = new LoggingInterceptor.Builder();
        loggingBuilder.isDebug = false;
        loggingBuilder.level = Level.BASIC;
        loggingBuilder.type = 4;
        loggingBuilder.requestTag = "Request";
        loggingBuilder.responseTag = "Response";
        loggingBuilder.builder.add("appId", "10001");
        loggingBuilder.builder.add("channel", "0");
        loggingBuilder.builder.add("deviceType", "2");
        loggingBuilder.builder.add("version", "v1.0");
        final LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(loggingBuilder);

        builder.addInterceptor(httpLoggingInterceptor);//日志
        // Connect and write wait up to 60 seconds; no read timeout is set here, so OkHttp's own
        // default applies.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections, and each one is evicted after 30 idle seconds.
        builder.connectionPool(new ConnectionPool(8, 30, TimeUnit.SECONDS));
        okHttpClient = builder.build();

        // Retrofit asks converter factories in the order they are added, so StringConverterFactory
        // gets the first chance at every body type. The base URL ends in a slash, as Retrofit
        // requires.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                //自定义的StringConverterFactory处理String类型进行
                .addConverterFactory(StringConverterFactory.create())
                // 添加Rxjava2CallAdapterFactory
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }


    /**
     * Initialization-on-demand holder: the JVM runs ApiClient's constructor once, thread-safely,
     * on the first access to instance.
     */
    public static class Holder {
        public static ApiClient instance = new ApiClient();
    }

}
