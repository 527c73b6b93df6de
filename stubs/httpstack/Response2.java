package httpstack;

import okhttp3.Headers;
import okhttp3.Response;

/** Stands in for the app's renamed copy of OkHttp's Response (package httpstack), around a real one. */
public final class Response2 {
    public final Response response;

    public Response2(Response response) {
        this.response = response;
    }

    /** Response.Builder started from a response; its headers are edited in place. */
    public static final class ResponseBuilder {
        private final Response response;
        public final Headers.Builder headers;

        public ResponseBuilder(Response2 response) {
            this.response = response.response;
            this.headers = response.response.headers().newBuilder();
        }

        public Response2 build() {
            return new Response2(response.newBuilder().headers(headers.build()).build());
        }
    }
}
