package app.http;

import android.content.Context;
import android.text.TextUtils;

import com.valrobex.androidscanner.common.entity.StringConverterFactory;

import il1III1iII.I1IIl1lilI;
import il1III1iII.IIIiliIIIi_2;
import il1III1iII.IIiiiliIli_2;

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

import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.I1i1I1I1I1.iI1I1ilI1i;
import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.I1i1I1I1I1.I1i1I1I1I1_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    /**
     * Static, so it is read when the class loads, before any instance exists.
     */
    public static Context appContext = ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.lIliii1iii.iI1I1ilI1i.lIliii1iii_2.lIliIiIIiI();
    //缓存目录
    public File cacheDir;

    public IIiiiliIli_2 cache = null;
    public static I1IIl1lilI okHttpClient;
    public static Retrofit retrofit;

    /**
     * Runs when Holder is first initialised. It also overwrites the static okHttpClient and
     * retrofit fields.
     */
    private ApiClient() {
        String BASE_URL = "https://fanyi-api.baidu.com/api/";
        TextUtils.isEmpty(BASE_URL);

        if (cacheDir == null) {
            cacheDir = new File(appContext.getCacheDir(), "goldze_cache");
        }
        try {
            //设置缓存，设置缓存目录和缓存大小 10M
            if (cache == null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes. The L suffix keeps the product a long.
                cache = new IIiiiliIli_2(cacheDir, 10 * 1024 * 1024L);
            }
        } catch (Exception e) {
            // The failure is only logged at priority 5. cache stays null and is still passed to
            // the builder.
            ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.IliIiii1ll.lIliii1iii_2.lIliii1iii(5, "Could not create http cache", e);
        }

        //https证书配置
        final InputStream[] inputStreams = new InputStream[0];

        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        try {
            KeyManager[] keyManagers = app.net.SslUtils.loadKeyManagers(null, null);
            TrustManager[] trustManagers = app.net.SslUtils.loadTrustManagers(inputStreams);
            // The first X509TrustManager wins. If none is found it stays null and the
            // requireNonNull below throws.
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
            // Only the trust manager chosen above is given to the context. A null SecureRandom
            // makes it use the default.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Both checked failures become an unchecked AssertionError, which aborts construction.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }

        I1IIl1lilI.lIliii1iii_2 builder = new I1IIl1lilI.lIliii1iii_2();
        builder.l1lIillll1 = new iI1I1ilI1i(new ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.I1i1I1I1I1.lIliii1iii.lIliii1iii_2(appContext));
        builder.lIliii1iii(cache);
        builder.iI1I1ilI1i(new ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.iI1I1ilI1i(null));
        builder.iI1I1ilI1i(new ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.lIliii1iii_2(appContext));
        // Both checks run before either field is assigned, so a failure leaves the builder
        // untouched.
        Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
        Objects.requireNonNull(trustManager, "trustManager == null");
        builder.IIIiliIIIi = sslSocketFactory;
        builder.lIliIiIIiI = il1III1iII.il1illIliI.il1III1iII.IliIiii1ll_2.iI1I1ilI1i_4.I1i1I1I1I1(trustManager);

        I1i1I1I1I1_2.lIliii1iii_2 loggingBuilder = new I1i1I1I1I1_2.lIliii1iii_2();
        loggingBuilder.iI1I1ilI1i_4 = false;
        loggingBuilder.I1lIIlilli = ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.I1i1I1I1I1.iI1I1ilI1i.BASIC;
        loggingBuilder.lIliii1iii = 4;
        loggingBuilder.I1i1I1I1I1 = "Request";
        loggingBuilder.IIil111llI = "Response";
        loggingBuilder.IliIiii1ll.IliIiii1ll("appId", "10001");
        loggingBuilder.IliIiii1ll.IliIiii1ll("channel", "0");
        loggingBuilder.IliIiii1ll.IliIiii1ll("deviceType", "2");
        loggingBuilder.IliIiii1ll.IliIiii1ll("version", "v1.0");
        final I1i1I1I1I1_2 httpLoggingInterceptor = new I1i1I1I1I1_2(loggingBuilder, null);

        builder.iI1I1ilI1i(httpLoggingInterceptor);//日志
        builder.I1i1I1I1I1(60, TimeUnit.SECONDS);
        builder.I1lIIlilli(60, TimeUnit.SECONDS);
        builder.ilI1I1I1lI_2 = new IIIiliIIIi_2(8, 30, TimeUnit.SECONDS);
        okHttpClient = new I1IIl1lilI(builder);

        // Retrofit requires the base URL to end with "/". The base here does.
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
     * The JVM initialises Holder on its first use, under its class-init lock, so the constructor
     * runs once.
     */
    public static class Holder {
        public static ApiClient instance = new ApiClient();
    }

}
