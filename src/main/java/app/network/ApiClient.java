package app.network;

import Ii1ll1liil.IlI1II11iI_2;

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
    public final IlI1II11iI_2 client;
    public final Retrofit retrofit;

    public static final class Companion {

        public static final Companion instance = null;
        public static ApiClient apiClient = new ApiClient(null);

    }

    public ApiClient(DefaultConstructorMarker stringBuilderFactory) {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new MessageLogger());
        IlI1II11iI_2.lIliii1iii builder = new IlI1II11iI_2.lIliii1iii(new IlI1II11iI_2());
        builder.I1lIIlilli.add(loggingInterceptor);
        builder.I1i1I1I1I1(9L, TimeUnit.SECONDS);
        this.client = new IlI1II11iI_2(builder);
        loggingInterceptor.level = 4;
        IlI1II11iI_2.lIliii1iii builder2 = new IlI1II11iI_2.lIliii1iii(new IlI1II11iI_2());
        builder2.I1lIIlilli.add(loggingInterceptor);
        builder2.I1i1I1I1I1(9L, TimeUnit.SECONDS);
        IlI1II11iI_2 stagingClient = new IlI1II11iI_2(builder2);
        IlI1II11iI_2.lIliii1iii builder3 = new IlI1II11iI_2.lIliii1iii(new IlI1II11iI_2());
        builder3.I1lIIlilli.add(loggingInterceptor);
        builder3.I1i1I1I1I1(9L, TimeUnit.SECONDS);
        IlI1II11iI_2 bizClient = new IlI1II11iI_2(builder3);
        Retrofit.Builder builder68 = new Retrofit.Builder();
        builder68.client(stagingClient);
        builder68.addConverterFactory(GsonConverterFactory.create());
        builder68.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder68.baseUrl("https://open.staging.qingting.fm");
        Retrofit build = builder68.build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n              \u2026\n                .build()");
        Retrofit.Builder builder69 = new Retrofit.Builder();
        builder69.client(bizClient);
        builder69.addConverterFactory(GsonConverterFactory.create());
        builder69.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder69.baseUrl("http://203.0.113.10:8080");
        Retrofit build2 = builder69.build();
        Intrinsics.checkNotNullExpressionValue(build2, "Builder()\n              \u2026\n                .build()");
        this.retrofit = build2;
    }
}
