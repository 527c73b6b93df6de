// Stands in for MVVMHabit's me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor (the
// app's copy; MVVMHabit is not served): adds the builder's headers to every request and, when
// loggable, logs each request and reply at the builder's priority and level under its two tags.
package me.goldze.mvvmhabit.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    public LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        Headers headers = builder.builder.build();
        for (int i = 0; i < headers.size(); i++) {
            requestBuilder.addHeader(headers.name(i), headers.value(i));
        }
        Request request = requestBuilder.build();
        boolean log = builder.isDebug && builder.level != Level.NONE;
        if (log) {
            String text = request.method() + " " + request.url();
            if (builder.level != Level.BASIC) {
                text += "\n" + request.headers();
            }
            Log.println(builder.type, builder.requestTag, text);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (log) {
            long ms = (System.nanoTime() - start) / 1000000L;
            String text = response.code() + " " + response.request().url() + " (" + ms + "ms)";
            if (builder.level != Level.BASIC) {
                text += "\n" + response.headers();
            }
            Log.println(builder.type, builder.responseTag, text);
        }
        return response;
    }

    /** The interceptor's builder. */
    public static final class Builder {
        /** loggable. */
        public boolean isDebug;
        /** setLevel. */
        public Level level = Level.BASIC;
        /** log: the priority (android.util.Log). */
        public int type = Log.INFO;
        /** request: the tag of requests. */
        public String requestTag = "Request";
        /** response: the tag of replies. */
        public String responseTag = "Response";
        /** addHeader: headers added to every request, in order. */
        public final Headers.Builder builder = new Headers.Builder();
    }
}
