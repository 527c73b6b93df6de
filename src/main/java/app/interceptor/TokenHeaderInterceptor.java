/*
 * Adds a stored token, a fixed language, the current time in milliseconds and any caller-supplied
 * headers to every request before passing it down the chain.
 */
package app.interceptor;

import httpstack.Interceptor;
import httpstack.Request;
import httpstack.Response2;

import httpchain.RealInterceptorChain;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import app.util4.SpUtils;

public class TokenHeaderInterceptor implements Interceptor {
    public Map<String, String> headers;

    public TokenHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response2 intercept(Interceptor.Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request;
        Request.RequestBuilder builder = new Request.RequestBuilder(request);
        // The token comes from the default shared preferences, and an absent token is sent as an
        // empty string. Headers are appended, so existing headers with the same names stay on the
        // request.
        String token = SpUtils.getDefault().preferences.getString("token", "");
        //添加Header参数
        builder.headers.add("token", token);
        builder.headers.add("language", "zh_cn");
        builder.headers.add("time", System.currentTimeMillis() + "");
        // A null or empty map adds no extra headers.
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                String headerValue = headers.get(headerKey);
                builder.headers.add(headerKey, headerValue);
                builder.build();
            }//for
        }
        Request build = builder.build();
        return ((RealInterceptorChain) chain).proceed(build);
    }
}
