package httpstack;

import okhttp3.Headers;

/** Stands in for the app's renamed copy of OkHttp's Request (package httpstack), around a real one. */
public final class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    /** Request.Builder started from a request; its headers are edited in place. */
    public static final class RequestBuilder {
        private final okhttp3.Request request;
        public final Headers.Builder headers;

        public RequestBuilder(Request request) {
            this.request = request.request;
            this.headers = request.request.headers().newBuilder();
        }

        public Request build() {
            return new Request(request.newBuilder().headers(headers.build()).build());
        }
    }
}
