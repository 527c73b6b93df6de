package response;

/** Stands in for the app's renamed copy of OkHttp's Response (response.Response2), around a real one. */
public final class Response2 {
    public final okhttp3.Response response;

    public Response2(okhttp3.Response response) {
        this.response = response;
    }
}
