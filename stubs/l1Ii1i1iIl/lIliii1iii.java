package l1Ii1i1iIl;

import android.util.Log;

import httpchain.RealInterceptorChain;

import httpstack.Interceptor;
import httpstack.Request;
import httpstack.Response2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * Stands in for the app's renamed copy of an OkHttp logging interceptor (package l1Ii1i1iIl): adds
 * the builder's headers to every request and, when debugging is on, logs each request and reply.
 */
public final class lIliii1iii implements Interceptor {
    private final lIliii1iii_2 builder;

    public lIliii1iii(lIliii1iii_2 builder, Object unused) {
        this.builder = builder;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain real = (RealInterceptorChain) chain;
        okhttp3.Request request = real.request.request.newBuilder()
                .headers(real.request.request.headers().newBuilder().addAll(builder.IliIiii1ll.headers.build()).build())
                .build();
        if (builder.iI1I1ilI1i) {
            Log.println(builder.lIliii1iii, builder.I1i1I1I1I1, request.method() + " " + request.url());
        }
        Response2 response = real.proceed(new Request(request));
        if (builder.iI1I1ilI1i) {
            ResponseBody peek = response.response.peekBody(1024 * 1024);
            Log.println(builder.lIliii1iii, builder.IIil111llI, response.response.code() + " " + request.url() + " " + peek.string());
        }
        return response;
    }

    /** The interceptor's builder. */
    public static final class lIliii1iii_2 {
        /** Whether to log. */
        public boolean iI1I1ilI1i;
        /** How much to log. */
        public int I1lIIlilli;
        /** Log priority (android.util.Log). */
        public int lIliii1iii = Log.INFO;
        /** Log tag of requests. */
        public String I1i1I1I1I1 = "Request";
        /** Log tag of replies. */
        public String IIil111llI = "Response";
        /** Headers added to every request. */
        public final HeaderList IliIiii1ll = new HeaderList();
    }

    /** OkHttp's Headers.Builder under the copy's names. */
    public static final class HeaderList {
        final Headers.Builder headers = new Headers.Builder();

        /** add(String, String). */
        public HeaderList IliIiii1ll(String name, String value) {
            headers.add(name, value);
            return this;
        }
    }
}
