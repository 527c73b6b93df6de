package app.interceptor;

import okhttp3.CacheControl;
import httpstack.Interceptor;
import httpstack.Request;
import httpstack.Response2;

import android.content.Context;

import httpchain.RealInterceptorChain;

import network.NetworkUtils;

import java.io.IOException;

/**
 * 设置缓存时间
 */
public class CacheInterceptor implements Interceptor {
    public Context context;
    public CacheInterceptor(Context context){
        this.context=context;
    }
    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request;
        // Connectivity is checked for each request through the stored context.
        if (NetworkUtils.isConnected(context)){
            Response2 response = ((RealInterceptorChain) chain).proceed(request);
            Response2.ResponseBuilder responseBuilder = new Response2.ResponseBuilder(response);
            responseBuilder.headers.removeAll("Pragma");
            responseBuilder.headers.removeAll("Cache-Control");
            // Replaces any server-sent value, so every online response becomes cacheable for 60
            // seconds.
            responseBuilder.headers.set("Cache-Control", "public, max-age=" + 60);
            return responseBuilder.build();
        }else {
            Request.RequestBuilder requestBuilder = new Request.RequestBuilder(request);
            // FORCE_CACHE asks the rest of the chain to answer from the cache only, without using
            // the network.
            String cacheControl = CacheControl.FORCE_CACHE.toString();
            if (cacheControl.isEmpty()) {
                requestBuilder.headers.removeAll("Cache-Control");
            } else {
                requestBuilder.headers.set("Cache-Control", cacheControl);
            }
            request=requestBuilder.build();
            Response2 originalResponse = ((RealInterceptorChain) chain).proceed(request);
            Response2.ResponseBuilder responseBuilder = new Response2.ResponseBuilder(originalResponse);
            responseBuilder.headers.removeAll("Pragma");
            responseBuilder.headers.removeAll("Cache-Control");
            // 60*60*24 is 86400 seconds, one day of allowed staleness.
            responseBuilder.headers.set("Cache-Control", "public, only-if-cached, max-stale=" + 60*60*24);
            return responseBuilder.build();
        }
    }
}
