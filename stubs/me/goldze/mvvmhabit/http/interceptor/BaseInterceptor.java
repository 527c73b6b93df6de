// Stands in for MVVMHabit's me.goldze.mvvmhabit.http.interceptor.BaseInterceptor (the app's copy;
// MVVMHabit is not served):
// adds the given headers, if any, to every request.
package me.goldze.mvvmhabit.http.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseInterceptor implements Interceptor {
    private final Map<String, String> headers;

    public BaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
