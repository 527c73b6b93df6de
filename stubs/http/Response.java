package http;

/** Stands in for the app's renamed copy of OkHttp's Response (http.Response), around a real one. */
public final class Response {
    public final okhttp3.Response response;
    /** The body; null when the response has none. */
    public final ApiResponse body;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new ApiResponse(response.body());
    }
}
