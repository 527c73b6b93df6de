package httpstack;

import java.io.IOException;

/**
 * Stands in for the app's renamed copy of OkHttp's Interceptor (package httpstack). A real
 * OkHttpClient runs it inside its chain through {@link #toOkHttp}.
 */
public interface Interceptor {
    Response2 intercept(Chain chain) throws IOException;

    interface Chain {
    }

    /** Runs an interceptor of this kind as a real OkHttp interceptor. */
    static okhttp3.Interceptor toOkHttp(final Interceptor interceptor) {
        return chain -> interceptor.intercept(new httpchain.RealInterceptorChain(chain)).response;
    }
}
