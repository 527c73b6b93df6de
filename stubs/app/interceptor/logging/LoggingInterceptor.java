package app.interceptor.logging;

import android.util.Log;

import httpchain.RealInterceptorChain;

import httpstack.Interceptor;
import httpstack.Request;
import httpstack.Response2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * Stands in for the app's renamed copy of an OkHttp logging interceptor (the shape of MVVMHabit's
 * LoggingInterceptor, on the app's copy of OkHttp's Interceptor): adds the builder's headers to every
 * request and, when debugging is on, logs each request and reply.
 */
public final class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    public LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain real = (RealInterceptorChain) chain;
        okhttp3.Request request = real.request.request.newBuilder()
                .headers(real.request.request.headers().newBuilder().addAll(builder.builder.build()).build())
                .build();
        if (builder.isDebug) {
            Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        }
        Response2 response = real.proceed(new Request(request));
        if (builder.isDebug) {
            ResponseBody peek = response.response.peekBody(1024 * 1024);
            Log.println(builder.type, builder.responseTag, response.response.code() + " " + request.url() + " " + peek.string());
        }
        return response;
    }

    /** The interceptor's builder. */
    public static final class Builder {
        /** loggable: whether to log. */
        public boolean isDebug;
        /** setLevel: how much to log. */
        public int level;
        /** log: the priority (android.util.Log). */
        public int type = Log.INFO;
        /** request: the tag of requests. */
        public String requestTag = "Request";
        /** response: the tag of replies. */
        public String responseTag = "Response";
        /** addHeader: headers added to every request. */
        public final Headers.Builder builder = new Headers.Builder();
    }
}
