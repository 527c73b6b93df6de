/*
 * Builds the HTTP stack: three OkHttp clients share one logging interceptor and a nine-second
 * connect timeout, two Retrofit instances use Gson conversion and RxJava2 call adapters, and a
 * lazily built third Retrofit uses the first client. Companion holds one eagerly created instance,
 * and RetrofitProvider reads the finished client field only when the lazy value is first
 * requested.
 */
package app.network;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.LazyKt;

import kotlin.Lazy;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    // Retrofit instance built on first access from the shared client.
    public final Lazy retrofitLazy = LazyKt.lazy(new RetrofitProvider(this));
    /**
     * Assigned first in the constructor, before any caller can touch retrofitLazy, so the lazy
     * Retrofit always finds it set.
     */
    public final OkHttpClient client;
    public final Retrofit retrofit;

    public static final class Companion {

        public static final Companion instance = null;
        /**
         * Created when Companion is first loaded; null fills the marker parameter, which the
         * constructor ignores.
         */
        public static ApiClient apiClient = new ApiClient(null);

    }

    public ApiClient(DefaultConstructorMarker stringBuilderFactory) {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new MessageLogger());
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(9L, TimeUnit.SECONDS);
        this.client = builder.build();
        // This one interceptor object is added to all three clients, so the change also reaches
        // the client already built above.
        loggingInterceptor.level = 4;
        OkHttpClient.Builder builder2 = new OkHttpClient().newBuilder();
        builder2.addInterceptor(loggingInterceptor);
        builder2.connectTimeout(9L, TimeUnit.SECONDS);
        OkHttpClient stagingClient = builder2.build();
        OkHttpClient.Builder builder3 = new OkHttpClient().newBuilder();
        builder3.addInterceptor(loggingInterceptor);
        builder3.connectTimeout(9L, TimeUnit.SECONDS);
        OkHttpClient bizClient = builder3.build();
        Retrofit.Builder builder68 = new Retrofit.Builder();
        builder68.client(stagingClient);
        builder68.addConverterFactory(GsonConverterFactory.create());
        builder68.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder68.baseUrl("https://open.staging.qingting.fm");
        Retrofit build = builder68.build();
        // Throws if build() returned null; the string is only the text of that error.
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n              \u2026\n                .build()");
        Retrofit.Builder builder69 = new Retrofit.Builder();
        builder69.client(bizClient);
        builder69.addConverterFactory(GsonConverterFactory.create());
        builder69.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder69.baseUrl("http://203.0.113.10:8080");
        Retrofit build2 = builder69.build();
        Intrinsics.checkNotNullExpressionValue(build2, "Builder()\n              \u2026\n                .build()");
        // Only the second instance, built on bizClient, is kept in the public field.
        this.retrofit = build2;
    }
}
