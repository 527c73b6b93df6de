package httpchain;

import httpstack.Interceptor;
import httpstack.Request;
import httpstack.Response2;

import java.io.IOException;

/**
 * Stands in for the app's renamed copy of OkHttp's RealInterceptorChain (package httpchain), around
 * a real OkHttp chain.
 */
public final class RealInterceptorChain implements Interceptor.Chain {
    private final okhttp3.Interceptor.Chain chain;
    public final Request request;

    public RealInterceptorChain(okhttp3.Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new Request(chain.request());
    }

    public Response2 proceed(Request request) throws IOException {
        return new Response2(chain.proceed(request.request));
    }
}
