/*
 * Builds two Retrofit clients once and hands them out through a lazily created singleton. One has
 * Gson conversion and an RxJava call adapter, so its service methods can return Observables; the
 * other has Gson only, for Call-based requests. The nested interceptor logs each request URL and
 * body, then the response URL, body, elapsed time and headers. It reads the response through a
 * peeked copy, so callers still get the full stream.
 */
package com.valrobex.androidscanner.logic.utils;

import com.valrobex.base.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static RetrofitManager sInstance;
    private final Retrofit mRetrofit;
    private final Retrofit requestRetroift;

    public static RetrofitManager getInstance() {
        // Lazy creation without locking; the first caller builds both Retrofit instances.
        if (null == sInstance) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    public Retrofit getRequestRetroift() {
        return requestRetroift;
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    private RetrofitManager() {
        // Eight-second connect, read and write timeouts; this client is used only by
        // requestRetroift.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.example/api.php/")
                .client(getClient().build())
                .build();
        requestRetroift = new Retrofit.Builder()
                .baseUrl("http://203.0.113.10:8080/ytkapplicaton/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    private OkHttpClient.Builder getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        return builder;
    }

    String bodyToString(final Request request) {
        try {
            // newBuilder gives a separate Request to write the body from. A request with no body
            // makes body() null; the exception that follows is caught, so the log shows error
            // instead of the call failing.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    class LoggingInterceptor implements Interceptor {
        private String tag = "LoggingInterceptor";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            LogUtils.i(tag,
                    String.format("发送请求：%s on %s",
                            request.url(),
                            bodyToString(request)));

            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()会消耗响应流，所以使用peekBody读取副本
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            // Elapsed time converts nanoseconds to milliseconds, e.g. 12,345,678 ns becomes
            // 12.3ms. The peeked body holds at most 1024*1024 bytes.
            LogUtils.i(String.format("接受响应：【%s】 返回json：【%s】 %.1fms %s",
                    response.request().url(),
                    responseBody.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
            return response;
        }
    }
}
